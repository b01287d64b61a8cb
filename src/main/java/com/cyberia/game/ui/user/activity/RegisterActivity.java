/*
 * Account registration screen that validates the form, sends the request through RegisterPresenter
 * and handles the presenter's callbacks. A username that passes FormatUtil.isMobileNO needs an SMS
 * code and is sent as the first register argument. Any other username is sent as the third
 * argument with no code, and needBindPhone then makes the success path open the phone-binding
 * screen. On success the activity reports to several analytics SDKs, stores the account in the
 * local t_person table, requests config data and moves to the next screen. A successful code
 * request drives a per-second countdown on the send-code label.
 */
package com.cyberia.game.ui.user.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.videogame.VerticalVideoActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.user.contract.RegisterContract;
import com.cyberia.game.ui.user.presenter.RegisterPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {


    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.login_head_icon)
    ImageView loginHeadIcon;
    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_ensure_pwd_edit)
    EditText loginEnsurePwdEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.lon_btn)
    TextView lon_btn;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.agree_image)
    ImageView agreeImage;
    @BindView(R.id.user_protocol_text)
    TextView userProtocolText;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.header_parent)
    LinearLayout headLinear;
    @BindView(R.id.code_linear)
    LinearLayout codeLinear;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    public void initView() {
        // Opens the writable database once here; registerSuccess writes through it and onDestroy
        // closes the helper.
        mHelper = new DBHelper(this);
        mDatabase = mHelper.getWritableDatabase();
        loginUserEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (FormatUtil.isMobileNO(editable.toString())) {
                    codeLinear.setVisibility(View.VISIBLE);
                } else {
                    codeLinear.setVisibility(View.GONE);
                }
            }
        });
        lon_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.startAction(mContext);
            }
        });
        // The merge-app flag overrides the login_head_icon integer; values 3 and 5 share one
        // image, and 6 shares the default image.
        if (getResources().getBoolean(R.bool.is_merge_app)) {
            loginHeadIcon.setImageResource(R.mipmap.logoin_logo_milu);
        } else {
            switch (getResources().getInteger(R.integer.login_head_icon)) {
                case 3:
                    loginHeadIcon.setImageResource(R.mipmap.login_top_9917);
                    break;
                case 4:
                    loginHeadIcon.setImageResource(R.mipmap.login_logo_js);
                    break;
                case 5:
                    loginHeadIcon.setImageResource(R.mipmap.login_top_9917);
                    break;
                case 6:
                    loginHeadIcon.setImageResource(R.mipmap.logoin_logo_milu);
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
        Map<String, Object> value = new HashMap<>();
        value.put("RegisterViewAppear", "RegisterViewAppear");
        MobclickAgent.onEventObject(this, "RegisterViewAppear", value);
    }

    /**
     * Sets number to id for rows whose username equals name and to number for every other row. For
     * example, updateData(1, 2, "a") gives user a the value 1 and every other stored account the
     * value 2.
     */
    private void updateData(int id, int number, String name) {
        ContentValues values = new ContentValues();
        values.put("number", id);
        mDatabase.update("t_person", values, "username = ?", new String[]{String.valueOf(name)});
        ContentValues values1 = new ContentValues();
        values1.put("number", number);
        mDatabase.update("t_person", values1, "username != ?", new String[]{String.valueOf(name)});
    }

    @Override
    public void registerSuccess() {
        JSONObject map = new JSONObject();
        try {
            map.put("username", SPUtils.getUserName(mContext));
            ZhugeSDK.getInstance().track(mContext, "register", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //友盟
        Map<String, String> mapValue = new HashMap<>();
        // The analytics account is read fresh from the field, while the database row below uses
        // the userName captured at click time.
        String account = loginUserEdit.getText().toString().trim();
        mapValue.put("username", account);
        MobclickAgent.onEvent(mContext, "001", mapValue);
        //热云统计
        Tracking.setRegisterWithAccountID(account);
        //数据库写入账号
        ContentValues values = new ContentValues();
        // The new row is inserted with number 3, then updateData overwrites it to 1 and sets all
        // other rows to 2.
        values.put("username", userName);
        values.put("password", password);
        values.put("number", 3);
        mDatabase.insert("t_person", null, values);
        updateData(1, 2, userName);

        //友盟
        Map<String, Object> value = new HashMap<>();
        value.put("RegisteredSuccess", "RegisteredSuccess");
        MobclickAgent.onEventObject(this, "RegisteredSuccess", value);
        // Config, activity and type data are requested before either navigation branch, so they
        // start loading whichever screen comes next.
        DataRequestUtil.getInstance(mContext).getConfigData();
        DataRequestUtil.getInstance( mContext).getActivity();
        DataRequestUtil.getInstance( mContext).gettypeGeneral();
        // Accounts registered without a mobile number go to phone binding and skip the normal
        // success toast and navigation.
        if (needBindPhone) {
            showShortToast(getString(R.string.yyqbzsjhm));
            BindPhoneActivity.startAction(mContext, true, "", 0);
            finish();
            return;
        }
        showShortToast(getString(R.string.yyzccg));
        // The store-code check chooses between the vertical video screen and the main screen, and
        // this screen is finished in both cases.
        if (DataUtil.android_store_code( mContext)) {
            startActivity(VerticalVideoActivity.class);
            finish();
        } else {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void registerFail() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo bean) {
        verifyCode = bean.getVerify_code();
        showShortToast(getString(R.string.yyyzmfs));
        countdown = 60;
        countdownTask.run();
    }

    @Override
    public void getVerifyCode() {

    }

    /**
     * Set by each register click that passes validation: true for the non-mobile branch, false for
     * the mobile branch.
     */
    boolean needBindPhone = false;
    /**
     * userName and password are overwritten from the inputs on every handled click, including
     * send-code and the two text views.
     */
    String userName;
    String password;
    String verifyCode = "";

    @OnClick({R.id.back_img, R.id.register_btn, R.id.send_code_text, R.id.tv_yszc, R.id.tv_yhxy})
    public void onViewClicked(View view) {
        userName = loginUserEdit.getText().toString().trim();
        password = loginPwdEdit.getText().toString().trim();
        String password1 = loginEnsurePwdEdit.getText().toString().trim();
        String code = loginCodeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.send_code_text:
                if (StringUtil.isEmpty(userName)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                if (FormatUtil.isMobileNO(userName)) {
                    mPresenter.getVerifyCode(userName);
                } else {
                    showShortToast(getString(R.string.yysrsjhgs));
                    return;
                }
                break;
            case R.id.register_btn:
                if (StringUtil.isEmpty(userName)) {
                    showShortToast(getString(R.string.yysryhbnwk));
                    return;
                }
                if (StringUtil.isEmpty(password)) {
                    showShortToast(getString(R.string.yysrmmbnwk));
                    return;
                }
                if (StringUtil.isEmpty(password1)) {
                    showShortToast(getString(R.string.yysrmmbnwk));
                    return;
                }
                // Both password fields are compared after trimming, so values that differ only in
                // surrounding spaces count as equal.
                if (!password.equals(password1)) {
                    showShortToast(getString(R.string.yyxmmbyz));
                    return;
                }
                // Mobile usernames need a code and go in the first position; other usernames go in
                // the third position, with empty mobile and code.
                if (FormatUtil.isMobileNO(userName)) {
                    if (StringUtil.isEmpty(code)) {
                        showShortToast(getString(R.string.yyyzmbnwk));
                        return;
                    }
                    needBindPhone = false;
                    mPresenter.register(userName,password,"",code);
                } else {
                    needBindPhone = true;
                    mPresenter.register("",password,userName,"");
                }
                break;
            case R.id.tv_yszc:
                // Both of these text views open a fixed address in AdWebViewActivity.
                AdWebViewActivity.startAction(mContext, "http://api.example/privacyPolicy");
                break;
            case R.id.tv_yhxy:
                AdWebViewActivity.startAction(mContext, "http://api.example/userAgreement");
                break;
        }
    }

    Handler handler = new Handler() {

    };
    /**
     * Seconds left on the send-code label: from 60 the ticks show 59s down to 0s, and the tick
     * after that restores the label.
     */
    int countdown = 60;

    /**
     * Each tick reposts itself after 1000 ms while countdown is positive and keeps the send-code
     * view disabled. An exception inside a tick ends the chain without reposting.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (countdown > 0) {
                    --countdown;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(countdown + "s");
                    handler.postDelayed(countdownTask, 1000);
                } else {
                    sendCodeText.setText(getString(R.string.yyfsyzm));
                    sendCodeText.setEnabled(true);
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Opened in initView and used by registerSuccess and updateData.
     */
    private SQLiteDatabase mDatabase;
    private DBHelper mHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending tick is removed first so it cannot run against destroyed views; closing the
        // helper then closes the database opened in initView.
        handler.removeCallbacks(countdownTask);
        if (countdownTask != null) {
            countdownTask = null;
        }
        if (mHelper != null) {
            mHelper.close();
        }
    }
}
