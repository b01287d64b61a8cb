/*
 * Drives a trade's detail screen with three requests, each keyed by a trade id and the DataUtil
 * member id. getTradeDetail loads TradeDetailInfo. getCollectTrade and getCancelCollectTrade post
 * an identical body to collectTrade and cancelCollectTrade. The collect pair send no data to the
 * view, only a bare success call, and their errors are dropped. showDialog is chosen by the caller
 * for the detail load and fixed at false for the collect pair.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.ui.manager.contract.TradeDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one trade listing and collects or uncollects it for the logged-in member.
 */
public class TradeDetailPresenter extends TradeDetailContract.Presenter {

    /**
     * showDialog is taken from the caller, so the same method can load the detail with or without
     * the flag set.
     */
    @Override
    public void getTradeDetail(boolean showDialog, String tradeId) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("trade_id", tradeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getTradeDetail(body),
                new RxSubscriber<BaseResponse<TradeDetailInfo>>(mContext, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<TradeDetailInfo> t) {
                        mView.getTradeDetailSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getTradeDetailFail();
                    }
                });
    }

    @Override
    public void getCollectTrade(String tradeId) {
        JSONObject order = new JSONObject();
        try {
            // The trade id goes under "id" here, not "trade_id" as in getTradeDetail.
            order.put("id", tradeId);
            order.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // t.data is never read, so the response is typed as Object.
        mRxManage.addSubscription(Api.getDefault().collectTrade(body),
                new RxSubscriber<BaseResponse<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> t) {
                        mView.getCollectTradeSuccess();
                    }

                    // The view has no failure callback for collecting.
                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }

    @Override
    public void getCancelCollectTrade(String tradeId) {
        JSONObject order = new JSONObject();
        try {
            // The body is the same as in getCollectTrade; only the endpoint and the success
            // callback differ.
            order.put("id", tradeId);
            order.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().cancelCollectTrade(body),
                new RxSubscriber<BaseResponse<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> t) {
                        mView.getCancelCollectTradeSuccess();
                    }

                    // As with collecting, an error makes no view call, so the screen stays as it
                    // was.
                    @Override
                    protected void _onError(String msg) {
                    }
                });
    }
}
