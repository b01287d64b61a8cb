/*
 * Builds a signed payment request for either of two pay types and opens PayInterfaceActivity with
 * the resulting URL. onCreate reads merchant settings from the fragment arguments and order
 * details from the host activity's intent. Pressing the pay button shows a loading dialog and runs
 * init on a background task, which fills the request fields in a fixed order and ends by computing
 * SignMsg. The task's post-execute step dismisses the dialog and hands the result URL to paySFT.
 * init must finish before paySFT reads OrderAmount.
 */
package com.cyberia.game.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.PayInterfaceActivity;
import com.cyberia.game.util.CodingUtils;
import com.cyberia.game.util.DateTimeUtils;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.ResultCode;

import java.security.MessageDigest;
import java.util.Random;

public class SFTAlipayFragment extends BaseFragment implements View.OnClickListener {
    private static final int RQF_PAY = 1000;
    private static final String TAG = "ZifubaoFragment";
    private String roleid;
    private String serverid;
    private String productname;
    private String productdesc;
    private int charge_money;
    private String fcallbackurl;
    private String attach;
    private Activity mcActivity;
    private int payType = 1;
    private String senderId = "";
    private String merchantKey = "";
    private String showUrl = "";
    private String callbackUrl = "";
    private String Name;
    private String Version;
    private String Charset;
    private String MsgSender;
    private String SendTime;
    private String InstCode;
    private String OrderNo;
    private String OrderAmount;
    private String OrderTime;
    private String ExpireTime;
    private String TraceNo;
    private String Currency;
    private String Language;
    private String PageUrl;
    private String NotifyUrl;
    private String ProductId;
    private String ProductName;
    private String ProductNum;
    private String ProductDesc;
    private String ProductUrl;
    private String SellerId;
    private String BuyerName;
    private String BuyerContact;
    private String BuyerId;
    private String PayerId;
    private String PayeeId;
    private String SharingInfo;
    private String Ext1;
    private String Ext2;
    private String PayType;
    private String PayChannel;
    private String UnitPrice;
    private String BuyerIp;
    /**
     * Starts empty and holds the hex MD5 signature once initmd5 has run during pay.
     */
    private String SignMsg = "";
    private String SignType;

    private String DepositId;
    private String DepositIdType;

    private TextView tv_desc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context, which outlives the activity, for resource lookups and
        // toasts.
        context = getActivity().getApplicationContext();
        Bundle bundle = this.getArguments();
        // getArguments is used without a check, so the fragment must be created with an arguments
        // bundle.
        payType = bundle.getInt("payType");
        senderId = bundle.getString("senderId");
        merchantKey = bundle.getString("merchantKey");
        showUrl = bundle.getString("showUrl");
        callbackUrl = bundle.getString("callbackUrl");

        mcActivity = this.getActivity();
        Intent intent = getActivity().getIntent();
        roleid = intent.getStringExtra("roleid");
        serverid = intent.getStringExtra("serverid");
        charge_money = intent.getIntExtra("money" ,0);
        productname = intent.getStringExtra("productname");
        productdesc = intent.getStringExtra("productdesc");
        fcallbackurl = intent.getStringExtra("fcallbackurl");
        // Replaces the intent's value with callbackUrl from the arguments, so NotifyUrl always
        // comes from the arguments.
        fcallbackurl = callbackUrl;
        attach = intent.getStringExtra("attach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(
                MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay") ,
                null);

        editMoney = (EditText) rootView.findViewById(MResource.getIdByName(context, "id", "et_money"));
        payButton = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_pay"));
        tv_desc = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_desc"));
        // payType 1 shows one description string, and any other value shows the other.
        tv_desc.setText(payType == 1 ? getString(R.string.gpgozbpay) : getString(R.string.gpgowechatpay));
        editMoney.setText(charge_money + "");

        editMoney.setOnFocusChangeListener(fc_et_money);
        editMoney.addTextChangedListener(tw_et_money);
        editMoney.setOnClickListener(this);
        payButton.setOnClickListener(this);

