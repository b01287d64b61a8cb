/*
 * Sends the game Q&A requests: paged questions for a game, paged answers for a question, and
 * posting a question or an answer. Each method builds a JSON body, wraps it as a UTF-8 JSON
 * RequestBody and registers the call with mRxManage. List results go to mView success or fail
 * callbacks, while the two submit calls report success only through the given CommonCallBack and
 * do nothing on error. The current user's id comes from DataUtil on each call.
 */
package com.cyberia.game.ui.main.presenter;

import android.text.TextUtils;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAnswerPresenter extends GameAnswerContract.Presenter {
    @Override
    public void getQuestionsList(String game_id, Pagination pagination, boolean isShowDialog) {
        JSONObject json = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whatever fields were
        // put before it; pagination must not be null, since getPageInfo is called on it.
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_id", game_id);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // isShowDialog is passed to RxSubscriber, so the caller decides whether a loading dialog
        // shows during the request.
        mRxManage.addSubscription(Api.getDefault().getQuestionsList(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, isShowDialog) {
            @Override
            protected void _onNext(BaseResponse<GameAnswerInfo> data) {
                mView.getQuestionsListSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getQuestionsListFail();
            }

        });
    }

    @Override
    public void submitQuestion(String content, String game_id, CommonCallBack commonCallBack) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("game_id", game_id);
            json.put("question", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // Always shows the dialog while posting; on success the caller's callback runs without the
        // response data, and on error nothing is reported.
        mRxManage.addSubscription(Api.getDefault().addAnswerComment(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<GameAnswerInfo> data) {
                commonCallBack.getCallBack();
            }

            @Override
            protected void _onError(String msg) {

            }

        });
    }

    @Override
    public void getAnswersList(String question_id, Pagination pagination, boolean isShowDialog, String member_id) {
        JSONObject json = new JSONObject();
        try {
            // A non-empty member_id from the caller is sent in place of the logged-in user's id;
            // null or "" falls back to DataUtil.
            if (!TextUtils.isEmpty(member_id)) {
                json.put("member_id", member_id);
            } else {
                json.put("member_id", DataUtil.getUserId(mContext));
            }
            json.put("question_id", question_id);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().getAnswers(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, isShowDialog) {
            @Override
            protected void _onNext(BaseResponse<GameAnswerInfo> data) {
                mView.getAnswersSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getAnswersFail();
            }

        });
    }

    @Override
    public void submitAnswer(String content, String question_id, CommonCallBack commonCallBack) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("content", content);
            json.put("question_id", question_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // Same flow as submitQuestion: the dialog is always shown, commonCallBack runs only on
        // success, and failures are dropped.
        mRxManage.addSubscription(Api.getDefault().submitAnswer(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<GameAnswerInfo> data) {
                commonCallBack.getCallBack();
            }

            @Override
            protected void _onError(String msg) {

            }

        });
    }
}
