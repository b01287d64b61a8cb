/*
 * Runs three paged queries for the member id from DataUtil, each posted as JSON and answered with
 * RecyclableAltGamesInfo. The reply's data goes to a matching success callback, and an error goes
 * to a no-argument failure callback. The two recyclable queries send identical fields (member,
 * search text, game, page) and differ only in endpoint and view callbacks. The recycled query
 * swaps the search and game filters for an integer type. None of them takes a dialog flag: each
 * passes false to the subscriber.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the games that have recyclable sub-accounts, the recyclable sub-accounts of one game, and
 * the member's recycle records.
 */
public class TrumpetRecyXhPresenter extends TrumpetRecyXhContract.Presenter {

    /**
     * This is the game-level list. searchInfo and gameId pass through as given, with no check for
     * null or empty values.
     */
    @Override
    public void getRecyclableAltGames(Pagination pagination, String searchInfo, String gameId) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("search_info", searchInfo);
            order.put("game_id", gameId);
            // Every method here needs a non-null pagination, because a null throws outside the
            // JSONException catch.
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().recyclableAltGames(body),
                new RxSubscriber<BaseResponse<RecyclableAltGamesInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<RecyclableAltGamesInfo> t) {
                        mView.getRecyclableAltGamesSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getRecyclableAltGamesFail();
                    }
                });
    }

    /**
     * Sub-account list, sent with exactly the same four fields as getRecyclableAltGames; only the
     * endpoint and the callbacks differ.
     */
    @Override
    public void getRecyclableAlts(Pagination pagination, String searchInfo, String gameId) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("search_info", searchInfo);
            order.put("game_id", gameId);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().recyclableAlts(body),
                new RxSubscriber<BaseResponse<RecyclableAltGamesInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<RecyclableAltGamesInfo> t) {
                        mView.getRecyclableAltsSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getRecyclableAltsFail();
                    }
                });
    }

    /**
     * Unlike the trade list's type, this type goes into the request body, so the server filters by
     * it. It is not passed back to the view.
     */
    @Override
    public void getRecycledAlts(Pagination pagination, int type) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("type", type);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().recycledAlts(body),
                new RxSubscriber<BaseResponse<RecyclableAltGamesInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<RecyclableAltGamesInfo> t) {
                        mView.getRecycledAltsSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getRecycledAltsFail();
                    }
                });
    }
}
