/*
 * Shows an Alipay payment screen for an amount and order details passed in the host activity's
 * intent. onCreate copies the intent extras into fields, onCreateView inflates a layout found by
 * name through MResource and prefills the amount, and tapping the pay button runs pay(). pay()
 * shows a loading dialog and builds a new order id into the orderid field on an AsyncTask's
 * background thread. It dismisses the dialog on the main thread when the task finishes.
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

import com.cyberia.game.R;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.ResultCode;
import com.cyberia.game.util.WeChatManager;

import java.util.Random;

public class WFTAliPayFragment extends BaseFragment implements View.OnClickListener {
	private int charge_money;
	private Activity mcActivity;
	private TextView tv_desc;

	private WeChatManager weChatManager;
	private String roleid;
	private String serverid;
	private String productname;
	private String productdesc;
	private String fcallbackurl;
	private String orderid;
	private String attach;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is used below for resource lookups; missing extras leave the
		// strings null and the money at 0.
		context = getActivity().getApplicationContext();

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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Layout, string and view ids are resolved by name at runtime through MResource rather
		// than through R constants.
		rootView = inflater.inflate(MResource.getIdByName(getActivity(),
				"layout", "maiy_alipay_pay"), null);
		String go_wxpay = context.getString(MResource.getIdByName(context,
				"string", "go_alipay_pay"));

		tv_desc = (TextView) rootView.findViewById(MResource.getIdByName(
				context, "id", "tv_desc"));
		etMoney = (EditText) rootView.findViewById(MResource.getIdByName(
				context, "id", "et_money"));
		payButton = (TextView) rootView.findViewById(MResource.getIdByName(
				context, "id", "tv_pay"));
		tv_desc.setText(go_wxpay);
		// The amount from the intent is shown as text, so 0 appears when no money extra was
		// supplied.
		etMoney.setText("" + charge_money);
		etMoney.setOnFocusChangeListener(fc_et_money);
		etMoney.addTextChangedListener(tw_et_money);
		etMoney.setOnClickListener(this);
		payButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// An identity comparison with the bound payButton decides whether a tap starts payment.
		if (v == payButton) {
			pay();
		}
		if (v.getId() == etMoney.getId()) {

		}
	}

	private View.OnFocusChangeListener fc_et_money = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View arg0, boolean arg1) {

		}
	};
	private TextWatcher tw_et_money = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private ResultCode debugCode() {
		ResultCode rs = new ResultCode();
		rs.token_id = "YOUR_TOKEN_ID";
		rs.services = "pay.alipay.jspay|pay.alipay.micropay|pay.alipay.native|pay.weixin.app";
		rs.orderid = "14874091157540";
		return rs;
	}

	private void pay() {
		DialogUtils.showDialog(getActivity(),
				getString(R.string.gploadjiazai));
		// fetchOrderId runs on the background thread and returns null, so onPayFinished receives
		// null and only closes the dialog.
		new AsyncTask<Void, Void, ResultCode>() {

			@Override
			protected ResultCode doInBackground(Void... params) {

				return fetchOrderId(params);
			}

			@Override
			protected void onPostExecute(ResultCode rc) {
				onPayFinished(rc);
			}

			protected ResultCode fetchOrderId(Void... params) {
				orderid = getOutTradeNo();
				return null;
			}

			protected void onPayFinished(ResultCode rs) {
				super.onPostExecute(rs);
				// A failure while dismissing is printed rather than thrown, so it cannot escape
				// the main-thread callback.
				try {
					DialogUtils.dismissDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	private String getOutTradeNo() { // 随机数 + 当前时间得到订单号
		long tt = System.currentTimeMillis();
		Random random = new Random();
		// nextInt(9999) gives 0 to 9998, % 9000 folds that to 0 to 8999, and +1000 yields four
		// digits from 1000 to 9999; for 9500 the result is 500 + 1000 = 1500.
		int num = random.nextInt(9999) % 9000 + 1000;

		// The order id is the millisecond clock, read again, followed by those four digits, so two
		// calls in the same millisecond differ only by the random part.
		return "" + System.currentTimeMillis() + num;
	}
}
