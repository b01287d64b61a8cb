/*
 * Shows one game-account trade listing and lets the user share it, collect or uncollect it,
 * resubmit it or start buying it. initView reads the trade id from the launching Intent, asks
 * TradeDetailPresenter for the detail, and keeps the content hidden until the presenter calls back
 * getTradeDetailSuccess. That callback stores the result in tradeDetail and fills every section
 * from it. The share, collect and buy handlers all read that shared field and check it for null
 * first. Collect and uncollect results come back through their own success callbacks, which reload
 * the detail and post an EventBus event; a failed load closes the screen.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.ShareCallBack;
import com.cyberia.game.ui.main.adapter.GridViewAdapter;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.TradedListActivity;
import com.cyberia.game.ui.manager.adapter.TradeGameDetailAdapter;
import com.cyberia.game.ui.manager.contract.TradeDetailContract;
import com.cyberia.game.ui.manager.presenter.TradeDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ShareSDKUtil;
import com.cyberia.game.widget.ExpandListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view, receiving detail and collect results, and as the item click
 * listener for the related-trades list.
 */
public class TradeDetailActivity extends BaseActivity<TradeDetailPresenter> implements AdapterView.OnItemClickListener,TradeDetailContract.View{
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.trade_checked_icon)
    ImageView tradeCheckedIcon;
    @BindView(R.id.trade_title_text)
    TextView tradeTitleText;
    @BindView(R.id.ensure_btn)
    Button ensureBtn;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_intro)
    TextView gameIntro;
    @BindView(R.id.trade_xh_text)
    TextView tradeXhText;
    @BindView(R.id.trade_full_list_view)
    ExpandListView tradeFullListView;
    @BindView(R.id.trade_pwd_text)
    TextView tradePwdText;
    @BindView(R.id.trade_price_text)
    TextView tradePriceText;
    @BindView(R.id.trade_time_type)
    TextView tradeTimeType;
    @BindView(R.id.trade_time_text)
    TextView tradeTimeText;
    @BindView(R.id.trade_charge_text)
    TextView tradeChargeText;
    @BindView(R.id.trade_content_text)
    TextView tradeContentText;
    @BindView(R.id.pic_parent)
    GridView picParent;
    @BindView(R.id.trade_fail_text)
    TextView tradeFailText;
    @BindView(R.id.trade_fail_parent)
    LinearLayout tradeFailParent;
    @BindView(R.id.trade_view_parent)
    LinearLayout tradeViewParent;
    @BindView(R.id.title_view_parent)
    LinearLayout titleViewParent;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.down_img)
    ImageView downImg;
    @BindView(R.id.trade_qf_text)
    TextView tradeQfText;
    @BindView(R.id.pwd_parent)
    LinearLayout pwdParent;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.trade_device_type_text)
    TextView tradeDeviceTypeText;
    @BindView(R.id.game_info_parent)
    LinearLayout gameInfoParent;
    private   boolean isFistLoad=true;
    @BindView(R.id.jiantou)
    TextView jiantou;
    @BindView(R.id.rl_gengduo)
    RelativeLayout rl_gengduo;

    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.asd)
    LinearLayout tradeListParent;
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    /**
     * Sets a white status bar as a side effect before handing the layout id to BaseActivity.
     */
    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_trade_detail;
    }
   /**
    * Both the visibility of downText here and the game-info click in getTradeDetailSuccess depend
    * on the same DataUtil.android_store_code check, so the two stay consistent.
    */
   @Override
    public void initView() {
       if(DataUtil.android_store_code(mContext)){
           downText.setVisibility(View.GONE);
       }else {
           downText.setVisibility(View.VISIBLE);
       }
       relatedTradeAdapter = new TradeGameDetailAdapter(mContext);
       tradeFullListView.setOnItemClickListener(this);
       tradeFullListView.setAdapter(relatedTradeAdapter);
       // Hidden until getTradeDetailSuccess makes it visible, so no empty fields show while
       // loading.
       tradeViewParent.setVisibility(View.GONE);
       // The id comes from the "tradeId" extra that startAction puts in, and the same extra is
       // read again for every later reload and collect call.
       mPresenter.getTradeDetail(true,getIntent().getStringExtra("tradeId"));
       rl_gengduo.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Opens the traded list for the game name taken from the loaded detail.
               TradedListActivity.startAction(mContext,true,tradeDetail.getGame_info().getGame_name());
           }
       });
    }
    /**
     * Replaced with a new adapter on every successful load.
     */
    GridViewAdapter screenshotAdapter;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen, and
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task. The
     * related-trades click in onItemClick also uses this method.
     */
    public static void startAction(Context context, String id,String gameName) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tradeId", id);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Handles back, share and collect taps; share and collect send a logged-out user to
     * LoginActivity instead.
     */
    @OnClick({R.id.back_img, R.id.share_img, R.id.down_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                if (DataUtil.isLogin(mContext)) {
                    if (tradeDetail != null) {
                        // The share dialog reports the chosen channel as an int, which goes
                        // straight to ShareSDKUtil with the trade's detail URL, title and content.
                        DialogUtil.showShareView(mContext, new ShareCallBack() {
                            @Override
                            public void getCallBack(int type) {
                                String shareUrl=tradeDetail.getTrade_detail_url();
                                String title =tradeDetail.getTitle();
                                String name=tradeDetail.getContent();
                                ShareSDKUtil.share(mContext,type,shareUrl,title,name);
                            }
                        });
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.down_img:
                if (DataUtil.isLogin(mContext)) {
                    if (tradeDetail == null) {
                        break;
                    }
                    // An is_collected value of "0" means not yet collected; any other value
                    // triggers a cancel. A tap before tradeDetail is loaded does nothing.
                    if("0".equals(tradeDetail.getIs_collected())){
                        mPresenter.getCollectTrade(getIntent().getStringExtra("tradeId"));
                    }else {
                        mPresenter.getCancelCollectTrade(getIntent().getStringExtra("tradeId"));
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * The detail is reloaded so that tradeDetail.is_collected matches the server, because the next
     * down_img tap reads that field to choose collect or cancel. The selected state is set at once
     * so the icon changes before the reload returns.
     */
    @Override
    public void getCollectTradeSuccess() {
        mPresenter.getTradeDetail(true, getIntent().getStringExtra("tradeId"));
        showShortToast(getString(R.string.yycollectioned));
        downImg.setSelected(true);
        // The same fixed string is posted on both collect and cancel, so subscribers elsewhere get
        // one event type for either change.
        EventBus.getDefault().post("游戏交易收藏");
    }

    /**
     * Mirrors getCollectTradeSuccess with the icon deselected; the reload then sets the selection
     * again from is_collected.
     */
    @Override
    public void getCancelCollectTradeSuccess() {
        mPresenter.getTradeDetail(true, getIntent().getStringExtra("tradeId"));
        showShortToast(getString(R.string.yyqxsc));
        downImg.setSelected(false);
        EventBus.getDefault().post("游戏交易收藏");
    }

    /**
     * Only statuses 2 and 3 do anything here; -1, 0 and 1 fall through. check_status must be an
     * integer string, because Integer.parseInt throws on anything else.
     */
    @OnClick(R.id.ensure_btn)
    public void onViewClicked() {
        if (tradeDetail != null) {
            switch (Integer.parseInt(tradeDetail.getCheck_status())) {
                case -1:
                    break;
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    // getTradeDetailSuccess shows this button for status 2 only to the seller, and
                    // this branch passes the whole detail to TradeSubmitActivity and closes this
                    // screen.
                    TradeSubmitActivity.startAction(mContext, tradeDetail);
                    finish();
                    break;
                case 3:
                    if (DataUtil.isLogin(mContext)) {
                        // The seller cannot buy their own listing. getTradeDetailSuccess already
                        // hides the button for the seller in status 3, and this check still guards
                        // the action.
                        if (!StringUtil.isEmpty(tradeDetail.getSeller_username()) && tradeDetail.getSeller_username().equals(DataUtil.getMemberInfo(mContext).getMember_name())) {
                            showShortToast(getString(R.string.yywfgmzjsp));
                            return;
                        }
                        // A bound mobile number is required before buying. Without one, the user
                        // is sent to BindPhoneActivity and this screen stays open.
                        if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                            showShortToast(getString(R.string.yyxbdsjhcnm));
                             startActivity(BindPhoneActivity.class);
                        } else {
                            // Device type "2" gets an extra confirmation dialog first. Once
                            // confirmed, the MJBD dialog appears after an 800 ms delay on the
                            // handler. Other device types go straight to the MJBD dialog.
                            if("2".equals(tradeDetail.getGame_device_type())){
                                DialogUtil.showDialogWithCancelView(mContext, getString(R.string.yypgzh), getString(R.string.yycancle),  getString(R.string.yyjxgm), new CommonCallBack() {
                                    @Override
                                    public void getCallBack() {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtil.showMJBDView(mContext, new CommonCallBack() {
                                                    @Override
                                                    public void getCallBack() {
                                                        // Confirming opens PayWebActivity with type 3 and
                                                        // this trade's id, then closes the detail screen.
                                                        PayWebActivity.startAction(mContext, 3, tradeDetail.getTrade_id());
                                                        finish();
                                                    }
                                                });
                                            }
                                        }, 800);

                                    }
                                });
                            }else {
                                DialogUtil.showMJBDView(mContext, new CommonCallBack() {
                                    @Override
                                    public void getCallBack() {
                                        PayWebActivity.startAction(mContext, 3, tradeDetail.getTrade_id());
                                        finish();
                                    }
                                });
                            }

                        }
                    } else {
                        // A logged-out buyer is sent to login and this screen is closed, so it is
                        // not left behind in the back stack.
                        startActivity(LoginActivity.class);
                        finish();
                    }
                    break;
            }
        }
    }
/**
 * Created with the no-argument constructor while the activity is built, so it posts to the main
 * thread's Looper and the delayed dialog runs on the UI thread.
 */
Handler handler=new Handler();
    /**
     * Full-size screenshot URLs passed to PhotosShowActivity. The field is final and the grid
     * click listener reads it, so each load clears and refills the same list instead of replacing
     * it.
     */
    final ArrayList<String> screenshotSources = new ArrayList<>();
    /**
     * Stays null until the first getTradeDetailSuccess, and is replaced on every reload.
     */
    TradeDetailInfo tradeDetail;
    TradeGameDetailAdapter relatedTradeAdapter;
    @Override
    public void getTradeDetailSuccess(TradeDetailInfo tradeDetailInfo) {
        this.tradeDetail = tradeDetailInfo;
        tradeViewParent.setVisibility(View.VISIBLE);
        // Any is_collected value other than "0" shows the icon as selected, matching the rule
        // down_img uses for collect or cancel.
        downImg.setSelected(!"0".equals(this.tradeDetail.getIs_collected()));
        final TradeDetailInfo.GameInfoBean gameInfo = this.tradeDetail.getGame_info();
        ImageLoaderUtils.displayCorners(mContext, gameIcon, gameInfo.getGame_image().getThumb(), R.mipmap.game_icon);
        gameName.setText(this.tradeDetail.getGame_info().getGame_name());
        List<TradeDetailInfo.GameInfoBean.GameClassifyNameBean> tags = gameInfo.getGame_classify_name();
        StringBuffer sb = new StringBuffer();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                sb.append(tags.get(i).getTagname() + " ");
            }
        }
        if(Integer.parseInt(gameInfo.getGame_species_type())==3){
            downText.setText(getString(R.string.yybegin));
        }else {
            downText.setText(getString(R.string.yydownload)) ;
            sb.append(" · ");
            sb.append(StringUtil.isEmpty(gameInfo.getGame_download_num()) ? "" :gameInfo.getGame_download_num()+getString(R.string.yycxz));
            sb.append(StringUtil.isEmpty(gameInfo.getGame_size().getAndroid_size()) ? "" : " · " + gameInfo.getGame_size().getAndroid_size());
        }
        if (StringUtil.isEmpty(sb.toString())) {
            gameIntro.setVisibility(View.GONE);
        } else {
            gameIntro.setText(sb.toString());
            gameIntro.setVisibility(View.VISIBLE);
        }
        if(!DataUtil.android_store_code(mContext)){
            gameInfoParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailActivity.startAction(mContext,gameInfo.getGame_id(),gameInfo.getGame_name());
                }
            });
        }
        // Shows the alias when one is set, and otherwise the username.
        tradeXhText.setText(StringUtil.isEmpty(this.tradeDetail.getXh_alias()) ? this.tradeDetail.getXh_username() :
                this.tradeDetail.getXh_alias());
        tradeQfText.setText(this.tradeDetail.getServer_name());
        // The real second-level password is shown only to the buyer or the seller, as matched
        // against the logged-in member name. Anyone else sees "******" when a password exists, and
        // the row is hidden when there is none.
        if ((!StringUtil.isEmpty(this.tradeDetail.getBuyer_username())
                && this.tradeDetail.getBuyer_username().equals(DataUtil.getMemberInfo(mContext).getMember_name())
                && !StringUtil.isEmpty(this.tradeDetail.getSecond_level_pwd()))
                || (!StringUtil.isEmpty(this.tradeDetail.getSecond_level_pwd()) && this.tradeDetail.getSeller_username().equals(DataUtil.getMemberInfo(mContext).getMember_name()))) {
            pwdParent.setVisibility(View.VISIBLE);
            tradePwdText.setText(this.tradeDetail.getSecond_level_pwd());
        } else {
            if (!StringUtil.isEmpty(this.tradeDetail.getSecond_level_pwd())) {
                pwdParent.setVisibility(View.VISIBLE);
                tradePwdText.setText("******");
            } else {
                pwdParent.setVisibility(View.GONE);
            }
        }
        // Device types 0, 1 and 2 each map to a string. Any other number leaves the text as it
        // was, and an empty value clears it.
        if (!StringUtil.isEmpty(this.tradeDetail.getGame_device_type())) {
            switch (Integer.parseInt(this.tradeDetail.getGame_device_type())) {
                case 0:
                    tradeDeviceTypeText.setText(getString(R.string.yysyysd));
                    break;
                case 1:
                    tradeDeviceTypeText.setText(getString(R.string.yyjsyyaz));
                    break;
                case 2:
                    tradeDeviceTypeText.setText(getString(R.string.yyjsyypg));
                    break;
            }
        }else{
            tradeDeviceTypeText.setText("");
        }
        // check_status sets the status icon, the button and the time row. Status 1 shows
        // trade_time; the others show sell_time. Both times are seconds, so they are multiplied by
        // 1000 for milliseconds: "120" becomes 120000. Long.decode also accepts "0x" hex and reads
        // a leading zero as octal.
        switch (Integer.parseInt(this.tradeDetail.getCheck_status())) {
            case -1:
                tradeCheckedIcon.setImageResource(R.mipmap.trade_limit_icon);
                // The button's visibility is not changed here, so it keeps whatever a previous
                // load set, but it cannot be clicked.
                ensureBtn.setClickable(false);
                ensureBtn.setText(getString(R.string.yyysx));
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                if (!StringUtil.isEmpty(this.tradeDetail.getReject_content())) {
                    tradeFailParent.setVisibility(View.VISIBLE);
                    tradeFailText.setText(this.tradeDetail.getReject_content());
                }else{
                    tradeFailParent.setVisibility(View.GONE);
                }
                tradeTimeType.setText(getString(R.string.yysjsj));
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(tradeDetail.getSell_time()) * 1000));
                tradeTimeType.setTextColor(Color.parseColor("#788882"));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 0:
                tradeCheckedIcon.setImageResource(R.mipmap.trade_checking_icon);
                ensureBtn.setVisibility(View.VISIBLE);
                ensureBtn.setClickable(false);
                ensureBtn.setText(getString(R.string.yydsh));
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                tradeTimeType.setText(getString(R.string.yysjsj));
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(tradeDetail.getSell_time()) * 1000));
                tradeTimeType.setTextColor(Color.parseColor("#788882"));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 1:
                tradeCheckedIcon.setImageResource(R.mipmap.trade_finish_icon);
                ensureBtn.setClickable(false);
                ensureBtn.setText(getString(R.string.yyycs));
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                tradeTimeType.setText(getString(R.string.yycjsj));
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(tradeDetail.getTrade_time()) * 1000));
                tradeTimeType.setTextColor(getResources().getColor(R.color.color_5));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_5));
                break;
            case 2:
                tradeCheckedIcon.setImageResource(R.mipmap.trade_rejected_icon);
                // For status 2, the resubmit button is visible and clickable only to the seller
                // and is hidden for everyone else.
                if(this.tradeDetail.getSeller_username().toString().equals(DataUtil.getMemberInfo(mContext).getMember_name())){
                    ensureBtn.setVisibility(View.VISIBLE);
                    ensureBtn.setClickable(true);
                    ensureBtn.setText(getString(R.string.yycxcs));
                    ensureBtn.setBackgroundResource(R.drawable.botton_yuan_newh);
                }else{
                    ensureBtn.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(this.tradeDetail.getReject_content())) {
                    tradeFailParent.setVisibility(View.VISIBLE);
                    tradeFailText.setText(this.tradeDetail.getReject_content());
                }else{
                    tradeFailParent.setVisibility(View.GONE);
                }
                tradeTimeType.setText(getString(R.string.yysjsj));
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(tradeDetail.getSell_time()) * 1000));
                tradeTimeType.setTextColor(Color.parseColor("#788882"));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 3:
                tradeCheckedIcon.setImageResource(R.mipmap.trade_checked_icon);
                // For status 3, the reverse rule applies: the seller does not see the buy button,
                // and every other viewer gets it enabled.
                if(!StringUtil.isEmpty(this.tradeDetail.getSeller_username()) && this.tradeDetail.getSeller_username().equals(DataUtil.getMemberInfo(mContext).getMember_name())){
                    ensureBtn.setVisibility(View.GONE);
                }else{
                    ensureBtn.setVisibility(View.VISIBLE);
                    ensureBtn.setClickable(true);
                    ensureBtn.setText(getString(R.string.yyljgm));
                    ensureBtn.setBackgroundResource(R.drawable.botton_yuan_newh);
                }
                tradeTimeType.setText(getString(R.string.yysjsj));
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(tradeDetail.getSell_time()) * 1000));
                tradeTimeType.setTextColor(Color.parseColor("#788882"));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_3));
                break;
            default:
                break;
        }
        tradePriceText.setText("¥" + this.tradeDetail.getSell_price());
        // Counts the days between now and the account's creation time (stored in seconds, so
        // ×1000). That count and the recharge total are joined with fixed strings into one
        // sentence.
        int day = TimeUtil.getOffectDay(System.currentTimeMillis(), Long.decode(this.tradeDetail.getXh_create_time()) * 1000);
        tradeChargeText.setText(getString(R.string.yyczhycj) + day + getString(R.string.yytsjlc) + this.tradeDetail.getXh_recharge_money() + getString(R.string.yyyuan));
        tradeTitleText.setText(this.tradeDetail.getTitle());
        // Falls back to the yymjhlwtms string when the seller wrote no description.
        tradeContentText.setText(StringUtil.isEmpty(this.tradeDetail.getContent()) ? getString(R.string.yymjhlwtms) : this.tradeDetail.getContent());
        final List<TradeDetailInfo.GameScreenshotsBean> screenshots = this.tradeDetail.getGame_screenshots();
        // the detail is reloaded after (un)collecting, so start from an empty list
        screenshotSources.clear();
        // The grid adapter gets the bean list and this loop copies each source URL in the same
        // order. That way the clicked grid position indexes the matching entry in
        // screenshotSources.
        if (screenshots != null && screenshots.size() > 0) {
            for (int i = 0, len = screenshots.size(); i < len; i++) {
                screenshots.get(i).getThumb();
                screenshotSources.add(screenshots.get(i).getSource());
            }
        }
        screenshotAdapter = new GridViewAdapter(mContext, screenshots);
        picParent.setAdapter(screenshotAdapter);
        // gameInfo is captured from this load; a later reload sets a new listener with its own
        // gameInfo.
        picParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotosShowActivity.startAction(mContext,screenshotSources,position,gameInfo.getGame_name());
            }
        });
        tv_game_name.setText(this.tradeDetail.getGame_info().getGame_name());
        // With no related trades the whole related section is hidden. Otherwise the list is handed
        // to the adapter created once in initView.
        if(this.tradeDetail.getRelated_trades().size()==0){
            ll_detail.setVisibility(View.GONE);
        }else {
            relatedTradeAdapter.addAllData(this.tradeDetail.getRelated_trades());
        }
    }

    @Override
    public void getTradeDetailFail() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TradeDetailInfo.related_tradesBean item = (TradeDetailInfo.related_tradesBean) relatedTradeAdapter.getItem(position);
        startAction(mContext, item.getTrade_id(),item.getGame_name());
    }
}
