/*
 * Password-reset screen: the user enters an account, a new password and a code, and clicks on the
 * send-code and submit views go to ForgetPresenter, which answers through getVerifyCodeSuccess and
 * forgetPwdSuccess. When the typed account is not a mobile number, both requests fall back to the
 * mobile stored in the member info from DataUtil, and nothing is sent if that is empty. A
 * successful code request starts a once-per-second countdown on the send-code label through
 * handler and countdownTask. onDestroy removes any tick still pending.
 */
package com.cyberia.game.ui.user.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.user.contract.ForgetContract;
import com.cyberia.game.ui.user.presenter.ForgetPresenter;
import com.cyberia.game.util.DataUtil;

public class ForgetPwdActivity extends BaseActivity<ForgetPresenter> implements ForgetContract.View {

    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    String verifyCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_pwd;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yywjmm),new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }


    /**
     * Reads and trims all three inputs before the switch, even though the send-code branch only
     * needs the account.
     */
    @OnClick({R.id.send_code_text, R.id.register_btn})
    public void onViewClicked(View view) {
        String userName = loginUserEdit.getText().toString().trim();
        String password = loginPwdEdit.getText().toString().trim();
        String code = loginCodeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.send_code_text:
                if (StringUtil.isEmpty(userName)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                // A mobile-number account is used as typed; any other text makes the request use
                // the mobile bound to the stored member info instead.
                if (FormatUtil.isMobileNO(userName)) {
                    mPresenter.getVerifyCode(userName);
                } else {
                    if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        mPresenter.getVerifyCode(DataUtil.getMemberInfo(mContext).getMobile());
                    } else {
                        showShortToast(getString(R.string.yyqxbdsjh));
                    }
                }
                break;
            case R.id.register_btn:
                if (StringUtil.isEmpty(userName)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                if (StringUtil.isEmpty(password)) {
                    showShortToast(getString(R.string.yyxmmbnwk));
                    return;
                }
                if (StringUtil.isEmpty(code)) {
                    showShortToast(getString(R.string.yyyzmbnwk));
                    return;
                }
                // Applies the same account-to-mobile rule as the send-code branch, after all three
                // fields have passed their empty checks.
                if (FormatUtil.isMobileNO(userName)) {
                    mPresenter.forgetPwd(userName, password, code);
                } else {
                    if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        mPresenter.forgetPwd(DataUtil.getMemberInfo(mContext).getMobile(), password, code);
                    } else {
                        showShortToast(getString(R.string.yyqxbdsjh));
                    }
                }
                break;
        }
    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo bean) {
        verifyCode=bean.getVerify_code();
        showShortToast(getString(R.string.yyyzmfs));
        countdown = 60;
        countdownTask.run();
    }

    @Override
    public void getVerifyCode() {

    }

    @Override
    public void forgetPwdSuccess(LoginInfo bean) {
        showShortToast(getString(R.string.yyycgzhmm));
        finish();
        startActivity(LoginActivity.class);
    }

    @Override
    public void forgetPwdCode() {

    }

    Handler handler = new Handler() {

    };
    /**
     * Seconds left on the send-code label; each successful code request resets it to 60.
     */
    int countdown = 60;

    /**
     * Each tick decrements countdown, shows it and reposts itself after 1000 ms. Starting from 60,
     * the label reads 59s down to 0s, and the tick after 0s restores the send-code text and
     * re-enables the view about 60 s after the request. An exception during a tick ends the chain
     * without reposting.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownTask);
        if (countdownTask != null) {
            countdownTask = null;
        }
    }
}
