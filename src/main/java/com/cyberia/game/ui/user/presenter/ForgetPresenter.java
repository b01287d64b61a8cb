/*
 * Builds the two JSON requests of the password-reset flow: requesting a verification code for a
 * phone number, and setting a new password with that code. Each method fills a JSONObject, wraps
 * it as a UTF-8 JSON body and registers the API call with mRxManage. The subscriber passes the
 * response data to the view on success, or calls a view callback on failure. The view normally
 * calls getVerifyCode before forgetPwd, since forgetPwd sends the code the user received.
 */
package com.cyberia.game.ui.user.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.user.contract.ForgetContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPresenter extends ForgetContract.Presenter {

    @Override
    public void getVerifyCode(String phone) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile",phone);
            // The code field is the MD5 of the phone number followed by a fixed suffix, not a
            // user-entered code.
            object.put("code", Md5Security.getMD5(phone+"API_SIGN_SALT_PLACEHOLDER"));
            // "03" marks a password-reset code; RegisterPresenter sends "01" to the same
            // getVerifyCode endpoint.
            object.put("type","03");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
        mRxManage.addSubscription(Api.getDefault().getVerifyCode(body), new RxSubscriber<BaseResponse<VerifyCodeInfo>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<VerifyCodeInfo> bean) {
                mView.getVerifyCodeSuccess(bean.data);
            }

            @Override
            protected void _onError(String msg) {
                // The error message is ignored; only this view callback is called.
                mView.getVerifyCode();
            }
        });
    }

    @Override
    public void forgetPwd(String phone,String pwd,String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile",phone);
            object.put("newpassword", pwd);
            // Here code is the code the user typed, sent as is without hashing.
            object.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
        mRxManage.addSubscription(Api.getDefault().forgetPwd(body), new RxSubscriber<BaseResponse<LoginInfo>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<LoginInfo> bean) {
                mView.forgetPwdSuccess(bean.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.forgetPwdCode();
            }
        });
    }
}
