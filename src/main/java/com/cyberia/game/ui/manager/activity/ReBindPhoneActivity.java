/*
 * Lets the user enter a new phone number and an SMS code to rebind their phone. startAction passes
 * the current number as the "phone" extra, and initView places it in the input hint. Both buttons
 * share onViewClicked, which checks the input locally and then calls BindPhonePresenter. The
 * presenter answers through getVerifyCodeSuccess, which starts a 60-second countdown on the
 * send-code label, or through bindSuccess, which opens BindPhoneActivity and closes this screen.
 * onDestroy removes the countdown's pending posts.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.ui.manager.presenter.BindPhonePresenter;

public class ReBindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {


    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    String verifyCode = "";
    String phoneNumber = "";

    /**
     * initView reads the number back under the same "phone" key.
     */
    public static void startAction(Context context, String phone) {
        Intent intent = new Intent(context, ReBindPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_re_bind_phone;
    }

    /**
     * The handler has no overrides; it only delays countdownTask on the thread that constructs the
     * activity.
     */
    Handler handler = new Handler() {
    };

    @Override
    public void initView() {
        showTitle(getString(R.string.gyyzysjh), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        SpannableString ss = new SpannableString(getString(R.string.gyqsr) + getIntent().getStringExtra("phone") + getString(R.string.gyqqsjhjb));
        // The second argument true makes 13 a dip size, and the span covers the whole hint so all
        // of it shrinks.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        loginPhoneEdit.setHint(ss);
    }

    @OnClick({R.id.send_code_text, R.id.save_btn})
    public void onViewClicked(View view) {
        // The number is trimmed, so surrounding spaces do not reach the format check.
        String phone = loginPhoneEdit.getText().toString().trim();
        // Unlike the phone number, the code is not trimmed.
        String code = loginCodeEdit.getText().toString().toString();

        switch (view.getId()) {
            // A number reaches the presenter only when it is non-empty and passes
            // FormatUtil.isMobileNO; otherwise one of two toasts explains why.
            case R.id.send_code_text:
                if (StringUtil.isEmpty(phone)) {
                    showShortToast(getString(R.string.yyentermobile));
                } else if (FormatUtil.isMobileNO(phone)) {
                    mPresenter.getVerifyCode(phone);
                } else {
                    showShortToast(getString(R.string.yysjgsyw));
                }
                break;
            // The checks run in order: phone empty, phone format, then code empty. Each break
            // stops at the first failure, so only one toast shows; for example, phone "123" with
            // an empty code shows only the format toast.
            case R.id.save_btn:
                if (StringUtil.isEmpty(phone)) {
                    showShortToast(getString(R.string.yyentermobile));
                    break;
                }
                if (!FormatUtil.isMobileNO(phone)) {
                    showShortToast(getString(R.string.yysjgsyw));
                    break;
                }
                if (StringUtil.isEmpty(code)) {
                    showShortToast(getString(R.string.yyyzmbnwk));
                } else {
                    mPresenter.bindPhone(phone, code);
                }
                break;
        }
    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo info) {
        // Stores the code that the server sent back in the response.
        verifyCode = info.getVerify_code();
        showShortToast(getString(R.string.yyyzmfs));
        // Resetting to 60 before the first run restarts a full countdown. The first run is
        // immediate, so the label shows "59s" at once.
        countdownSeconds = 60;
        countdownTask.run();
    }

    /**
     * The remaining seconds, shared by getVerifyCodeSuccess and countdownTask.
     */
    int countdownSeconds = 60;

    //倒计时任务
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Trace: 1 becomes 0, "0s" shows, and one more tick is posted; that tick sees 0
                // and puts back the send-code text, so the label stays disabled about 60 seconds.
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(countdownSeconds + "s");
                    // The task posts itself again every 1000 ms until the count reaches 0. Any
                    // exception thrown in a tick skips this post and ends the countdown.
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
    public void getVerifyCode() {
    }


    @Override
    public void bindSuccess(LoginInfo info) {
        // Opens BindPhoneActivity with the arguments shown, then closes this screen.
        BindPhoneActivity.startAction(mContext, false, "", 2);
        finish();
    }

    @Override
    public void bindFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks must come before nulling the field, because removeCallbacks matches
        // this exact Runnable object. This stops ticks from touching views after the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        if (countdownTask != null) {
            countdownTask = null;
        }
    }

}
