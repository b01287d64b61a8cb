/*
 * Shows an amount-and-pay screen prefilled from the host activity's Intent and starts a payment
 * when the pay button is clicked. checkWxPay gates on WeChatManager and on an installed app
 * package before pay shows a loading dialog and runs an AsyncTask. The UI-thread step accepts a
 * result only when it is non-null and its code is 1, and then passes result.data to startWXPlug.
 * Otherwise it toasts result.msg, or a server error string when there is no result at all.
 */
package com.cyberia.game.ui.fragment;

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

import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.ResultCode;
import com.cyberia.game.util.WeChatManager;

public class WeChatFragment extends BaseFragment implements View.OnClickListener {

    private WeChatManager weChatManager;

    private String roleid;
    private String serverid;
    private String productname;
    private String productdesc;
    private int charge_money;
    private String fcallbackurl;
    private String attach;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();
        weChatManager = WeChatManager.getInstance(getActivity());
        Intent intent = getActivity().getIntent();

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
        // The root is inflated with no parent and returned as the fragment's view; every id is
        // looked up by name through MResource.
        int layout_id = MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay");
        rootView = inflater.inflate(layout_id, null);

        etMoney = (EditText) rootView.findViewById(MResource.getIdByName(context, "id", "et_money"));
        payButton = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_pay"));
        tv_desc = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_desc"));
        tv_desc.setText(context.getString(MResource.getIdByName(context, "string", "go_wx_pay")));
        // The int amount is shown as text, so 0 appears when no money extra was given.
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

    @Override
    public void onClick(View v) {
        // Compares view ids rather than view references; the amount field is checked first and its
        // branch does nothing.
        if (v.getId() == etMoney.getId()) {

        } else if (v.getId() == payButton.getId()) {
            checkWxPay();
        }
    }

    private void checkWxPay() {
        // A failed WeChatManager check ends the click with no feedback; only the install check
        // produces a toast.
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

    private void pay() {
        // The dialog is shown before the task starts and is dismissed in handleResult, so every
        // path through the task has to reach that step.
        DialogUtils.showDialog(getActivity(), context.getString(MResource.getIdByName(context, "string", "loading")));
        new AsyncTask<Void, Void, com.cyberia.game.util.ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... params) {
                return runInBackground(params);
            }

            @Override
            protected void onPostExecute(com.cyberia.game.util.ResultCode result) {
                handleResult(result);
            }

            protected com.cyberia.game.util.ResultCode runInBackground(Void... params) {
                return null;
            }

            protected void handleResult(com.cyberia.game.util.ResultCode result) {
                super.onPostExecute(result);
                try {
                    // Catching here keeps a dismissal failure from skipping the payment or error
                    // branch below.
                    DialogUtils.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both conditions are needed: a null result would throw when code is read, and any
                // code other than 1 counts as failure even when data is present.
                if (result != null && result.code == 1) {
                    weChatManager.startWXPlug(getActivity(), result.data);
                } else {
                    // A non-null failed result shows the server's own msg; a null result falls
                    // back to the localized server_error string.
                    String error = result == null ? context.getString(MResource.getIdByName(context, "string", "server_error")) : result.msg;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

}
