/*
 * Shows a payment screen whose amount field is prefilled from the host activity's Intent, and
 * starts a payment when the pay button is clicked. The click goes through checkWxPay, which needs
 * the WeChatManager check to pass and a fixed app package to be installed before pay is called.
 * pay shows a loading dialog and runs an AsyncTask. Its background step generates a fresh order id
 * into the orderid field. Its UI-thread step dismisses the dialog, then either hands the result's
 * token_id to WeChatManager.startWXPlug or shows a server error toast.
 */
package com.cyberia.game.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.game.R;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.ResultCode;
import com.cyberia.game.util.WeChatManager;

import java.util.Random;

public class WFTWXPayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Obtained in onCreate through WeChatManager.getInstance and used twice: for the availability
     * check before paying, and to start the payment once a result arrives.
     */
    private WeChatManager weChatManager;


    private String roleid;
    private String serverid;
    private String productname;
    private String productdesc;
    private int charge_money;
    private String fcallbackurl;
    private String attach;
    /**
     * Overwritten with a new value on the AsyncTask worker thread by each pay attempt.
     */
    private String orderid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();
        // Kept so the post-execute step can pass an Activity to startWXPlug.
        mcActivity = getActivity();
        Intent intent = getActivity().getIntent();
        weChatManager = WeChatManager.getInstance(getActivity());
        roleid = intent.getStringExtra("roleid");
        serverid = intent.getStringExtra("serverid");
        charge_money = intent.getIntExtra("money", 0);
        productname = intent.getStringExtra("productname");
        productdesc = intent.getStringExtra("productdesc");
        fcallbackurl = intent.getStringExtra("fcallbackurl");
        attach = intent.getStringExtra("attach");
    }

    private TextView tv_desc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and every view id are resolved by name at run time through MResource rather
        // than through generated R fields.
        int layout_id = MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay");
        rootView = inflater.inflate(layout_id, null);
        String go_wxpay = context.getString(MResource.getIdByName(context, "string", "go_wx_pay"));

        tv_desc = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_desc"));
        etMoney = (EditText) rootView.findViewById(MResource.getIdByName(context, "id", "et_money"));
        payButton = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_pay"));
        tv_desc.setText(go_wxpay);
        // Concatenating with an empty string turns the int into text, so 50 is shown as "50".
        etMoney.setText(charge_money + "");
        etMoney.setOnFocusChangeListener(fc_et_money);
        etMoney.addTextChangedListener(tw_et_money);
        etMoney.setOnClickListener(this);
        payButton.setOnClickListener(this);
        return rootView;
    }


    private View.OnFocusChangeListener fc_et_money = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }
    };
    private TextWatcher tw_et_money = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    private Activity mcActivity;

    @Override
    public void onClick(View v) {
        // Compares against the button reference itself; a click on the amount field reaches the
        // second check, which does nothing.
        if (v == payButton) {
            checkWxPay();
        }

        if (v.getId() == etMoney.getId()) {

        }
    }

    private void checkWxPay() {
        // When the manager check fails, the method returns silently with no message; otherwise the
        // install check chooses between paying and a not-installed toast.
        if (weChatManager.isUseful(getActivity())) {
            boolean isPaySupported = DataUtil.isAppInstalled(context, "com.tencent.mm");
            if (isPaySupported) {
                pay();
            } else {
                String not_install_wx = context.getString(MResource.getIdByName(context, "string", "wx_not_install"));
                Toast.makeText(context, not_install_wx, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private ResultCode debugCode() {
        ResultCode resultCode = new ResultCode();
        resultCode.token_id = "7ec4dc90fc054e1f86ba6abd0472fd7b";
        resultCode.services = "pay.alipay.jspay|pay.alipay.micropay|pay.alipay.native|pay.weixin.app";
        resultCode.orderid = "14874091157540";

        return resultCode;
    }

    private void pay() {


        DialogUtils.showDialog(getActivity(), getString(R.string.gploadjiazai));
        // The task's result type is ResultCode; a null result is what sends handleResult to the
        // error toast.
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... params) {
                return prepareOrder(params);
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                handleResult(result);
            }

            protected ResultCode prepareOrder(Void... params) {
                // The order id is generated on the worker thread and stored in the fragment field
                // before the result is returned.
                orderid = getOutTradeNo();
                return null;
            }

            protected void handleResult(com.cyberia.game.util.ResultCode result) {
                super.onPostExecute(result);
                try {
                    // A failure while dismissing is caught and printed, so the branch below still
                    // runs and the user gets either the payment or the error toast.
                    DialogUtils.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    weChatManager.startWXPlug(mcActivity, result.token_id);
                } else {
                    Toast.makeText(context, context.getString(MResource.getIdByName(context, "string", "server_error")), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();

    }

    /**
     * Builds an order id from the millisecond timestamp digits followed by four random digits.
     * nextInt(9999) gives 0 to 9998. The modulo by 9000 folds that into 0 to 8999, and adding 1000
     * moves it to 1000 to 9999, so the suffix always has exactly four digits. A draw of 9500
     * becomes 500 and then 1500; a draw of 4200 stays 4200 and then becomes 5200.
     */
    private String getOutTradeNo() {
        long timeStamp = System.currentTimeMillis();
        Random r = new Random();
        int rNum = Math.abs(r.nextInt(9999));
        int prefix = 9000;
        rNum %= prefix;
        rNum += 1000;
        String strTimeStamp = "" + timeStamp;

        String orderID = strTimeStamp + rNum;
        return orderID;
    }

}