        return rootView ;
    }

    @Override
    public void onClick(View v) {
        // Only the pay button starts a payment, and a click on the amount field does nothing.
        if (v.getId() == editMoney.getId()){

        }else if(v.getId() == payButton.getId()){
            pay();
        }
    }

    private View.OnFocusChangeListener fc_et_money = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    private TextWatcher tw_et_money = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private void pay(){
        // The dialog stays up until paySftResult dismisses it after the background work.
        DialogUtils.showDialog(getActivity(),getString(R.string.gploadjiazai));
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return initInBackground((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                // onPostExecute runs on the UI thread, so the dismissal, the toast and
                // startActivity all happen there.
                paySftResult((ResultCode) o);
            }

            protected ResultCode initInBackground(Void... args)  {
                try {
                    // Running init here keeps the date formatting and MD5 hashing off the UI
                    // thread. Exceptions are printed and swallowed.
                    init();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }

            protected void paySftResult(ResultCode resultCode){
                super.onPostExecute(resultCode);
                try {
                    // Dismisses first so the dialog closes even when reading the result below
                    // throws, which ends in the failure toast.
                    DialogUtils.dismissDialog();
                    String url = resultCode.data;
                    paySFT(url);
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context, R.string.yyzfsb, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * 去支付
     *
     * @param url
     */
    public void paySFT( String url) {
        // A null or empty URL opens nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, PayInterfaceActivity.class);
            intent.putExtra("payUrl", url);
            // OrderAmount is set by init, so paySFT gives it a value only after pay's background
            // step.
            intent.putExtra("orderAmount", OrderAmount);
            intent.putExtra("payType", payType);
            intent.putExtra("showUrl", showUrl);
            startActivity(intent);
        }
    }

    private void init() {
        // Fills each field that initmd5 concatenates. initmd5 is called last, once every field is
        // set.
        Name = "B2CPayment";
        Version = "V4.1.1.1.1";
        Charset = "UTF-8";
        MsgSender = senderId;
        SendTime = DateTimeUtils.getCurrentTimeForBACKEND();
        // Each call makes a fresh order number, so each press of pay signs a new order.
        OrderNo = getOutTradeNo();
        TraceNo = String.valueOf(System.currentTimeMillis());
        OrderAmount = String.valueOf(charge_money);
        OrderTime = DateTimeUtils.getCurrentTimeForBACKEND();
        ExpireTime = DateTimeUtils.getExcursionTime(5, 2, "yyyyMMddHHmmss");
        Currency = "CNY";
        PayType = "PT312";
        // payType 1 selects one channel code, and any other value selects the other.
        PayChannel = payType == 1 ? "ha" : "hw";
        InstCode = ""; //银行机构代号
        Language = "zh-CN";
        PageUrl = showUrl;
        NotifyUrl = fcallbackurl;
        ProductId = serverid;
        ProductName = productname;
        ProductNum = "1";
        // OrderAmount and UnitPrice both come from charge_money, and ProductNum is 1. A charge of
        // 30 gives "30" for both.
        UnitPrice = String.valueOf(charge_money);
        ProductDesc = productdesc;
        ProductUrl = "http://product.url.com";
        SellerId = ""; //卖家编号
        BuyerName = "";// 买家姓名
        BuyerId = "";//买家编号
        PayerId = "";// 付款方会员号
        BuyerContact = "";// 买家联系方式
        BuyerIp = "";// 买家IP
        PayeeId = "";// 收款方会员号
        DepositId = "";
        DepositIdType = "";
        SharingInfo = "";
        Ext1 = "";// 扩展字段1
        Ext2 = "{'note':'注意'," +
                "'requestFrom':'WAP'," +
                "'wap_name':'客户端'," +
                "'wap_url':'https://m.jd.com'}"; //扩展字段2
        SignType = "MD5";
        initmd5();
    }

    private String getOutTradeNo() {
        System.currentTimeMillis();
        // nextInt(9999) gives 0 to 9998, and % 9000 maps that to 0 to 8999, so the sum is always
        // 1000 to 9999. For example, a draw of 9500 gives 500, then 1500.
        int rannum = new Random().nextInt(9999) % 9000 + 1000;// 获取4位随机数
        // Writes the timestamp digits followed directly by the four random digits.
        return "" + System.currentTimeMillis() + rannum;
    }

    private void initmd5() {
        StringBuffer stringBuffer = new StringBuffer();

        // The order of these appends defines the signed text, and reordering them changes SignMsg.
        // A null field adds the text "null", and an empty one adds nothing.
        stringBuffer.append(Name).append(Version).append(Charset).append(TraceNo)
                .append(MsgSender).append(SendTime).append(OrderNo).append(OrderAmount)
                .append(OrderTime).append(ExpireTime).append(Currency).append(PayType)
                .append(PayChannel).append(InstCode).append(Language).append(PageUrl)
                .append(NotifyUrl).append(ProductId).append(ProductName).append(ProductNum)
                .append(UnitPrice).append(ProductDesc).append(ProductUrl).append(SellerId)
                .append(BuyerName).append(BuyerId).append(BuyerContact).append(BuyerIp).append(PayeeId)
                .append(PayerId).append(Ext1).append(Ext2).append(SignType);

        SignMsg = sign(stringBuffer.toString(), merchantKey, Charset);
    }

    public String sign(String text, String key, String charset) {
        // the merchant key is appended after logging so it never reaches the log
        Log.e(getString(R.string.gpjiaqianzistr), text);
        // The digest covers the text followed by the key, so the same fields with another key give
        // another signature.
        text = text + key;
        byte[] digest = null;
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            // Encodes with the given charset, which is "UTF-8" when called from initmd5.
            e.update(text.getBytes(charset));
            digest = e.digest();
        } catch (Exception e) {
        }
        // Turns the 16-byte MD5 digest into text with CodingUtils.bin2hex.
        return CodingUtils.bin2hex(digest);
    }
}
