/*
 * Loads the game list with its filters and the game classification list, and passes each result to
 * mView, or calls a fail callback on error. getGameList leaves out the classify and type keys when
 * they hold their default values, and returns its type argument with the result. Both calls send
 * the member id from DataUtil and keep their subscriptions in mRxManage.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.GameContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePresenter extends GameContract.Presenter {

    @Override
    public void getGameList(final int gameSpeciesType, String classifyId, final int type, String search, Pagination pagination) {

        JSONObject order = new JSONObject();

        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // classifyId must not be null since equals is called on it; "0" leaves the classify
            // filter out, any other id such as "5" is sent as game_classify_type.
            if (!classifyId.equals("0")) {
                order.put("game_classify_type", classifyId);
            }
            // Sent even when empty; with a null search, JSONObject.put removes the key, so no
            // search_info is sent.
            order.put("search_info", search);
            // A type of 0 is left out of the body; e.g. type 2 adds "type": 2.
            if (type != 0) {
                order.put("type", type);
            }
            order.put("pagination", pagination.getPageInfo());
            order.put("game_species_type", gameSpeciesType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());
        mRxManage.addSubscription(Api.getDefault().getGameList(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> t) {
                        // type is final so the subscriber can pass it back with the data it
                        // belongs to.
                        mView.getGameListSuccess(type, t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getGameListFail();
                    }
                });

    }

    @Override
    public void getGameClassify(String classifyId) {
        JSONObject order = new JSONObject();

        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            // The classify id goes in only when StringUtil.isEmpty reports it non-empty; otherwise
            // the body has no game_classify_id.
            if (!StringUtil.isEmpty(classifyId)) {
                order.put("game_classify_id", classifyId);
            }
            // The paging is fixed to Pagination(1, 500) rather than taken from the caller, so
            // every call asks for the same single page.
            order.put("pagination", new Pagination(1, 500).getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());
        mRxManage.addSubscription(Api.getDefault().getClassifyList(body),
                new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ClassifyInfo> t) {
                        mView.getGameClassifySuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getGameClassifyFail();
                    }
                });
    }
}
