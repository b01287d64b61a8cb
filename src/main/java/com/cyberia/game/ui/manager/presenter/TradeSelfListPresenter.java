/*
 * Builds a JSON query from the caller's member, buyer, game, trade status and page, and posts it
 * to the trade list endpoint through mRxManage. The reply's data goes to the view with the
 * caller's type. Any error calls the view's failure method, which gets no detail.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.TradeSelfListContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the member's own trade records (all, bought, selling, sold) from the trade list endpoint.
 */
public class TradeSelfListPresenter extends TradeSelfListContract.Presenter {

    /**
     * type never goes into the request. The callback captures it and returns it unchanged with the
     * data, so one view can tell which of its lists a reply fills.
     */
    @Override
    public void getTradeList(boolean showDialog, final int type, String memberId, String buyMemberId,
                             String gameId, String tradeStatus, Pagination pagination) {
        JSONObject order = new JSONObject();
        // A null pagination throws outside this catch, since only JSONException is handled. If a
        // put fails, the keys after it are left out and the partial object is still sent.
        try {
            order.put("member_id", memberId);
            order.put("buy_member_id", buyMemberId);
            order.put("game_id", gameId);
            order.put("trade_status", tradeStatus);
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getTradeList(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> t) {
                        mView.getTradeListSuccess(type, t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getTradeListFail();
                    }
                });
    }
}
