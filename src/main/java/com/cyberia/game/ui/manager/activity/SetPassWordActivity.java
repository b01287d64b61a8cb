/*
 * Completes a login by sending a username and token passed in through the Intent, together with a
 * password the user types. On save, the password is checked first. Then finalCellularLogin runs,
 * and its callback stores credentials and login info before it requests member info. The
 * member-info callback reports the login to MobclickAgent, Tracking and ZhugeSDK and then finishes
 * the activity. The screen therefore closes only after both nested callbacks run.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.FinalCellularLoginIifo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.FinalCellularLoginCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPassWordActivity extends BaseActivity {
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * One instance is kept for the activity's lifetime. The token and user id from the login
     * response are written into it, and the whole object is saved under sp_key_login_info.
     */
    LoginInfo loginInfo = new LoginInfo();
    private String username;
    private String token;

    /**
     * The username and token extras are read back only in onViewClicked, not in initView, so they
     * are fetched only when a save is attempted.
     */
    public static void startAction(Context context, String username, String token) {
        Intent intent;
        intent = new Intent(context, SetPassWordActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setpassword;
    }

    @Override
    public void initView() {

        showTitle(getString(R.string.gyszmm), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {

        // The input is trimmed, so input of only spaces counts as empty. The trimmed value is what
        // gets sent and stored.
        final String password = ed_password.getText().toString().trim();
        if (StringUtil.isEmpty(password)) {
            showShortToast(getString(R.string.gymmbnwk));
        } else if (StringUtil.isEmoji(password)) {
            showShortToast(getString(R.string.gybnytsfh));
        } else {
            username = getIntent().getStringExtra("username");
            token = getIntent().getStringExtra("token");
            DataRequestUtil.getInstance(mContext).finalCellularLogin(username, token, password, new FinalCellularLoginCallBack() {
                @Override
                public void getCallBack(final FinalCellularLoginIifo info) {
                    // The stored username comes from the response, not from the extra, while the
                    // stored password is the local trimmed value.
                    SPUtils.saveLoginData(mContext, info.getUsername(), password);
                    loginInfo.setToken(info.getToken());
                    loginInfo.setUser_id(info.getId());
                    SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
                    // Member info is requested only after the final login callback runs. finish is
                    // reached only inside this nested callback, so if either callback never fires,
                    // the screen stays open.
                    DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                        @Override
                        public void getCallBack(MemberInfo memberInfo) {
                            //友盟统计  登陆成功
                            Map<String, Object> map = new HashMap<>();
                            map.put("LoginSuccess", "LoginSuccess");
                            MobclickAgent.onEventObject(SetPassWordActivity.this, "LoginSuccess", map);
                            //热云统计
                            Tracking.setRegisterWithAccountID(username);
                            //设置帐号ID
                            MobclickAgent.onProfileSignIn(memberInfo.getMember_name());

                            JSONObject properties = new JSONObject();
                            try {
                                // The login event reads the username back through SPUtils, not
                                // from the username field used for Tracking above.
                                properties.put("username", SPUtils.getUserName(mContext));
                                ZhugeSDK.getInstance().track(mContext, "login", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            SetPassWordActivity.this.finish();
                        }
                    });
                }
            });
        }
    }
}
