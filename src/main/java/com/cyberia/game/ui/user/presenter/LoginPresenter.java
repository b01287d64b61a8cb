/*
 * Logs a user in with either a phone number or a username plus a password, signing the request
 * with MD5 hashes. After the server accepts, it stores the credentials and the returned LoginInfo
 * in shared preferences. It then fetches member info, and only inside that callback does it record
 * the sign-in with MobclickAgent and notify the view. A failed login call goes to loginFail.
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
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.util.DataRequestUtil;
import com.umeng.analytics.MobclickAgent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void login(String phone, String pwd,String username) {
        JSONObject object = new JSONObject();
        try {
            String loginname = "";
            String logintype = "";
            // The username check runs second, so it wins. For example, phone "138…" with username
            // "" gives loginname = phone and logintype "2". If both are set, loginname = username
            // and logintype "1". If both are empty, both stay "".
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
            object.put("logintype",logintype);
            object.put("password", pwd);
            object.put("username",loginname);
            // The hash is built from the username argument, not from loginname.
            object.put("code", Md5Security.getMD5(username+"API_SIGN_SALT_PLACEHOLDER"));
            // The token hashes logintype, password, login name, the current time in dateFormatYMD3
            // format and the fixed suffix, in that order, so its value depends on when it is
            // built.
            String client_token = Md5Security.getMD5(logintype+pwd+loginname+TimeUtil.formatData(TimeUtil.dateFormatYMD3,System.currentTimeMillis())+"API_SIGN_SALT_PLACEHOLDER");
            object.put("client_token",client_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
        mRxManage.addSubscription(Api.getDefault().login(body), new RxSubscriber<BaseResponse<LoginInfo>>(mContext,true) {
            @Override
            protected void _onNext(final BaseResponse<LoginInfo> bean) {
                // Saves the name the user typed, preferring username over phone to match the
                // choice made above.
                SPUtils.saveLoginData(mContext,StringUtil.isEmpty(username) ? phone : username,pwd);
                SPUtils.setSharedObjectData(mContext, "sp_key_login_info", bean.data);
                // Success reaches the view only after the member-info callback fires, which also
                // passes the member name to the analytics sign-in.
                DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        MobclickAgent.onProfileSignIn(memberInfo.getMember_name());
                        mView.loginSuccess(bean.data);
                    }
                });
            }

            @Override
            protected void _onError(String msg) {
                mView.loginFail();
            }
        });
    }
}
