/*
 * Posts the member id and page info as JSON to the recharge list endpoint or the order list
 * endpoint, then forwards the parsed data to the view. The two methods build identical bodies;
 * only the endpoint and the result bean differ. Both error paths end in the single getListFail
 * callback, so the view cannot tell which list failed, and the subscriber's message is dropped.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.ui.manager.contract.CurrencyDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the member's recharge records and consume (order) records.
 */
public class CurrencyDetailPresenter extends CurrencyDetailContract.Presenter {

    @Override
    public void getRechargeList(Pagination pagination) {
        // The body holds member_id from DataUtil plus pagination.getPageInfo(), so pagination must
        // be non-null.
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            // The error is only logged; a partly filled body is still sent.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getRechargeList(body),
                new RxSubscriber<BaseResponse<RechargeInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<RechargeInfo> t) {
                        mView.getRechargeListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Shared with the error path of getList.
                        mView.getListFail();
                    }
                });
    }

    @Override
    public void getList(Pagination pagination) {
        JSONObject order = new JSONObject();
        try {
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        // Uses getOrderList and expects a ChargeInfo page back.
        mRxManage.addSubscription(Api.getDefault().getOrderList(body),
                new RxSubscriber<BaseResponse<ChargeInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ChargeInfo> t) {
                        mView.getListSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.getListFail();
                    }
                });
    }
}
