/*
 * The helper listBody builds every request body from the shown member's id and a Pagination. As a
 * result the four loaders differ only in endpoint, response type and view callback. All four
 * report failure through the same getListFail, so the view cannot tell which list failed.
 * Questions and answers share MyQuestionInfo as their response type. The game list arrives as a
 * string and is parsed with Gson before it reaches the view.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.SelfPageContract;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the four lists of a member's page: comments, questions, answers and games. Each request
 * is made for the member whose page is shown, not necessarily the logged-in one.
 */
public class SelfPagePresenter extends SelfPageContract.Presenter {

    /**
     * Builds a new body for each request. A JSONException is printed, and the body is returned
     * with the keys written so far. A null userId drops member_id from the body.
     */
    private RequestBody listBody(String userId, Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", userId);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());
    }

    @Override
    public void getMyCommentList(String userId, Pagination pagination) {
        mRxManage.addSubscription(Api.getDefault().getMyCommentList(listBody(userId, pagination)),
                new RxSubscriber<BaseResponse<CommentInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<CommentInfo> t) {
                        mView.getMyCommentListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getListFail();
                    }
                });
    }

    /**
     * The parameter order here is Pagination, flag, userId, while the comment and game loaders
     * take userId first.
     */
    @Override
    public void getMyQuestionsList(Pagination pagination, boolean isRefreshCount, String userId) {
        mRxManage.addSubscription(Api.getDefault().getMyQuestions(listBody(userId, pagination)),
                new RxSubscriber<BaseResponse<MyQuestionInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<MyQuestionInfo> t) {
                        mView.getMyQuestionsListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getListFail();
                    }
                });
    }

    @Override
    public void getMyAnswersList(Pagination pagination, boolean isRefreshCount, String userId) {
        // The response type is the same MyQuestionInfo as for questions; only the endpoint and the
        // success callback tell answers apart.
        mRxManage.addSubscription(Api.getDefault().getMyAnswers(listBody(userId, pagination)),
                new RxSubscriber<BaseResponse<MyQuestionInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<MyQuestionInfo> t) {
                        mView.getMyAnswersListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getListFail();
                    }
                });
    }

    @Override
    public void getMyGameList(String userId, Pagination pagination) {
        // The response is typed BaseResponse<String>, so data reaches _onNext as raw text, not as
        // a parsed object.
        mRxManage.addSubscription(Api.getDefault().getMyGameList(listBody(userId, pagination)),
                new RxSubscriber<BaseResponse<String>>(mContext, false) {
                    // A new Gson is built for each response. The string in t.data must be JSON
                    // that maps onto GameInfo.
                    @Override
                    protected void _onNext(BaseResponse<String> t) {
                        // This endpoint hands its game page over as a JSON string.
                        mView.getMyGameListSuccess(new Gson().fromJson(t.data, GameInfo.class));
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getListFail();
                    }
                });
    }
}
