package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.interfaces.ServiceCallBack;
import com.cyberia.game.ui.TestActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.CurrencyDetailActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.widget.GuideView;

/**
 * The "my" tab: shows the signed-in member's profile, balances and badges, and routes each entry
 * to its screen, sending most of them to LoginActivity when nobody is signed in.
 */
public class MenuFourActivity extends BasefActivity {

    @BindView(R.id.message_unread_text)
    TextView messageUnreadText;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.my_msg_parent)
    ImageView myMsgParent;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.user_name_text)
    TextView userNameText;
    @BindView(R.id.account_parent)
    LinearLayout accountParent;
    @BindView(R.id.ptb_text)
    TextView ptbText;
    @BindView(R.id.my_ptb_parent)
    LinearLayout myPtbParent;
    @BindView(R.id.jb_text)
    TextView jbText;
    @BindView(R.id.my_jb_parent)
    LinearLayout myJbParent;
    @BindView(R.id.hdmx_parent)
    LinearLayout hdmxParent;
    @BindView(R.id.task_icon)
    ImageView taskIcon;
    @BindView(R.id.task_center_parent)
    LinearLayout taskCenterParent;
    @BindView(R.id.my_gift_parent)
    LinearLayout myGiftParent;
    @BindView(R.id.my_flsq_parent)
    LinearLayout myFlsqParent;
    @BindView(R.id.my_game_parent)
    LinearLayout myGameParent;
    @BindView(R.id.account_safe_parent)
    LinearLayout accountSafeParent;
    @BindView(R.id.setting_parent)
    ImageView settingParent;
    @BindView(R.id.tv_phone_text)
    TextView tv_phone_text;
    @BindView(R.id.tv_str)
    TextView tv_str;
    @BindView(R.id.gold_hint_img)
    ImageView goldHintImg;
    @BindView(R.id.gold_hint_parent)
    LinearLayout goldHintParent;
    @BindView(R.id.ll_yaoqing)
    LinearLayout ll_yaoqing;
    @BindView(R.id.ll_zhaunyi)
    LinearLayout ll_zhaunyi;
    @BindView(R.id.my_service_parent)
    LinearLayout myServiceParent;
    @BindView(R.id.qq_qun_parent)
    LinearLayout qqQunParent;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.ll_user_name)
    LinearLayout ll_user_name;
    @BindView(R.id.ll_tv_phone)
    LinearLayout ll_tv_phone;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.rl_play)
    RelativeLayout rl_play;
    @BindView(R.id.tv_zqgz)
    TextView tv_zqgz;
    @BindView(R.id.ll_qiandao)
    RelativeLayout ll_qiandao;
    @BindView(R.id.tv_vip_center)
    LinearLayout vipImg;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;
    @BindView(R.id.ll_daijin)
    LinearLayout ll_daijin;
    @BindView(R.id.test_h5_text)
    TextView testH5text;
    @BindView(R.id.tv_yueka)
    TextView tv_yueka;
    @BindView(R.id.cangcang_center)
    LinearLayout cangcang_center;
    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;
    @BindView(R.id.ll_topbg)
    RelativeLayout ll_topbg;
    @BindView(R.id.ll_ptjs)
    LinearLayout ll_ptjs;
    @BindView(R.id.rl_plays)
    RelativeLayout rl_plays;
    @BindView(R.id.rl_touxs)
    RelativeLayout rl_touxs;
    @BindView(R.id.isMy_box)
    CheckBox isMyBox;
    @BindView(R.id.test_gm_text)
    TextView test_gm_text;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.ll_xhhs)
    LinearLayout ll_xhhs;
    @BindView(R.id.ll_tousu)
    LinearLayout ll_tousu;


    /**
     * Filled asynchronously by getContactInformation in initView; it stays null until that
     * callback runs, so the QQ group entry checks for null before use.
     */
    ServiceInfo serviceInfo;

    GuideView taskGuideView;
    GuideView vipGuideView;

    @Override
    public int getLayoutId() {
        return R.layout.act_menu_four;
    }

    @Override
    public void initView() {
        // The test entries and the channel checkbox appear only when the is_merge_app resource is
        // true; otherwise they are hidden and get no listeners.
        if (getResources().getBoolean(R.bool.is_merge_app) ) {
            testH5text.setVisibility(View.VISIBLE);
            test_gm_text.setVisibility(View.VISIBLE);
            isMyBox.setVisibility(View.VISIBLE);
            boolean isCheckBox=SPUtils.getSharedBooleanData(mContext,"sp_key_channel",false);
            if (isCheckBox){
                isMyBox.setChecked(true);
            }else {
                isMyBox.setChecked(false);
            }
            // The toggle is only persisted under "sp_key_channel"; this screen changes nothing
            // else, and the toast is the only feedback.
            isMyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SPUtils.setSharedBooleanData(mContext,"sp_key_channel",isChecked);
                    showShortToast(getString(R.string.yyqtcyycxjr));
                }
            });
            testH5text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DataUtil.isLogin(mContext)) {
                        TestActivity.startAction(mContext, true);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            });
            test_gm_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DataUtil.isLogin(mContext)) {
                        TestActivity.startAction(mContext, false);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            });
        }else {
            isMyBox.setVisibility(View.GONE);
            testH5text.setVisibility(View.GONE);
            test_gm_text.setVisibility(View.GONE);
        }
        // The result is not shown anywhere, only kept for the QQ group click; a late or failed
        // response leaves serviceInfo null.
        DataRequestUtil.getInstance(mContext).getContactInformation(new ServiceCallBack() {
            @Override
            public void getCallBack(ServiceInfo serviceInfo) {
                MenuFourActivity.this.serviceInfo = serviceInfo;
            }
        });
    }

    /**
     * getIdentifier returns 0 when the platform lacks "status_bar_height", and
     * getDimensionPixelSize(0) then throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void initGuideView() {
        // The guide runs only for version code 10, exactly; any other build returns before
        // touching the first-show flag.
        if (DeviceUtil.getVersionCode(mContext) != 10) {
            return;
        }

        // The flag defaults to true, so the guide shows on the first visit. It is cleared before
        // anything is shown, so leaving mid-guide does not bring it back.
        if (!SPUtils.getSharedBooleanData(mContext, "sp_key_is_new_mypage", true)) {
            return;
        }

        SPUtils.setSharedBooleanData(mContext, "sp_key_is_new_mypage", false);
        View taskView = LayoutInflater.from(mContext).inflate(R.layout.view_guide_task, null);
        View vipView = LayoutInflater.from(mContext).inflate(R.layout.view_guide_vip, null);


        // This click listener reads vipGuideView, which is assigned below; that works because the
        // listener runs only after both guides are built. The task guide goes first and hands over
        // to the VIP guide.
        taskGuideView = GuideView.Builder
                .newInstance(this)
                .setTargetView(taskIcon)//设置目标
                .setCustomGuideView(taskView)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.ELLIPSE)

                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        taskGuideView.hide();
                        vipGuideView.show();
                    }
                })
                .build();

        vipGuideView = GuideView.Builder
                .newInstance(this)
                .setTargetView(vipImg)//设置目标
                .setCustomGuideView(vipView)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.ELLIPSE)

                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        vipGuideView.hide();
                    }
                })
                .build();

        // The VIP guide is shifted by -360 on the Y axis from where it would otherwise be placed.
        vipGuideView.setOffsetY(-360);

        // Only the first guide is shown here; the second is shown from the first one's click.
        taskGuideView.show();
    }

    @OnClick({R.id.ll_activity,R.id.gold_hint_img,R.id.ll_xhhs,R.id.setting_parent, R.id.my_msg_parent, R.id.account_parent, R.id.ll_qiandao, R.id.tv_vip_center, R.id.my_ptb_parent, R.id.my_jb_parent, R.id.tv_yueka
            , R.id.task_center_parent, R.id.my_flsq_parent, R.id.ll_daijin, R.id.cangcang_center, R.id.my_gift_parent, R.id.ll_zhaunyi, R.id.ll_yaoqing, R.id.my_game_parent
            , R.id.hdmx_parent, R.id.account_safe_parent, R.id.qq_qun_parent, R.id.my_service_parent,R.id.ll_tousu,R.id.ll_ptjs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_activity:
                startActivity(new Intent(mContext, ActivityCenterActivity.class));
                break;
            case R.id.gold_hint_img:
                // Clearing this flag keeps the gold hint hidden on later resumes, since onResume
                // reads it with a default of true.
                SPUtils.setSharedBooleanData(mContext, "sp_key_is_get_mission_first_open", false);
                goldHintParent.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_xhhs:
                // Checked in order: login, then a bound mobile number, then both ID card and real
                // name. Each missing step opens its own screen and stops there.
                if (DataUtil.isLogin(mContext)) {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        showShortToast(getString(R.string.gyqrshssj));
                        startActivity(BindPhoneActivity.class);
                        return;
                    }
                    if(StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())){
                        showShortToast(getString(R.string.gyqrshs));
                        startActivity(IdentityCardActivity.class);
                        return;
                    }
                    startActivity(TrumpetRecyclingActivity.class);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.setting_parent:
                startActivity(SettingActivity.class);
                break;
            case R.id.my_msg_parent:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(MessageNewListActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.account_parent:
                if (DataUtil.isLogin(mContext)) {
                    SelfPageActivity.startAction(mContext, DataUtil.getUserId(mContext), true, "0");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_qiandao:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(TaskWebActivity.class);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_vip_center:
                if (DataUtil.isLogin(mContext)) {
                    PayWebActivity.startAction(mContext, 4);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.my_ptb_parent:
                if (DataUtil.isLogin(mContext)) {
                    PayWebActivity.startAction(mContext, 1);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_jb_parent:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(TaskWebActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_yueka:
                if (DataUtil.isLogin(mContext)) {
                    // The path is appended to pay_server with no separator, so that resource has
                    // to supply the trailing slash.
                    AdWebViewActivity.startAction(mContext, getResources().getString(R.string.pay_server) + "home/monthCard/");
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.task_center_parent:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(TaskWebActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_flsq_parent:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, FlsqAlreadyActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_daijin:
                if (DataUtil.isLogin(mContext)) {
                    VoucherActivity.startAction(mContext);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.cangcang_center:
                if (DataUtil.isLogin(mContext)) {
                    DealCollectActivity.startAction(mContext);

                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.my_gift_parent:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(MyGiftActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_zhaunyi:
                // Opens without a login check, unlike the invite entry below, which uses mode 2.
                WebViewActivity.startAction(mContext, 1);
                break;
            case R.id.ll_yaoqing:
                if (DataUtil.isLogin(mContext)) {
                    WebViewActivity.startAction(mContext, 2);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.my_game_parent:
                DownManagerNewActivity.startAction(mContext);
                break;
            case R.id.hdmx_parent:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(CurrencyDetailActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.account_safe_parent:
                if (DataUtil.isLogin(mContext)) {
                    startActivity(AccountSafeActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.qq_qun_parent:
                // serviceInfo is null until the contact request returns, or if it fails.
                if (serviceInfo != null) {
                    // The QQ client is checked before the group key, so without QQ the install
                    // message wins even when no group is set.
                    if (!DeviceUtil.isQQClientAvailable(mContext)) {
                        showShortToast(getString(R.string.yybjwazqq));
                        return;
                    }
                    Log.e("xxxxxx", "onViewClicked: " + serviceInfo.getGame_group_key());
                    if (serviceInfo.getGame_group_key() == null || TextUtils.isEmpty(serviceInfo.getGame_group_key())) {
                        showLongToast(getString(R.string.yyzwqqq));
                    } else {
                        // Only keys longer than 120 characters are passed to joinQQGroup; shorter,
                        // non-empty keys get the same "no group" message as an empty key.
                        if (serviceInfo.getGame_group_key().length() > 120) {
                            DeviceUtil.joinQQGroup(mContext, serviceInfo.getGame_group_key());
                        } else {
                            showLongToast(getString(R.string.yyzwqqq));
                        }
                    }
                } else {
                    showShortToast(getString(R.string.yyhqxxsb));
                }
                break;
            case R.id.my_service_parent:
                WebViewActivity.startAction(mContext, 3);
                break;
            case R.id.ll_tousu:
                if(DataUtil.isLogin(mContext)){
                    ComplaintFeedbackActivity.startAction(mContext);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            //平台简介
            case R.id.ll_ptjs:
                // Opening the intro also clears the badge flag and hides rl_plays at once;
                // onResume keeps it hidden from then on.
                PTVideoActivity.startAction(mContext,DataUtil.getvideo_url(mContext));
                SPUtils.setSharedBooleanData(mContext,"sp_key_is_get_ptjs",false);
                rl_plays.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the header from the cached MemberInfo. onResume calls it twice: once right away with
     * stored data and again after the refresh returns. Every view it touches is set in both
     * branches, so a logout clears what a previous run showed.
     */
    private void showData() {
        if (DataUtil.isLogin(mContext)) {
            MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
            ll_tv_phone.setVisibility(View.VISIBLE);
            ll_user_name.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
                ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getIcon_link(), R.mipmap.avatar_default);
            } else {
                avatarImage.setImageResource(R.mipmap.avatar_default);
            }
            if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
                nickNameText.setText(DataUtil.getMemberInfo(mContext).getNick_name());
            } else {
                nickNameText.setText(getString(R.string.yyzwnc));
            }

            if (!StringUtil.isEmpty(memberInfo.getMobile())) {
                tv_phone_text.setText(getString(R.string.yysjhwh) + DataUtil.getMemberInfo(mContext).getMobile());
            } else {
                tv_phone_text.setText(getString(R.string.yyshjzwbd));
            }
            // Only the string "1" counts as signed in; null or anything else shows the unsigned
            // label.
            if (("1").equals(memberInfo.getIs_sign())){
                tv_zqgz.setText("已签到");
            }else {
                tv_zqgz.setText("签到");
            }
            // A null voucher count leaves rl_play as it was. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException. Zero or negative hides it.
            if ( memberInfo.getAvailable_voucher() != null){
                if (Integer.parseInt(memberInfo.getAvailable_voucher())  > 0) {
                    rl_play.setVisibility(View.VISIBLE);
                    play.setText(DataUtil.getMemberInfo(mContext).getAvailable_voucher());
                }else {
                    rl_play.setVisibility(View.GONE);
                }
            }

            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText(getString(R.string.yyzhwh) + DataUtil.getMemberInfo(mContext).getMember_name());
            if (!StringUtil.isEmpty(memberInfo.getPlatform_coins())) {
                ptbText.setText(memberInfo.getPlatform_coins());
            } else {
                // An empty or null balance shows "0.00", the same text used when logged out.
                ptbText.setText("0.00");
            }
            if (!StringUtil.isEmpty(memberInfo.getGold_coins())) {
                jbText.setText(memberInfo.getGold_coins());
            } else {
                jbText.setText("0.00");
            }
            // Only the exact empty string hides the VIP icon; null goes to the else branch and is
            // passed to setmyVipImageView.
            if ("".equals(memberInfo.getVip_level())) {
                vipIcon.setVisibility(View.GONE);
                tv_str.setVisibility(View.VISIBLE);
            } else {
                tv_str.setVisibility(View.GONE);
                vipIcon.setVisibility(View.VISIBLE);
                DataUtil.setmyVipImageView(memberInfo.getVip_level(), vipIcon, hgIcon);
            }

        } else {
            tv_str.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.GONE);
            nickNameText.setText(getString(R.string.yynologin));
            ll_tv_phone.setVisibility(View.GONE);
            rl_play.setVisibility(View.GONE);
            ll_user_name.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
            hgIcon.setVisibility(View.GONE);
            avatarImage.setImageResource(R.mipmap.avatar_default);
            ptbText.setText("0.00");
            jbText.setText("0.00");
            tv_zqgz.setText("签到");

        }

        // INVISIBLE keeps the intro entry's space in the layout; the month card entry below uses
        // GONE and gives its space up.
        if(DataUtil.getis_open_intro(mContext)){
            ll_ptjs.setVisibility(View.VISIBLE);
        }else {
            ll_ptjs.setVisibility(View.INVISIBLE);
        }
        if (DataUtil.getMonthcard(mContext)){
            tv_yueka.setVisibility(View.VISIBLE);
        }else {
            tv_yueka.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the config on every resume; showData reads the intro and month card switches
        // from DataUtil, so a change is seen on a later showData run.
        DataRequestUtil.getInstance(mContext).getConfigData();

        // Both flags default to true, so the gold hint and the intro badge show until their own
        // click handlers clear them.
        if (SPUtils.getSharedBooleanData(mContext, "sp_key_is_get_mission_first_open", true)) {
            goldHintParent.setVisibility(View.VISIBLE);
        } else {
            goldHintParent.setVisibility(View.INVISIBLE);
        }
        if (SPUtils.getSharedBooleanData(mContext, "sp_key_is_get_ptjs", true)) {
            rl_plays.setVisibility(View.VISIBLE);
        } else {
            rl_plays.setVisibility(View.GONE);
        }
        // Draws the cached state first so the screen is not blank while getMemberInfo is in
        // flight; the callback ignores its argument and redraws from DataUtil.
        showData();
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo info) {
                showData();
            }
        });
        DataRequestUtil.getInstance(mContext).getMessageUnReadNum(new MessageNumCallBack() {
            @Override
            public void getCallBack(String unreadNum) {
                // An empty or null count hides the badge. A non-numeric count makes
                // Integer.parseInt throw NumberFormatException. "0" or less also hides it.
                if (!StringUtil.isEmpty(unreadNum)) {
                    if (Integer.parseInt(unreadNum) > 0) {
                        messageUnreadText.setVisibility(View.VISIBLE);
                        messageUnreadText.setText(unreadNum);
                    } else {
                        messageUnreadText.setVisibility(View.GONE);

                    }
                } else {
                    messageUnreadText.setVisibility(View.GONE);
                }
            }
        });
    }
}
