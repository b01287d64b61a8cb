/*
 * Shows the sign-in form and logs in with a name or phone plus password through the presenter. It
 * also offers one-tap phone-number login and keeps a local SQLite table of past accounts. initView
 * reads the table once to fill a drop-down popup and prefill the last used name; picking an entry
 * fills both fields, and deleting one removes its rows. A successful password login rewrites the
 * table so that account sorts first. That step relies on the userName and password fields captured
 * when the login button was pressed.
 */
package com.cyberia.game.ui.user.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.bean.CellularLoginInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.UserNameListInfo;
import com.cyberia.game.interfaces.CellularLoginCallBack;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.main.adapter.UserNameListAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.SetPassWordActivity;
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.ui.user.presenter.LoginPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import numberauth.NumberAuth;

/**
 * 登录：账号或手机号加密码，可从本地保存的账号中选择
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.forget_pwd_btn)
    TextView forgetPwdBtn;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.tv_zhan)
    TextView tv_zhan;
    @BindView(R.id.tv_yijian)
    TextView tv_yijian;
    @BindView(R.id.v_xhlist)
    View v_xhlist;
    @BindView(R.id.rl_pass_list)
    LinearLayout rl_pass_list;
    @BindView(R.id.login_head_icon)
    ImageView loginHeadIcon;

    /**
     * Writable handle opened in initView. It is used by the account query, the popup's delete and
     * loginSuccess, and released through mHelper in onDestroy.
     */
    private SQLiteDatabase mDatabase;
    private DBHelper mHelper;
    private UserNameListAdapter userNameListAdapter;
    /**
     * Created in initAccountList, which runs before any click can reach it. Its dismiss listener
     * clears tv_zhan's selected state.
     */
    private PopupWindow accountPopup;
    /**
     * Trimmed values captured on the login click. loginSuccess saves these rather than anything in
     * LoginInfo, so they must be set before the presenter reports success.
     */
    private String userName;
    private String password;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_account;
    }

    @Override
    public void initView() {
        // The database must be open before initAccountList queries it, and the adapter must be
        // filled before the prefill loop below reads it.
        mHelper = new DBHelper(this);
        mDatabase = mHelper.getWritableDatabase();
        // A merge build always uses the default logo. Otherwise the integer resource picks one: 3
        // and 5 share an image, and any unlisted value falls to the default.
        if (getResources().getBoolean(R.bool.is_merge_app)) {
            loginHeadIcon.setImageResource(R.mipmap.logoin_logo_milu);
        } else {
            switch (getResources().getInteger(R.integer.login_head_icon)) {
                case 3:
                case 5:
                    loginHeadIcon.setImageResource(R.mipmap.login_top_9917);
                    break;
                case 4:
                    loginHeadIcon.setImageResource(R.mipmap.login_logo_js);
                    break;
                case 8:
                    loginHeadIcon.setImageResource(R.mipmap.shanyao_top_icon);
                    break;
                case 9:
                    loginHeadIcon.setImageResource(R.mipmap.logoin_logo_qipa);
                    break;
                default:
                    loginHeadIcon.setImageResource(R.mipmap.logoin_logo_milu);
                    break;
            }
        }
        initAccountList();
        tv_yijian.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                cellularLogin();
            }
        });
        // 填入上次登录的账号，本地保存过密码时一并填入
        String lastName = SPUtils.getUserName(mContext);
        if (!StringUtil.isEmpty(lastName)) {
            loginUserEdit.setText(lastName);
            // Only the first saved entry with the same name is used. If none matches, the password
            // field stays empty.
            for (int i = 0; i < userNameListAdapter.getCount(); i++) {
                UserNameListInfo info = (UserNameListInfo) userNameListAdapter.getItem(i);
                if (lastName.equals(info.getUserName())) {
                    loginPwdEdit.setText(info.getPassWord());
                    break;
                }
            }
        }
    }

    /**
     * 本地保存的账号，number 小的排在前面（1 为最近使用）
     */
    private List<UserNameListInfo> queryAccounts() {
        // Reads every row of t_person into a fresh list. Rows tied at number 2 come back in
        // whatever order SQLite returns them, since no second sort key is given.
        List<UserNameListInfo> list = new ArrayList<>();
        Cursor cursor = mDatabase.query("t_person", new String[]{"username", "password"}, null, null, null, null, "number asc");
        while (cursor.moveToNext()) {
            UserNameListInfo info = new UserNameListInfo();
            info.setUserName(cursor.getString(0));
            info.setPassWord(cursor.getString(1));
            list.add(info);
        }
        // The cursor is closed before returning, so callers hold plain objects with no open
        // database resources.
        cursor.close();
        return list;
    }

    /**
     * Builds the adapter, its two callbacks and the popup that shows it. rl_pass_list is hidden
     * when nothing is saved, so the popup cannot be opened empty.
     */
    private void initAccountList() {
        userNameListAdapter = new UserNameListAdapter(mContext);
        userNameListAdapter.addData(queryAccounts());
        rl_pass_list.setVisibility(userNameListAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        // Picking an entry fills both fields and closes the popup.
        userNameListAdapter.setOnItemClickLiteners(new UserNameListAdapter.setOnItemClickListeners() {
            @Override
            public void onItemClick(String userName, String pass) {
                loginUserEdit.setText(userName);
                loginPwdEdit.setText(pass);
                accountPopup.dismiss();
            }
        });
        userNameListAdapter.setOnItemClickLitener(new UserNameListAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String userName, String pass, int i) {
                // Deletes by username, so every row with that name goes, and then drops item i
                // from the adapter. When the last entry goes, the popup closes and its toggle is
                // hidden.
                mDatabase.delete("t_person", "username = ?", new String[]{userName});
                userNameListAdapter.removeItem(i);
                if (userNameListAdapter.getCount() == 0) {
                    accountPopup.dismiss();
                    rl_pass_list.setVisibility(View.GONE);
                }
            }
        });
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        listView.setAdapter(userNameListAdapter);
        // The true flag makes the popup focusable. With a background set and outside touches
        // enabled, a tap outside dismisses it.
        accountPopup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setBackgroundDrawable(new ColorDrawable(0));
        accountPopup.setOutsideTouchable(true);
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_zhan.setSelected(false);
            }
        });
    }

    @OnClick({R.id.login_btn, R.id.forget_pwd_btn, R.id.tv_yhxy, R.id.tv_yszc, R.id.back_img, R.id.register_btn, R.id.rl_pass_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rl_pass_list:
                if (accountPopup.isShowing()) {
                    accountPopup.dismiss();
                } else if (userNameListAdapter.getCount() > 0) {
                    // The width is set at show time to match v_xhlist, whose size is only known
                    // after layout.
                    accountPopup.setWidth(v_xhlist.getWidth());
                    accountPopup.showAsDropDown(v_xhlist);
                    tv_zhan.setSelected(true);
                }
                break;
            case R.id.login_btn:
                userName = loginUserEdit.getText().toString().trim();
                password = loginPwdEdit.getText().toString().trim();
                if (StringUtil.isEmpty(userName)) {
                    showShortToast(getString(R.string.yysryhbnwk));
                    return;
                }
                if (StringUtil.isEmpty(password)) {
                    showShortToast(getString(R.string.yysrmmbnwk));
                    return;
                }
                // The presenter's login takes (phone, pwd, username). A value that
                // FormatUtil.isMobileNO accepts goes as the phone and anything else goes as the
                // username, with an empty string in the unused slot.
                if (FormatUtil.isMobileNO(userName)) {
                    mPresenter.login(userName, password, "");
                } else {
                    mPresenter.login("", password, userName);
                }
                break;
            case R.id.forget_pwd_btn:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.register_btn:
                RegisterActivity.startAction(mContext);
                break;
            case R.id.tv_yszc:
                AdWebViewActivity.startAction(mContext, "http://api.example/privacyPolicy");
                break;
            case R.id.tv_yhxy:
                AdWebViewActivity.startAction(mContext, "http://api.example/userAgreement");
                break;
        }
    }

    /**
     * 本机号码一键登录：运营商认证得到的 token 交给服务器；未设置过密码的新账号先去设置密码
     */
    private void cellularLogin() {
        NumberAuth.getToken(mContext, new NumberAuth.TokenListener() {
            @Override
            public void onToken(String token) {
                DataRequestUtil.getInstance(mContext).cellularLogin(token, getString(R.string.cellular_login_appkey), new CellularLoginCallBack() {
                    @Override
                    public void getCallBack(CellularLoginInfo info) {
                        // A user without a password is sent to SetPassWordActivity with the
                        // server's username and token, and this screen closes without saving
                        // anything.
                        CellularLoginInfo.usersdate user = info.getUsersdate();
                        if (!user.isSetPassword()) {
                            SetPassWordActivity.startAction(mContext, user.getUsername(), user.getToken());
                            finish();
                            return;
                        }
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setUser_id(user.getId());
                        loginInfo.setToken(user.getToken());
                        // The name is saved with an empty password, and the login info is stored
                        // under sp_key_login_info before getMemberInfo runs. This path never
                        // writes t_person.
                        SPUtils.saveLoginData(mContext, user.getUsername(), "");
                        SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
                        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                            @Override
                            public void getCallBack(MemberInfo memberInfo) {
                                // The screen closes only once member info comes back. Token and
                                // server errors show as toasts and leave it open.
                                MobclickAgent.onProfileSignIn(memberInfo.getMember_name());
                                finish();
                            }
                        });
                    }
                }, new ClassifyIdCallBack() {
                    @Override
                    public void getCallBack(String message) {
                        showShortToast(message);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                showShortToast(message);
            }
        });
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        // 登录的账号记为最近使用（number 1），其余排在后面
        mDatabase.delete("t_person", "username = ?", new String[]{userName});
        ContentValues values = new ContentValues();
        values.put("username", userName);
        values.put("password", password);
        values.put("number", 1);
        mDatabase.insert("t_person", null, values);
        ContentValues others = new ContentValues();
        others.put("number", 2);
        // Every other row becomes 2, so exactly one row holds 1 and the rest tie.
        mDatabase.update("t_person", others, "username != ?", new String[]{userName});
        finish();
    }

    @Override
    public void loginFail() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        mHelper.close();
    }
}
