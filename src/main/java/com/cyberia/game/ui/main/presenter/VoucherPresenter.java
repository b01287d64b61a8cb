/*
 * Loads one page of the user's vouchers, filtered by state. The user id, is_expired, is_used and
 * page info are posted to the receivedVouchers endpoint. The VouchersInfo reply goes to
 * getvouchersSuccess, and any error goes to getreceivedVouchersFail.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.ui.main.contract.VoucherContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherPresenter extends VoucherContract.Presenter {

    @Override
    public void getvouchers(String isExpired, String isUsed, int voucherType, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // Both flags are sent as strings, so the expired tab posts is_expired "1" and is_used
            // "0" rather than numbers or booleans.
            json.put("is_expired", isExpired);
            json.put("is_used", isUsed);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().receivedVouchers(body), new RxSubscriber<BaseResponse<VouchersInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<VouchersInfo> data) {
                mView.getvouchersSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getreceivedVouchersFail();
            }
        });
    }
}
