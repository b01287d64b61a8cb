/*
 * Builds the app's bottom-bar screen on the legacy TabActivity/TabHost, where each tab runs a
 * child activity. Five custom buttons map to fixed tab indices. showTab both switches the TabHost
 * and marks the matching button as selected. Integer events posted on the default EventBus let
 * other screens switch tabs, forward a String event after switching, or open a promotion or
 * first-charge page. The activity registers with the bus in onCreate and unregisters in onDestroy.
 */
package com.cyberia.game.ui.main.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import de.greenrobot.event.EventBus;

/**
 * 主界面：底部五个按钮切换的标签页
 * 首页(HandPickActivity)、游戏(GamePageActivity)、礼包(MenuThreeActivity)、我的(MenuFourActivity)、交易(HomeTradeActivity)
 */
public class MainActivity extends TabActivity {

    /**
     * These indices must follow the order of the addTab calls in onCreate, because TabHost numbers
     * tabs by insertion order.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_GAME = 1;
    private static final int TAB_GIFT = 2;
    private static final int TAB_MINE = 3;
    private static final int TAB_TRADE = 4;

    /**
     * ButterKnife fills these fields in bind(this), so they are null until onCreate has bound
     * them.
     */
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.first_radio_img)
    ImageView firstRadioImg;
    @BindView(R.id.first_radio_text)
    TextView firstRadioText;
    @BindView(R.id.first_radio_btn)
    LinearLayout firstRadioBtn;
    @BindView(R.id.second_radio_img)
    ImageView secondRadioImg;
    @BindView(R.id.second_radio_text)
    TextView secondRadioText;
    @BindView(R.id.second_radio_btn)
    LinearLayout secondRadioBtn;
    @BindView(R.id.three_radio_img)
    ImageView threeRadioImg;
    @BindView(R.id.three_radio_text)
    TextView threeRadioText;
    @BindView(R.id.three_radio_btn)
    LinearLayout threeRadioBtn;
    @BindView(R.id.four_radio_img)
    ImageView fourRadioImg;
    @BindView(R.id.five_radio_img)
    ImageView five_radio_img;
    @BindView(R.id.four_radio_text)
    TextView fourRadioText;
    @BindView(R.id.four_radio_btn)
    LinearLayout fourRadioBtn;
    @BindView(R.id.five_radio_btn)
    LinearLayout five_radio_btn;
    @BindView(R.id.menu_parent)
    LinearLayout menuParent;

    /**
     * Set from getTabHost() in onCreate before any tab is added; addTab and showTab both depend on
     * it.
     */
    private TabHost tabHost;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a start from a non-activity context. CLEAR_TOP removes any
     * activities stacked above an existing MainActivity in the task.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind and getTabHost, since both look up views
        // in it.
        setContentView(R.layout.act_main_tab);
        ButterKnife.bind(this);
        // From here on, Integer posts on the default bus reach onEventMainThread.
        EventBus.getDefault().register(this);

        tabHost = getTabHost();
        addTab("home", HandPickActivity.class);
        addTab("game", GamePageActivity.class);
        addTab("gift", MenuThreeActivity.class);
        addTab("mine", MenuFourActivity.class);
        addTab("trade", HomeTradeActivity.class);
        showTab(TAB_HOME);
    }

    private void addTab(String tag, Class<?> cls) {
        // Each tab's content is an Intent, so TabHost launches the class as an embedded child
        // activity. The tag also serves as the indicator label.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, cls)));
    }

    @OnClick({R.id.first_radio_btn, R.id.second_radio_btn, R.id.three_radio_btn, R.id.four_radio_btn, R.id.five_radio_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_radio_btn:
                showTab(TAB_HOME);
                break;
            case R.id.second_radio_btn:
                showTab(TAB_GAME);
                break;
            case R.id.three_radio_btn:
                showTab(TAB_GIFT);
                break;
            case R.id.four_radio_btn:
                showTab(TAB_MINE);
                break;
            case R.id.five_radio_btn:
                showTab(TAB_TRADE);
                break;
        }
    }

    /**
     * Each view compares the index with its own constant, so exactly one button is marked
     * selected. For example, index 4 clears the first four pairs and selects only five_radio_img,
     * the one button with no bound text view.
     */
    private void showTab(int index) {
        tabHost.setCurrentTab(index);
        firstRadioImg.setSelected(index == TAB_HOME);
        firstRadioText.setSelected(index == TAB_HOME);
        secondRadioImg.setSelected(index == TAB_GAME);
        secondRadioText.setSelected(index == TAB_GAME);
        threeRadioImg.setSelected(index == TAB_GIFT);
        threeRadioText.setSelected(index == TAB_GIFT);
        fourRadioImg.setSelected(index == TAB_MINE);
        fourRadioText.setSelected(index == TAB_MINE);
        five_radio_img.setSelected(index == TAB_TRADE);
    }

    /**
     * 其他页面（首页、网页）通过 EventBus 发送的整数切换标签或弹出活动
     */
    public void onEventMainThread(Integer event) {
        // Codes not listed, such as 1 or 10, fall to default and do nothing. Codes 5 and 9 share
        // the trade tab.
        switch (event) {
            case 3://开服表
                showTab(TAB_GAME);
                // The tab switches first, then a String event goes out on the same bus to any
                // String subscriber.
                EventBus.getDefault().post("开服表");
                break;
            case 4://应用首页
                showTab(TAB_HOME);
                break;
            case 5://交易
            case 9://首页更多交易
                showTab(TAB_TRADE);
                break;
            case 6://游戏
                showTab(TAB_GAME);
                break;
            case 7://排行榜
                showTab(TAB_GAME);
                EventBus.getDefault().post("排行榜");
                break;
            case 12://新游
                showTab(TAB_GAME);
                EventBus.getDefault().post("新游榜");
                break;
            case 8://首次打开弹窗
                // DataUtil.getIsActivity chooses the dialog. When it is true, confirming the
                // promotion dialog opens AdWebViewActivity. Otherwise the first-charge dialog's
                // confirm goes through openFirstCharge.
                if (DataUtil.getIsActivity(this)) {
                    DialogUtil.showWuYiActivityView(this, new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            AdWebViewActivity.startAction(MainActivity.this, "nulls");
                        }
                    });
                } else {
                    DialogUtil.showShouChongView(this, new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            openFirstCharge();
                        }
                    });
                }
                break;
            case 11://首页活动图标
                if (DataUtil.getIsActivity(this)) {
                    // This is the same choice as case 8, but the icon opens the target directly,
                    // with no dialog.
                    AdWebViewActivity.startAction(this, "nulls");
                } else {
                    openFirstCharge();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A logged-in user goes to PayWebActivity with argument 1. Anyone else is sent to
     * LoginActivity and has to trigger the action again after logging in.
     */
    private void openFirstCharge() {
        if (DataUtil.isLogin(this)) {
            PayWebActivity.startAction(this, 1);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
