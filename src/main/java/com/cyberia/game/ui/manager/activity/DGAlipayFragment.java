/*
 * A fragment page with a description, a money field prefilled from the launching intent, and a pay
 * button. Pressing pay shows a loading dialog and runs a background task that returns no result.
 * After the task, the dialog is dismissed and a toast shows either the result's message or a
 * fallback string. With the task as written, the fallback string is what appears.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.BaseFragment;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.ResultCode;

/**
 * 支付宝渠道页（渠道 11）。下单不可用，支付只会失败
 */
public class DGAlipayFragment extends BaseFragment implements View.OnClickListener {

    private int charge_money;
    private TextView tv_desc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();
        Intent intent = getActivity().getIntent();
        // Defaults to 0 when the "money" extra is absent, so the field then shows "0".
        charge_money = intent.getIntExtra("money", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by name at runtime through MResource rather than
        // through R fields.
        rootView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay"), null);
        tv_desc = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_desc"));
        editMoney = (EditText) rootView.findViewById(MResource.getIdByName(context, "id", "et_money"));
        payButton = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_pay"));
        tv_desc.setText(getString(R.string.gpgozbpay));
        editMoney.setText("" + charge_money);
        payButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is registered with this listener, so no other view reaches pay().
        if (v == payButton) {
            pay();
        }
    }

    private void pay() {
        DialogUtils.showDialog(getActivity(), getString(R.string.gploadjiazai));
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... params) {
                // 没有可用的下单服务，拿不到订单
                return null;
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                // Wrapped so that an exception while dismissing the dialog still lets the message
                // toast show.
                try {
                    DialogUtils.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String msg = result == null ? getString(R.string.yyfwdyc) : result.msg;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
