/*
 * Builds a pay screen that shows the balance held in MaiyAppService.ttb. It prefills the amount
 * field with the order amount converted by MaiyAppService.ttbrate. onCreate takes the order
 * details from the host activity's intent, and onCreateView inflates the layout by resource name
 * and fills in the balance, amount and rate tip. init_btn_charge_color turns the pay button gray
 * or green according to the entered text. showDialog shows a message that can be closed only with
 * its confirm button, which also finishes the host activity.
 */
package com.cyberia.game.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.MaiyAppService;

public class TTBFragment extends BaseFragment implements View.OnClickListener {
    private String roleid;
    private String serverid;
    private String productname;
    private String productdesc;
    private int charge_money;
    private String fcallbackurl;
    private String attach;
    private TextView tv_ttb_rest;//余币
    private TextView tv_ttb_tip;//提示
    private Dialog dialog;
    private long lasttime;
    private TextView tv_refresh;//刷新余币

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resource and color lookups below go through this application context.
        context = getActivity().getApplicationContext();
        Intent intent = getActivity().getIntent();
        roleid = intent.getStringExtra("roleid");
        serverid = intent.getStringExtra("serverid");
        // Defaults to 0 when the intent has no "money" extra, which makes the prefilled amount 0.
        charge_money = intent.getIntExtra("money" ,0);
        productname = intent.getStringExtra("productname");
        productdesc = intent.getStringExtra("productdesc");
        fcallbackurl = intent.getStringExtra("fcallbackurl");

        attach = intent.getStringExtra("attach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(
                MResource.getIdByName(getActivity(), "layout", "maiy_ttb_pay") ,
                null);

        editMoney = (EditText) rootView.findViewById(MResource.getIdByName(context, "id", "et_money"));
        payButton = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_pay"));
        tv_refresh = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_refresh"));
        tv_ttb_rest = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_ttb_rest"));
        tv_ttb_tip = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "tv_ttb_tip"));
        // Shows the balance as MaiyAppService holds it when the view is created, without fetching
        // it again.
        tv_ttb_rest.setText(String.valueOf(MaiyAppService.ttb));
        // The amount field starts at the charge times the rate. For example, a charge of 10 with a
        // rate of 10 shows "100".
        editMoney.setText(charge_money * MaiyAppService.ttbrate + "");
        // The tip puts the rate between two string resources.
        tv_ttb_tip.setText(getString(R.string.gponeCNY)+MaiyAppService.ttbrate+getString(R.string.gpyoubi));
        editMoney.setOnFocusChangeListener(fc_et_money);
        editMoney.addTextChangedListener(tw_et_money);
        editMoney.setOnClickListener(this);
        payButton.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);

        return rootView ;
    }

    @Override
    public void onClick(View v) {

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
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private int count = 1;

    private void init_btn_charge_color(String str) {
        // Text that is empty or contains anything other than digits turns the button gray and
        // leaves charge_money unchanged.
        if (TextUtils.isEmpty(str) || "".equals(str) || !str.matches("[0-9]+")) {
            payButton.setBackgroundColor(context.getResources().getColor(
                    MResource.getIdByName(context, "color", "btn_charge_gray")));
        } else {
            // Only digit-only text is parsed. A digit string beyond int range makes parseInt
            // throw.
            charge_money = Integer.parseInt(str);
            payButton.setBackgroundColor(context.getResources().getColor(
                    MResource.getIdByName(context, "color", charge_money == 0 ? "btn_charge_gray" : "btn_charge_green")));
        }
    }

    private void showDialog(String result) {
        dialog = new Dialog(getActivity(), MResource.getIdByName(getActivity(), "style", "customDialog"));
        // With back-press and outside-touch cancelling turned off, the btn_sure handler below is
        // the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getActivity()).inflate(
                MResource.getIdByName(getActivity(), "layout", "maiy_tell_service"), null);

        // Only tv_qq stays visible, holding the message, and the other tip and order-id views are
        // hidden.
        view.findViewById(MResource.getIdByName(getActivity(), "id", "tv_tip")).setVisibility(View.GONE);
        ((TextView) view.findViewById(MResource.getIdByName(getActivity(), "id", "tv_qq"))).setText(result);
        ((TextView) view.findViewById(MResource.getIdByName(getActivity(), "id", "tv_tel"))).setVisibility(View.GONE);
        ((TextView) view.findViewById(MResource.getIdByName(getActivity(), "id", "tv_orderid_title"))).setVisibility(View.GONE);
        ((TextView) view.findViewById(MResource.getIdByName(getActivity(), "id", "tv_orderid_title1"))).setVisibility(View.GONE);

        view.findViewById(MResource.getIdByName(getActivity(), "id", "btn_sure"))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismisses only if still showing, to avoid dismissing a dialog that is
                        // already closed.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog = null;
                        // Closing the message also closes the whole host activity.
                        getActivity().finish();
                    }
                });

        dialog.setContentView(view);
        dialog.show();
    }
}
