/*
 * Handles registration by phone or username. getVerifyCode requests a code of type "01" for the
 * phone number. register builds a request carrying the account type, the password, an MD5 client
 * token and an optional code. On success it stores the returned LoginInfo and fetches member info
 * before telling the view. Each call is registered with mRxManage, and each failure goes to a view
 * callback with the message ignored.
 */
package com.cyberia.game.ui.user.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.user.contract.RegisterContract;
import com.cyberia.game.util.DataRequestUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void getVerifyCode(String phone) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile",phone);
            // The same signature scheme as in ForgetPresenter: MD5 of the phone number followed by
            // the fixed suffix.
            object.put("code", Md5Security.getMD5(phone+"API_SIGN_SALT_PLACEHOLDER"));
            object.put("type","01");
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
                mView.getVerifyCode();
            }
        });
    }

    @Override
    public void register(String phone, String pwd,String username, String code) {
        JSONObject object = new JSONObject();
        try {
            String loginname = "";
            String logintype = "";
            // The same rule as in login: a non-empty username overrides the phone, giving type "1"
            // for a username and "2" for a phone, and "" if both are empty.
            if (StringUtil.isEmpty(phone)){
            }else {
                loginname = phone;
                logintype = "2";
            }
            if (StringUtil.isEmpty(username)){
            }else {
                loginname = username;
                logintype = "1";
            }
            object.put("regtype",logintype);
            object.put("password", pwd);
            object.put("username",loginname);
            // The order differs from login: the password comes before the type here, so the two
            // tokens are not interchangeable for the same input.
            String client_token = Md5Security.getMD5(pwd+logintype+loginname+TimeUtil.formatData(TimeUtil.dateFormatYMD3,System.currentTimeMillis())+"API_SIGN_SALT_PLACEHOLDER");
            object.put("client_token",client_token);
            // The code key is sent only when a non-empty code was given, so registration by
            // username can omit it.
            if (StringUtil.isEmpty(code)){
            }else {
                object.put("code", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
        mRxManage.addSubscription(Api.getDefault().register(body), new RxSubscriber<BaseResponse<LoginInfo>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<LoginInfo> bean) {
                // Unlike login, no username or password is saved here; only the returned LoginInfo
                // is stored.
                SPUtils.setSharedObjectData(mContext, "sp_key_login_info", bean.data);
                DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        // registerSuccess carries no data, and it is called only after the
                        // member-info request has returned.
                        mView.registerSuccess();
                    }
                });
            }

            @Override
            protected void _onError(String msg) {
                mView.registerFail();
            }
        });
    }

}
