/*
 * Builds the charge screen: the constructor inflates the layout, and initView wires a list of
 * channels, a VerticalViewPager of payment fragments, a slider marker and a scrolling notice line.
 * Tapping a row moves the pager with setCurrentItem. The pager's change listener stores
 * selectPosition, passes it to the adapter through setIndex (which rebinds the rows), and switches
 * the window's soft-input mode. Pager scrolling moves the slider's top margin, and any scroll
 * state change hides the keyboard. showAdd starts a background thread that ticks handler_str,
 * which rotates tv_add's text one character at a time.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.AlipayFragment;
import com.cyberia.game.ui.fragment.SFTAlipayFragment;
import com.cyberia.game.ui.fragment.TTBFragment;
import com.cyberia.game.ui.fragment.WFTAliPayFragment;
import com.cyberia.game.ui.fragment.WFTWXPayFragment;
import com.cyberia.game.ui.fragment.WeChatFragment;
import com.cyberia.game.ui.manager.contract.ChannelMessage;
import com.cyberia.game.ui.manager.contract.OnChargerListener;
import com.cyberia.game.util.BaseView;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.MaiyAppService;
import com.cyberia.game.util.VerticalPagerAdapter;
import com.cyberia.game.util.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Charge screen with a list of pay channels and a vertical pager of channel pages. Both are built
 * from MaiyAppService.channels in the same order, so row i and page i are the same channel.
 */
public class ChargeView extends BaseView {

    private ListView lv_pay;
    private ChannelAdapter payAdapter;

    /**
     * Its pages come from getFragmentList, and its page index is used as the list row index in
     * both directions.
     */
    private VerticalViewPager dv_chargeContent;


    /**
     * Marker whose top margin follows the pager in onPageScrolled; its parent must give it
     * FrameLayout.LayoutParams, because onPageScrolled casts them to that type.
     */
    private View v_slider;


    private TextView tv_back;
    private ImageView iv_ingame;
    private ImageView ivTitlePay;
    private TextView tv_add;

    /**
     * Host activity; it supplies the window whose soft-input mode is switched, the support
     * fragment manager for the pager, and the isDestroyed flag that ends the showAdd loop.
     */
    private FragmentActivity activityt;
    /**
     * Application context, used for every resource lookup by name and for the inflater.
     */
    private Context ctx;


    /**
     * Set once in the constructor and never updated, so the soft-input rules and the notice
     * padding follow the orientation at construction time.
     */
    private boolean isPortrait;
    private InputMethodManager im;

    public static boolean ischarge = false;
    /**
     * Source of the rotating text in handler_str; the string set on tv_add in initView is replaced
     * on the first tick.
     */
    private String notice = " ";

    /**
     * Last row tapped; it is set only by the list click, while selectPosition follows the pager.
     */
    int currentPosition;
    /**
     * Pages handed to the pager adapter; page i belongs to channel i.
     */
    private List<Fragment> oneListFragments;

    /**
     * Must run on a thread with a Looper: handler_str is built with the no-argument Handler
     * constructor during field initialization, before this body runs. The fields view and inflater
     * are inherited from BaseView.
     */
    public ChargeView(FragmentActivity activity, OnChargerListener listener) {
        im = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        this.activityt = activity;
        ctx = activityt.getApplicationContext();
        isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? true
                : false;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are applied only when the caller
        // adds getContentView() to a container.
        view = inflater.inflate(MResource.getIdByName(ctx, "layout", "maiy_charge"), null);

        // initView needs view to be inflated first, because it finds every child through it.
        initView();
    }

