/*
 * Sends the two requests of phone binding: getVerifyCode asks the server for a code for a phone
 * number, and bindPhone submits the number, a code and the logged-in member id. Each method builds
 * a JSON object, wraps it as a UTF-8 JSON RequestBody, posts it through Api.getDefault() and
 * registers the subscription with mRxManage. The RxSubscriber callbacks then hand the parsed data
 * to mView on success or call its failure method on error, discarding the error message.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonePresenter extends BindPhoneContract.Presenter {

    @Override
    public void getVerifyCode(String phone) {
        JSONObject order = new JSONObject();
        try {
            order.put("mobile", phone);
            // A fixed type value sent with every verify-code request from this presenter.
            order.put("type", "02");
            // The code field is the MD5 of the phone number with a fixed suffix appended; the
            // phone number is also sent unhashed under mobile.
            String data = phone + "YOUR_API_SALT";
            order.put("code", Md5Security.getMD5(data));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().getVerifyCode(body),
                new RxSubscriber<BaseResponse<VerifyCodeInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<VerifyCodeInfo> t) {
                        mView.getVerifyCodeSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        // On failure the view's no-argument getVerifyCode callback runs; msg is
                        // not passed on.
                        mView.getVerifyCode();
                    }
                });
    }

    @Override
    public void bindPhone(String phone, String code) {
        JSONObject order = new JSONObject();
        try {
            order.put("mobile", phone);
            // The member id is read through DataUtil from mContext at call time, not passed by the
            // caller.
            order.put("member_id", DataUtil.getUserId(mContext));
            order.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , order.toString());

        mRxManage.addSubscription(Api.getDefault().bindPhone(body),
                new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<LoginInfo> t) {
                        mView.bindSuccess(t.data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.bindFail();
                    }
                });
    }

}
