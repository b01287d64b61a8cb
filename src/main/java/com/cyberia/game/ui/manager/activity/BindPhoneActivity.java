/*
 * Lets the user enter a phone number and a verification code, asks the presenter to send a code
 * and then to bind the number, and reacts to the presenter's replies. initView reads the extras
 * written by startAction. The type picks the title, the success toast and, for type 1, a hint that
 * shows the current number. isSkip adds a right-hand button that leaves for another screen. When a
 * code has been sent, a 60-second countdown runs on the handler and keeps the send view disabled,
 * and onDestroy removes any pending post. After a successful bind, the cached member record gets
 * the new number and an event is posted. The screen closes once member info has been fetched
 * again.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.videogame.VerticalVideoActivity;
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.ui.manager.presenter.BindPhonePresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {

    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    /**
     * Set from the presenter's reply in getVerifyCodeSuccess.
     */
    String verifyCode = "";//验证码
    String title="";  //标题标识   0是在游戏内绑定手机   1是更改绑定手机号   2是在游戏外绑定手机号
    /**
     * Copied from the "type" extra in initView, default 0. Values other than 0, 1 and 2 leave
     * title empty and make bindSuccess show no toast.
     */
    int type=0;
    /**
     * The extra keys must match those read in initView. The phone extra is only shown when type is
     * 1.
     */
    public static void startAction(Context context, boolean isSkip,String phone,int type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("isSkip", isSkip);
        intent.putExtra("type",type);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bind_phone;
    }

    @Override
    public void initView() {
        type=getIntent().getIntExtra("type",0);
        if (type==0){
            title=getString(R.string.yybdsj);
        }else if (type==1){
            title=getString(R.string.gyjbsjh);
            // The hint is two resource strings with the number passed to startAction placed
            // between them.
            String formatText=getString(R.string.gyqsr)+getIntent().getStringExtra("phone")+getString(R.string.gyqqsjhjb);
            SpannableString spannableString=new SpannableString(formatText);
            // Applies size 13 to the whole hint. The true argument makes the unit dip rather than
            // pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(13,true),0,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            loginPhoneEdit.setHint(spannableString);
        }else if (type==2){
            title=getString(R.string.gybdxsj);
        }
        // Back in the title bar closes the screen without binding.
        showTitle(title,new OnNoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        boolean isSkip = getIntent().getBooleanExtra("isSkip", false);

        // The skip button appears only when isSkip is true. It opens VerticalVideoActivity if
        // DataUtil.android_store_code returns true, otherwise MainActivity, and closes this screen
        // either way.
        if (isSkip) {
            showRightBtn(getString(R.string.yytg), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (DataUtil.android_store_code(mContext)) {
                        startActivity(VerticalVideoActivity.class);
                        finish();
                    } else {
                        startActivity(MainActivity.class);
                        finish();
                    }
                }
            });
        }
    }


    /**
     * One handler serves both views. The phone is trimmed, and the code is read as typed.
     */
    @OnClick({R.id.send_code_text, R.id.save_btn})
    public void onViewClicked(View view) {

        String phone = loginPhoneEdit.getText().toString().trim();
        String code = loginCodeEdit.getText().toString().toString();
        switch (view.getId()) {

            case R.id.send_code_text: //发送验证码
                if (StringUtil.isEmpty(phone)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }

                // A code is requested only for numbers that pass FormatUtil.isMobileNO. The
                // presenter answers through getVerifyCodeSuccess.
                if (FormatUtil.isMobileNO(phone)) { // 发送验证码
                    mPresenter.getVerifyCode(phone);
                } else {
                    showShortToast(getString(R.string.yysjgsyw));
                }

                break;

            // Checks run in order: empty phone, bad format, then empty code. The first failure
            // shows its toast and returns before bindPhone is called.
            case R.id.save_btn: //保存
                if (StringUtil.isEmpty(phone)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }


                if (!FormatUtil.isMobileNO(phone)) {
                    showShortToast(getString(R.string.yysjgsyw));
                    return;
                }

                if (StringUtil.isEmpty(code)) {
                    showShortToast(getString(R.string.yyyzmbnwk));
                    return;
                }

                mPresenter.bindPhone(phone, code);

                break;
        }
    }

    @Override
    public void getVerifyCode() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo info) {

        verifyCode = info.getVerify_code();
        showShortToast(getString(R.string.yyyzmfs));

        // Resetting to 60 and running the task at once shows "59s" immediately. It then ticks once
        // a second down to "0s", and a second later the send label returns and the view is enabled
        // again.
        countdown = 60;
        countdownTask.run();
    }

    @Override
    public void bindFail() {

    }

    @Override
    public void bindSuccess(LoginInfo info) {
        // Writes the number still in the field into the record stored under sp_key_member_info,
        // before the server refresh below.
        MemberInfo memberInfos = DataUtil.getMemberInfo(mContext);
        memberInfos.setMobile(loginPhoneEdit.getText().toString().trim());
        SPUtils.setSharedObjectData(mContext, "sp_key_member_info", memberInfos);
        if (type==0){
            showShortToast(getString(R.string.yysjbdcg));
        }else if (type==1){
            showShortToast(getString(R.string.gyjbcg));
        }else if (type==2){
            showShortToast(getString(R.string.yysjbdcg));
        }

        // Posts the Integer 1000 on the default EventBus, for subscribers of Integer events.
        EventBus.getDefault().post(1000);

        // The screen finishes only when DataRequestUtil delivers the refreshed member, so it stays
        // open until then.
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo member) {
                finish();
            }
        });
    }

    /**
     * Seconds left on the send-code view. It is reset to 60 before each countdown.
     */
    int countdown = 60;

    /**
     * Each run decrements countdown, shows it, and re-posts itself after 1000 ms until countdown
     * is 0. At 0 it restores the label and enables the view. Any exception is caught and ignored,
     * which also stops further posts.
     */
    Runnable countdownTask = new Runnable() {
        public void run() {
            try {

                if (countdown > 0) {
                    countdown = countdown - 1;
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
     * Built on the thread that creates the activity, so the countdown runs on that thread's
     * looper.
     */
    Handler handler = new Handler() {
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a pending countdown post so the task cannot update views after the activity is
        // gone.
        handler.removeCallbacks(countdownTask);

        if (countdownTask != null) {
            countdownTask = null;
        }
    }
}