    private void initView() {
        lv_pay = (ListView) view.findViewById(MResource.getIdByName(ctx, "id", "lv_pay"));
        payAdapter = new ChannelAdapter();
        lv_pay.setAdapter(payAdapter);
        lv_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getItemId returns the position, so id is the row index and this check passes for
                // every row.
                if (id >= 0) {
                    currentPosition = (int) id;
                    // In landscape, only rows 0 and 5 change the mode, to ADJUST_NOTHING; other
                    // rows keep whatever mode was set before. In portrait, row 5 gets
                    // ADJUST_NOTHING and every other row gets ADJUST_RESIZE.
                    if (!isPortrait) {
                        if (currentPosition == 5 || currentPosition == 0) {
                            activityt.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                        }
                    } else {
                        activityt.getWindow()
                                .setSoftInputMode(currentPosition != 5 ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    }
                    // The click does not call setIndex itself; the row highlight is refreshed in
                    // onPageSelected.
                    dv_chargeContent.setCurrentItem(currentPosition);

                }
            }
        });

        // Looked up after the click listener is attached; this order works because the listener
        // reads the field only when a row is tapped.
        dv_chargeContent = (VerticalViewPager) view
                .findViewById(MResource.getIdByName(ctx, "id", "dv_chargeContent"));
        v_slider = (View) view.findViewById(MResource.getIdByName(ctx, "id", "v_slider"));
        tv_back = (TextView) view.findViewById(MResource.getIdByName(ctx, "id", "tv_back"));
        iv_ingame = (ImageView) view.findViewById(MResource.getIdByName(ctx, "id", "iv_ingame"));
        ivTitlePay = (ImageView) view.findViewById(MResource.getIdByName(ctx, "id", "ivTitlePay"));

        tv_add = (TextView) view.findViewById(MResource.getIdByName(ctx, "id", "tv_add"));

        tv_add
                .setText(ctx.getString(R.string.yyhycz));
        // The ticker starts at once, so about 250 ms later the first tick overwrites the string
        // set above with the rotated notice.
        showAdd();


        oneListFragments = getFragmentList();
        // Pages are hosted through the activity's support fragment manager.
        dv_chargeContent.setAdapter(new VerticalPagerAdapter(activityt.getSupportFragmentManager(),
                oneListFragments));
        dv_chargeContent.setOnPageChangeListener(new ChargeOnPageChangeListenner());
        // selectPosition is still 0 here, so getView gives channels 2, 8 and 9 the alipay_icon
        // drawable and every other matched channel its unhighlighted drawable.
        payAdapter.setIndex(selectPosition);

    }

    /**
     * Builds one page per channel, in list order. Ids outside 1, 2 and 6 to 11 get an empty page,
     * so the pages stay in step with the list rows. A null channel list gives an empty list.
     */
    public List<Fragment> getFragmentList() {

        List<Fragment> oneListFragments1 = new ArrayList<Fragment>();
        if (MaiyAppService.channels != null) {
            int size = MaiyAppService.channels.size();
            for(ChannelMessage channelMessage:MaiyAppService.channels){
                if(channelMessage.channelId == 1) {
                    oneListFragments1.add(new TTBFragment());
                }else if(channelMessage.channelId == 2){
                    // TextUtils.isEmpty is true for null or empty, so a missing channelExt picks
                    // AlipayNewFragment and any other value picks AlipayFragment.
                    if(TextUtils.isEmpty(channelMessage.channelExt)) {
                        oneListFragments1.add(new AlipayNewFragment());
                    } else {
                        oneListFragments1.add(new AlipayFragment());
                    }
                }else if(channelMessage.channelId == 6){
                    oneListFragments1.add(new WeChatFragment());
                }else if(channelMessage.channelId == 7){
                    oneListFragments1.add(new WFTWXPayFragment());
                }else if(channelMessage.channelId == 8){
                    oneListFragments1.add(new WFTAliPayFragment());
                }else if(channelMessage.channelId == 9){
                    // channelExt is parsed as a JSON object, and optString gives an empty string
                    // for a missing key. If parsing throws JSONException, the bundle holds only
                    // payType, but the page is still added, so the list and the pager stay
                    // aligned.
                    Bundle bundle=new Bundle();
                    bundle.putInt("payType", 1);
                    try {
                        JSONObject jsonObject = new JSONObject(channelMessage.channelExt);
                        String senderId = jsonObject.optString("senderId");
                        String merchantKey = jsonObject.optString("merchantKey");
                        String showUrl = jsonObject.optString("showUrl");
                        String callbackUrl = jsonObject.optString("callbackUrl");
                        bundle.putString("senderId", senderId);
                        bundle.putString("merchantKey", merchantKey);
                        bundle.putString("showUrl", showUrl);
                        bundle.putString("callbackUrl", callbackUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    SFTAlipayFragment sftAlipayFragment =new SFTAlipayFragment();
                    sftAlipayFragment.setArguments(bundle);
                    oneListFragments1.add(sftAlipayFragment);

                }else if(channelMessage.channelId == 10){
                    // Same handling as channel 9, except that payType is 2.
                    Bundle bundle=new Bundle();
                    bundle.putInt("payType", 2);
                    try {
                        JSONObject jsonObject = new JSONObject(channelMessage.channelExt);
                        String senderId = jsonObject.optString("senderId");
                        String merchantKey = jsonObject.optString("merchantKey");
                        String showUrl = jsonObject.optString("showUrl");
                        String callbackUrl = jsonObject.optString("callbackUrl");
                        bundle.putString("senderId", senderId);
                        bundle.putString("merchantKey", merchantKey);
                        bundle.putString("showUrl", showUrl);
                        bundle.putString("callbackUrl", callbackUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SFTAlipayFragment sftAlipayFragment =new SFTAlipayFragment();
                    sftAlipayFragment.setArguments(bundle);
                    oneListFragments1.add(sftAlipayFragment);

                }else if(channelMessage.channelId == 11) {
                    oneListFragments1.add(new DGAlipayFragment());
                }else {
                    oneListFragments1.add(new Fragment());
                }
            }

        }
        return oneListFragments1;
    }

    /**
     * Both back controls share one listener; the caller can tell them apart by view id.
     */
    public void setBackOnlist(View.OnClickListener listener) {
        tv_back.setOnClickListener(listener);
        iv_ingame.setOnClickListener(listener);

    }

    /**
     * 设置业务选中项
     */
    private int selectPosition = 0;

    /**
     * Reapplies the stored selectPosition; setIndex calls notifyDataSetChanged, so every visible
     * row is rebound with it.
     */
    public void setRealPosition() {
        payAdapter.setIndex(selectPosition);

    }

    /**
     * Start index of the rotation in handler_str; it climbs from 0 to the padded string's length
     * and then wraps to 0.
     */
    private int scrollOffset = 0;

    // Rotates the notice text by one character on each tick
    private Handler handler_str = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The extra space separates the end of the notice from its start when the text wraps
            // round.
            String str = notice + " ";
            // In landscape, a non-empty notice under 600 characters gets wide blank padding on
            // both sides, so it scrolls in from empty space and out to empty space.
            if (!isPortrait) {
                if (!"".equals(notice) && notice.length() < 600) {
                    str = "                                             "
                            + str + "                                 ";
                }
            }
            switch (msg.what) {
                case 0:
                    // Example: a portrait notice "ab" gives str "ab " (length 3). The offset then
                    // goes 1, 2, 3, 0, showing "b a", " ab", "ab ", "ab ". At offset 3,
                    // substring(3, 3) is empty, so the whole string shows.
                    if (scrollOffset == str.length()) {
                        scrollOffset = 0;
                    } else {
                        scrollOffset += 1;
                    }
                    tv_add.setText(str.substring(scrollOffset, str.length())
                            + str.substring(0, scrollOffset));
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Reads MaiyAppService.channels on every call, so rows reflect the shared list at bind time;
     * getItem and getView need it to be non-null whenever getCount has reported rows.
     */
    private class ChannelAdapter extends BaseAdapter {
        /**
         * Selected page index; getView compares it with the fixed values 0, 1 and 2 to choose
         * highlighted icons, not with the row's own position.
         */
        private int index;

        @Override
        public int getCount() {
            return (MaiyAppService.channels != null) ? MaiyAppService.channels.size()
                    : 0;
        }

        @Override
        public Object getItem(int position) {
            return MaiyAppService.channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returning the position lets the click listener use id directly as the pager index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ChannelMessage channel = MaiyAppService.channels.get(position);
            ViewHolder holder = null;
            // A new row is inflated with no parent and tagged with its holder once; a recycled row
            // reuses the holder from its tag.
            if (convertView == null) {
                convertView = inflater.inflate(MResource.getIdByName(ctx, "layout", "maiy_charge_list"), null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView
                        .findViewById(MResource.getIdByName(ctx, "id", "tv_paymethod"));
                holder.icon = (ImageView) convertView
                        .findViewById(MResource.getIdByName(ctx, "id", "iv_icon"));
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            // Channels 2, 8 and 9 share the alipay icons and are highlighted when index is 0; with
            // index 1, for example, they show alipay_icon_normol.
            if (channel.channelId == 2 || channel.channelId == 8 || channel.channelId == 9) {
                holder.text.setTextColor(-0x1000000);
                holder.icon
                        .setImageDrawable(index == 0 ? ctx
                                .getResources()
                                .getDrawable(
                                        MResource.getIdByName(ctx, "drawable",
                                                "alipay_icon"))
                                : ctx.getResources().getDrawable(
                                MResource.getIdByName(ctx, "drawable",
                                        "alipay_icon_normol")));
            }
            // Channel 1 is highlighted when index is 1, and channels 6, 7 and 10 when index is 2.
            // A channel such as 11 matches none of these branches and only gets its text set.
            if (channel.channelId == 1) {
                holder.text.setTextColor(-0x1000000);
                holder.icon
                        .setImageDrawable(index == 1 ? ctx
                                .getResources()
                                .getDrawable(
                                        MResource.getIdByName(ctx, "drawable",
                                                "maiy_pay_icon"))
                                : ctx.getResources().getDrawable(
                                MResource.getIdByName(ctx, "drawable",
                                        "maiy_pay_icon_normol")));
            } else if (channel.channelId == 6 || channel.channelId == 7 || channel.channelId == 10) {
                holder.text.setTextColor(-0x1000000);
                holder.icon
                        .setImageDrawable(index == 2 ? ctx
                                .getResources()
                                .getDrawable(
                                        MResource.getIdByName(ctx, "drawable",
                                                "wechat_icon"))
                                : ctx.getResources().getDrawable(
                                MResource.getIdByName(ctx, "drawable",
                                        "wechat_icon_normal")));
            }
            // Appending an empty string turns a null channelDes into the text "null" instead of
            // throwing.
            holder.text.setText(channel.channelDes+"");
            return convertView;
        }

        /**
         * Stores the index and calls notifyDataSetChanged so that visible rows rebind with the new
         * icons.
         */
        public void setIndex(int position) {
            index = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the two row views so that getView does not search the row again on every bind.
     */
    static class ViewHolder {
        TextView text;
        ImageView icon;
    }

    private class ChargeOnPageChangeListenner implements
            VerticalViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Page 0 shows title_pay_normol in the title; every other page shows title_pay.
            ivTitlePay
                    .setImageResource(position == 0 ? MResource
                            .getIdByName(ctx, "drawable", "title_pay_normol")
                            : MResource.getIdByName(ctx, "drawable",
                            "title_pay"));
            // Kept so that setRealPosition can reapply the same highlight later.
            selectPosition = position;
            payAdapter.setIndex(selectPosition);
            initTextColor();
            // Same rules as the row click, so a swipe without a tap still switches the mode:
            // landscape changes it only on pages 0 and 5, and portrait uses ADJUST_NOTHING on page
            // 5 and ADJUST_RESIZE on the others.
            if (!isPortrait) {
                if (position == 5 || position == 0) {
                    activityt.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            } else {
                activityt.getWindow().setSoftInputMode(position == 5 ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v_slider
                    .getLayoutParams();
            // One slider height per page: at position 1 with offset 0.5 and a 40 px slider,
            // topMargin = 1*40 + 40*0.5 = 60. The marker therefore lines up with the rows only if
            // the slider is as tall as a row.
            params.topMargin = (int) (position * v_slider.getHeight() + params.height
                    * positionOffset);
            v_slider.setLayoutParams(params);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Every state change, including the start of a drag, hides the keyboard from this
            // view's window; HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public View getContentView() {
        // Returns the root inflated in the constructor, for the caller to attach.
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only a view with id tv_moblieCard sets ADJUST_NOTHING; any other clicked view sets
        // ADJUST_RESIZE.
        if (v.getId() == MResource.getIdByName(ctx, "id", "tv_moblieCard")) {
            activityt
                    .getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            activityt
                    .getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }


    }

    public void initTextColor() {

    }

    /**
     * Posts message 0 every 250 ms, about four ticks per second, until the activity is destroyed;
     * an interrupt is only printed. handler_str is bound to the thread that built this view, so the
     * text update runs there and not on this worker thread.
     */
    public void showAdd() {
        new Thread() {

            @Override
            public void run() {
                // isDestroyed needs API level 17 or later. The flag is checked once per tick, so
                // one more message can be posted after a destroy that happens during the sleep.
                while (!activityt.isDestroyed()) {
                    try {
                        Thread.currentThread();
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_str.sendEmptyMessage(0);
                }
            }
        }.start();
    }
}
