/*
 * Payment fragment: onCreate copies the order fields from the host activity's intent, and
 * onCreateView inflates a layout looked up by name and shows the amount. Tapping the pay view
 * passes the intent's orderInfo string to the Alipay SDK on a ThreadPoolManager task. The SDK
 * result reaches handler, which parses a status code, records ChargeView.ischarge and finishes the
 * host activity. pay() is a separate path that shows a dialog, sets orderid from getOutTradeNo in
 * an AsyncTask and branches on a ResultCode.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.BaseFragment;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.PaymentCallbackInfo;
import com.cyberia.game.util.PaymentErrorMsg;
import com.cyberia.game.util.ResultCode;
import com.cyberia.game.util.ThreadPoolManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayNewFragment extends BaseFragment implements View.OnClickListener {
    private String productname;
    private String productdesc;
    private String serverid;
    private String roleid;
    private String orderInfo;
    private String fcallbackurl;
    private String orderid;
    private String attach;
    /**
     * JSON read by getNewOrderInfo for its DEFAULT_PARTNER, URL_NOTIFY_URL and DEFAULT_SELLER
     * keys.
     */
    private JSONObject payDate;
    private TextView tv_desc;
    private final static String TAG = "ZifubaoFragment";
    /**
     * Host activity kept from onCreate so that handler can finish it when the SDK result arrives.
     */
    private Activity mcActivity;
    /**
     * Amount from the money extra, 0 when absent; shown in the edit box and copied into the result
     * objects.
     */
    private int	charge_money;
    private static final int RQF_PAY = 1000;

    /**
     * Every order field comes from the host activity's intent, so missing string extras stay null;
     * context is set to the application context for resource lookups and toasts.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity().getApplicationContext();
        mcActivity = getActivity();
        Intent itt = getActivity().getIntent();
        roleid = itt.getStringExtra("roleid");
        serverid = itt.getStringExtra("serverid");
        charge_money = itt.getIntExtra("money", 0);
        productname = itt.getStringExtra("productname");
        productdesc = itt.getStringExtra("productdesc");
        fcallbackurl = itt.getStringExtra("fcallbackurl");
        attach = itt.getStringExtra("attach");
        orderInfo = itt.getStringExtra("orderInfo");
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layout and view ids are resolved by name through MResource at run time rather than
        // through R fields.
        rootView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay"), null);
        etMoney = (EditText) rootView.findViewById(MResource.getIdByName(context, "id", "et_money"));
        tvPay = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_pay"));
        tv_desc = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_desc"));
        tv_desc.setText(getString(R.string.yyqzfbfk));
        etMoney.setText("" + charge_money);
        etMoney.setOnFocusChangeListener(fc_et_money);
        etMoney.addTextChangedListener(tw_et_money);
        etMoney.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        return rootView;
    }

    /**
     * Only the pay view acts, handing the intent's orderInfo to payTask as the order string.
     */
    public void onClick(View v) {
        if (v.getId() == etMoney.getId()) {

        } else if (v.getId() == tvPay.getId()) {
            payTask(orderInfo);
        }
    }

    private View.OnFocusChangeListener fc_et_money = new View.OnFocusChangeListener() {
        public void onFocusChange(View arg0, boolean arg1) {
        }
    };

    private TextWatcher tw_et_money = new TextWatcher() {
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            //输入文本前的状态
        }

        public void afterTextChanged(Editable s) {
            //输入文本后的状态

        }
    };

    /**
     * Gray when the text is empty or parses to 0, green otherwise, so "50" gives green;
     * non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    private void init_btn_charge_color(String money) {
        if (TextUtils.isEmpty(money) || "".equals(money)) {
            tvPay.setBackgroundColor(context.getResources().getColor(MResource.getIdByName(context, "color", "btn_charge_gray")));
        } else {
            int m = Integer.parseInt(money);
            tvPay.setBackgroundColor(context.getResources().getColor(MResource.getIdByName(context, "color", m == 0 ? "btn_charge_gray" : "btn_charge_green")));
        }
    }

    /**
     * Shows a progress dialog, works off the UI thread in doInBackground, then dismisses the
     * dialog and branches in onPostExecute.
     */
    public void pay(){
        DialogUtils.showDialog(getActivity(), getString(R.string.yyzznljz));

        new AsyncTask<Void, Void, ResultCode>(){
            @Override
            protected ResultCode doInBackground(Void... params) {
                return prepareOrder(params);
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                onOrderResult(result);
            }

            // Sets orderid as a side effect; the returned ResultCode decides the branch in
            // onOrderResult.
            protected ResultCode prepareOrder(Void... params){
                orderid = getOutTradeNo();

                return null;
            }

            protected void onOrderResult(ResultCode result){
                super.onPostExecute(result);

                // An exception from dismissDialog is logged so that the result is still handled.
                try{
                    DialogUtils.dismissDialog();
                }catch(Exception e){
                    e.printStackTrace();
                }

                // Only code 1 continues to payTask with result.msg as the order string; null shows
                // a default message, and any other code shows its own msg.
                if (result != null && result.code == 1){//获取订单成功
                    payTask(result.msg);
                }else{
                    String msg = result == null? getString(R.string.yyfwdyc): result.msg;
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * PayTask.pay blocks, so it runs as a pool task and posts its result to handler with RQF_PAY;
     * the catch covers only queuing the task, not failures inside run.
     */
    private void payTask(final String payInfo) {
        try {
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    // getActivity() is read when the task runs, so the fragment must still be
                    // attached at that point.
                    PayTask alipay = new PayTask(getActivity());
                    String result = alipay.pay(payInfo, false);
                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, getString(R.string.yyzfsb) + e, Toast.LENGTH_SHORT).show();
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String ress = (String) msg.obj;
                    if (ress != null) {
                        // The first ;-separated part gives the status between its outer braces and
                        // the second gives the message; for a{9000};b{done} the status is 9000 and
                        // result is done.
                        String[] ss = ress.split(";");
                        String st1 = ss[0];
                        int index1 = st1.indexOf("{")+1;
                        int lastIndex1 = st1.lastIndexOf("}");
                        String statu = st1.substring(index1,lastIndex1);
                        int index2 = ss[1].indexOf("{")+1;
                        int lastIndex2 = ss[1].lastIndexOf("}");
                        String result = ss[1].substring(index2,lastIndex2);

                        PaymentCallbackInfo callbackinfo = null;
                        PaymentErrorMsg errmsg = null;
                        int i_statu = Integer.parseInt(statu);
                        // Status 9000 sets ChargeView.ischarge and fills a PaymentCallbackInfo
                        // with the amount and message; any other status goes into a
                        // PaymentErrorMsg along with its code.
                        if (i_statu == 9000) {
                            ChargeView.ischarge = true;
                            callbackinfo = new PaymentCallbackInfo();
                            callbackinfo.money = (int) charge_money;
                            callbackinfo.msg = result;
                            mcActivity.finish();
                        } else {
                            ChargeView.ischarge = false;
                            errmsg = new PaymentErrorMsg();
                            errmsg.code = i_statu;
                            errmsg.msg = result;
                            errmsg.money = (int) charge_money;
                            mcActivity.finish();
                        }
                    } else {
                        // A null SDK result is recorded with the fixed code 88888888 and a
                        // string-resource message.
                        ChargeView.ischarge = false;
                        PaymentErrorMsg msgg = new PaymentErrorMsg();
                        msgg.code = 88888888;
                        msgg.msg = mcActivity.getString(R.string.yywfpb);
                        msgg.money = (int) charge_money;
                        mcActivity.finish();
                    }
                    // Every path reaches this finish, so the host activity closes whatever the
                    // outcome.
                    mcActivity.finish();
                    break;
            }
        }

        ;
    };

    /**
     * Builds key="value" pairs joined by &; for orderid 17000000000001042 and charge_money 6 it
     * contains out_trade_no="17000000000001042"&...&total_fee="6". A missing payDate key is logged
     * and leaves that value empty between its quotes.
     */
    private String getNewOrderInfo() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"");
        try {
            sb.append(payDate.getString("DEFAULT_PARTNER"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append("\"&out_trade_no=\"");
        sb.append(orderid);
        sb.append("\"&subject=\"");
        // subject and body are URI-decoded from the intent values, while the notify URL below is
        // URL-encoded as UTF-8.
        sb.append(Uri.decode(productname));
        sb.append("\"&body=\"");
        sb.append(Uri.decode(productdesc));
        sb.append("\"&total_fee=\"");
        sb.append(charge_money);
        sb.append("\"&notify_url=\"");
// 网址需要做URL编码
        try {
            sb.append(URLEncoder.encode(payDate.getString("URL_NOTIFY_URL"), "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fixed service, charset, payment type and a 1m it_b_pay value end the string, and the
        // last append supplies the closing quote.
        sb.append("\"&service=\"mobile.securitypay.pay");
        sb.append("\"&_input_charset=\"");
        sb.append("UTF-8");
        sb.append("\"&payment_type=\"");
        sb.append("1");

        sb.append("\"&seller_id=\"");
        try {
            sb.append(payDate.getString("DEFAULT_SELLER"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append("\"&it_b_pay=\"");
        sb.append("1m");
        sb.append("\"");
        return new String(sb);
    }

    private String getSignType() {
        // sign_type pair in the same quoted form as the order fields.
        return "sign_type=\"RSA\"";
    }

    /**
     * Current millisecond time followed by a four-digit number: nextInt(9999) gives 0 to 9998,
     * modulo 9000 maps that to 0 to 8999, and adding 1000 gives 1000 to 9999; time 1700000000000
     * with draw 42 yields 17000000000001042.
     */
    private String getOutTradeNo() {

        long stampt = System.currentTimeMillis();

        Random random = new Random();
        int m = random.nextInt(9999) % (9999 - 1000 + 1) + 1000;

        String n = "" + System.currentTimeMillis() + m;

        return n;
    }
}
