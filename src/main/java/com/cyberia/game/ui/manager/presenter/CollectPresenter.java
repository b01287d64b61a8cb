/*
 * Sends the member id and page info as a JSON body to either the collected-games or the
 * collected-trades endpoint, then hands the response data to the view. Both methods build the same
 * body and differ only in endpoint, result bean and callbacks. They rely on mContext, mView and
 * mRxManage from the contract's presenter base. Error text from the subscriber is dropped, so the
 * view gets only a failure call.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.CollectContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the member's collected games and collected trades, one page at a time.
 */
public class CollectPresenter extends CollectContract.Presenter {

    @Override
    public void getcollectedGames(Pagination pagination) {
        // The body has the shape {"member_id": id from DataUtil, "pagination":
        // pagination.getPageInfo()}. A null pagination throws a NullPointerException here, which
        // the JSONException catch does not handle.
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still sent with whatever keys were
            // already put.
            e.printStackTrace();
        }
        // Declares the body as UTF-8 JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().collectedGames(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> t) {
                        // t.data is passed to the view unchanged, without a null check.
                        mView.getcollectedGamesSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        // msg is discarded.
                        mView.getcollectedGamesFail();
                    }
                });
    }

    @Override
    public void getcollectedTrades(Pagination pagination) {
        // Builds the same body as getcollectedGames; only the endpoint and the result type differ.
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().collectedTrades(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> t) {
                        mView.getcollectedTradesSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getcollectedTradesFail();
                    }
                });
    }
}
