/*
 * Hosts the payment screens. onCreate reads the amount, makes sure the static channel list in
 * MaiyAppService has entries, and shows a ChargeView built with the static charge listener.
 * Results reach the static paymentListener from four paths: onNewIntent for "wx" results,
 * onActivityResult for request 300 or a "resultCode" extra, and back navigation. One shared click
 * listener handles the back view and the in-game menu. The menu's popup swaps in OrderSearchView,
 * kefuView or ChargeExplainView through showView. What back does depends on isTop and goBack from
 * BasesActivity.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.manager.contract.ChannelMessage;
import com.cyberia.game.ui.manager.contract.OnChargerListener;
import com.cyberia.game.ui.manager.contract.OnPaymentListener;
import com.cyberia.game.util.ChargeExplainView;
import com.cyberia.game.util.DimensionUtil;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.MaiyAppService;
import com.cyberia.game.util.OrderSearchView;
import com.cyberia.game.util.PaymentCallbackInfo;
import com.cyberia.game.util.PaymentErrorMsg;
import com.cyberia.game.util.kefuView;

import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends BasesActivity{
    ChargeView chargeView;
    /**
     * Static, so it must be assigned before the activity is created. getPayList hands it to
     * ChargeView.
     */
    public static OnChargerListener Chargerlistener;
    /**
     * Static receiver of success and error results. It must be set before any result, back press
     * or menu back is handled here.
     */
    public static OnPaymentListener paymentListener;
    /**
     * Menu labels. They are filled on the first menu click and read directly by the adapter.
     */
    private List<String> menus = new ArrayList<String>();
    private ChargeMenuSelectAdapter adapter;
    private PopupWindow popupWindow;
    private InputMethodManager im;
    /**
     * Amount from the "money" extra, default 0. It is copied into every success callback.
     */
    private int charge_money;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        charge_money=getIntent().getIntExtra("money",0);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the content is laid
        // out above it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getPayList();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Depends on onCreate having built chargeView. Both branches of getPayList create one.
        chargeView.setRealPosition();
    }

    /**
     * Both branches end by building the same ChargeView. The else branch first adds two default
     * channels, with codes 2 and 7, to the static list, creating the list if it is null. Because
     * the list is static, these defaults stay for later launches, which then take the first
     * branch.
     */
    private void getPayList() {
        if(MaiyAppService.channels!=null&&MaiyAppService.channels.size()>0){

            chargeView = new ChargeView(ChargeActivity.this, Chargerlistener);
            chargeView.setBackOnlist(onclick);
            showView(chargeView.getContentView());

        }else{
            //加入默认支付渠道

            ChannelMessage onlinePayChannel = new ChannelMessage(2,getString(R.string.yyalipay),getString(R.string.yyalipay),"");
            ChannelMessage wx1 = new ChannelMessage(7, getString(R.string.yywxpay), getString(R.string.yywxpay),"");

            if(MaiyAppService.channels==null){
                MaiyAppService.channels = new ArrayList<>();
            }
            MaiyAppService.channels.add(onlinePayChannel);
            MaiyAppService.channels.add(wx1);

            chargeView = new ChargeView(ChargeActivity.this, Chargerlistener);
            chargeView.setBackOnlist(onclick);
            showView(chargeView.getContentView());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reports success and finishes only for payType "wx" with payResult 0. A missing payResult
        // defaults to -3, so it never counts as success.
        String payType=intent.getStringExtra("payType");
        int payResult=intent.getIntExtra("payResult",-3);
        if(payType!=null){
            if(payType.equals("wx")){
                if(payResult==0){
                    PaymentCallbackInfo callbackInfo = new PaymentCallbackInfo();
                    callbackInfo.money = charge_money;
                    callbackInfo.msg = getString(R.string.yyzfcg);
                    paymentListener.paymentSuccess(callbackInfo);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 300 returning result 400, payResult 0 reports success. The activity finishes
        // whether or not it is 0.
        if(requestCode==300&&resultCode==400){
            int result=data.getIntExtra("payResult",-3);
            if(result==0){
                PaymentCallbackInfo callbackInfo = new PaymentCallbackInfo();
                callbackInfo.money = charge_money;
                callbackInfo.msg = getString(R.string.yyzfcg);
                paymentListener.paymentSuccess(callbackInfo);
            }
            finish();
        }

        // Apart from that case, returned data whose "resultCode" extra equals "success", ignoring
        // case, also reports success. An absent or empty value returns quietly.
        if(data == null) return;
        String str = data.getExtras().getString("resultCode");
        if(str == null || str.isEmpty()) return;

        if(str.equalsIgnoreCase("success")) {
            PaymentCallbackInfo callbackInfo = new PaymentCallbackInfo();
            callbackInfo.money = charge_money;
            callbackInfo.msg = getString(R.string.yyzfcg);
            paymentListener.paymentSuccess(callbackInfo);
        }
    }

    /**
     * When isTop is false, back only calls goBack. When it is true, back also reports error code 2
     * with zero money, unless ChargeView.ischarge is set.
     */
    @Override
    public void onBackPressed() {

        if (!isTop()) {
            goBack();
        } else {
            goBack();
            if(!ChargeView.ischarge){
                PaymentErrorMsg msg = new PaymentErrorMsg();
                msg.code = 2;
                msg.msg = getString(R.string.yyzffh);
                msg.money = 0.0;
                paymentListener.paymentError(msg);
            }

        }
    }

    /**
     * Given to ChargeView and to each menu view. Views are matched by ids looked up by name
     * through MResource, so the layouts must define ids tv_back and iv_ingame.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same handling as onBackPressed, including the code 2 error report.
            if(v.getId()==MResource.getIdByName(ChargeActivity.this,"id","tv_back")){
                if (!isTop()){
                    goBack();
                }else{
                    goBack();
                    if(!ChargeView.ischarge){
                        PaymentErrorMsg msg = new PaymentErrorMsg();
                        msg.code = 2;
                        msg.msg = getString(R.string.yyzffh);
                        msg.money = 0.0;
                        paymentListener.paymentError(msg);
                    }
                }
            }else if(v.getId()==MResource.getIdByName(ChargeActivity.this,"id","iv_ingame")){
                // Labels are added once. Later clicks reuse the filled list.
                if(menus.size()<=0){
                    menus.add(getString(R.string.yyczjl));
                    menus.add(getString(R.string.yylxkf));
                    menus.add(getString(R.string.yyczsm));
                }
                showPopupWindow(v);
            }
        }
    };



    /**
     * Builds a new focusable popup on each call from the maiy_menu_list layout, 100dp wide. The
     * adapter is created once and reused.
     */
    private void showPopupWindow(View v) {

        final int[] yoff = new int[1];
        if (this.adapter == null) {
            this.adapter = new ChargeMenuSelectAdapter();
        }

        View popView = getLayoutInflater().inflate(MResource
                .getIdByName(this, "layout", "maiy_menu_list"), null);
        ListView lv_menu = (ListView) popView.findViewById(MResource.getIdByName(this,
                "id", "lv_menu"));
        popupWindow = new PopupWindow(popView, DimensionUtil.dip2px(this, 100),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because, together with outside-touchable, it lets touches
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // x offset = -(100dp) + 10dp = -90dp in pixels, so the popup opens 90dp to the left of the
        // anchor's left edge.
        yoff[0] = -popupWindow.getWidth()+DimensionUtil.dip2px(this, 10);
        lv_menu.setCacheColorHint(Color.TRANSPARENT);
        lv_menu.setAdapter(adapter);
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                // Items are matched by label text, so these comparisons must use the same resource
                // strings that onclick added.
                String menu = menus.get(position);
                popupWindow.dismiss();

                if (getString(R.string.yyczjl).equals(menu)) {

                    // Each choice shows a new view and gives it onclick, so its tv_back returns
                    // through the same back handling.
                    OrderSearchView orderSearch=new OrderSearchView(ChargeActivity.this);
                    showView(orderSearch.getContentView());
                    orderSearch.setBackOnlist(onclick);

                } else if (getString(R.string.yylxkf).equals(menu)) {
                    kefuView kefu=new kefuView(ChargeActivity.this);
                    showView(kefu.getContentView());
                    kefu.setBackOnclik(onclick);

                } else if (getString(R.string.yyczsm).equals(menu)) {

                    ChargeExplainView explain=new ChargeExplainView(ChargeActivity.this);
                    showView(explain.getContentView());
                    explain.setBackOnclik(onclick);
                }
            }
        });
        popupWindow.showAsDropDown(v, yoff[0],0);
    }



    /**
     * Reads menus directly, so it sees the labels that onclick added before the popup was shown.
     */
    private class ChargeMenuSelectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public Object getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            // Rows are inflated only when no recycled view is supplied. The holder is kept in the
            // view's tag.
            if (convertView == null) {
                hodler = new ViewHodler();
                convertView = getLayoutInflater().inflate(
                        MResource.getIdByName(ChargeActivity.this, "layout",
                                "maiy_menu_list_item"), null);
                hodler.menuName = (TextView) convertView.findViewById(MResource
                        .getIdByName(ChargeActivity.this, "id", "tv_menuname"));
                // Tints the label on press and restores white on release. Returning false lets the
                // list's item click still fire.
                hodler.menuName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ((TextView) v).setTextColor(Color.parseColor("#e47c76"));
                                break;
                            case MotionEvent.ACTION_UP:
                                ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
                                break;
                        }
                        return false;
                    }
                });
                convertView.setTag(hodler);

            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            hodler.menuName.setText(menus.get(position));
            return convertView;
        }

        class ViewHodler {
            TextView menuName;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
