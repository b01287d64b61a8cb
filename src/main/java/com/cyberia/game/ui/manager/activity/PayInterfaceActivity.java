/*
 * Runs a web payment page in a full-screen WebView and turns its navigation into a payment result.
 * onCreate reads payType, orderAmount, showUrl and payUrl from the intent, then loads payUrl, or
 * closes at once when payUrl is empty. The WebViewClient sends wallet-app schemes to external apps
 * and watches for a URL containing showUrl to decide success or failure. The back key decides from
 * isPaySuccess. Success opens ChargeActivity with a result extra, while failure reports through
 * ChargeActivity's static payment listener.
 */
package com.cyberia.game.ui.manager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cyberia.game.R;
import com.cyberia.game.util.PaymentErrorMsg;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class PayInterfaceActivity extends Activity{
	private String payUrl;
	private WebView mWebView;
	private Timer mTimer;
	public ProgressDialog mProgressDialog;
	protected int state = 0;
	private int payType = 1;
	/**
	 * Set by the URL watcher and read by onKeyDown to choose which result to report on back.
	 */
	private boolean isPaySuccess = false;
	private String orderAmount = "";
	private String showUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			payType = intent.getIntExtra("payType", 1);
			orderAmount = intent.getStringExtra("orderAmount");
			showUrl = intent.getStringExtra("showUrl");
			if(intent.hasExtra("payUrl")) {
				payUrl = intent.getStringExtra("payUrl");
			}
		}
		setView();
		if (!TextUtils.isEmpty(payUrl)) {
			// The spinner stays up until page progress reaches 80 or an external wallet app is
			// launched.
			mProgressDialog = showProgressDialog(this, "", getString(R.string.yyzzqd));
			Map<String, String> headers = new HashMap<>();
			headers.put("Referer", "http://www.gamestore.example");
			mWebView.loadUrl(payUrl, headers);
		} else {
			finish();
		}
	}

	private void setView() {
		mWebView = new WebView(this);
		setContentView(mWebView);
		initWebViewClient();
		initWebSettings();
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The threshold is 80 rather than 100, so the dialog is dismissed while the page
				// is still finishing.
				if (newProgress >= 80) {
					hideProgressDialog();
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if(mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
	protected void initWebViewClient() {
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean ret = true;
				// The WebView cannot load these schemes, so they are handed to whatever app
				// handles them. If no app does, the user is told and the activity closes without
				// reporting a result.
				if (url.startsWith("weixin:") || url.startsWith("alipayqr:") || url.startsWith("alipays:")) {
					try {
						hideProgressDialog();
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(PayInterfaceActivity.this, getString(R.string.yyqjcsfaz), Toast.LENGTH_SHORT).show();
						finish();
					}
				} else {
					// A URL containing showUrl ends the flow. With payType 1 (the default), any
					// such URL counts as success. For other types the URL must also contain
					// result=1; for example payType 2 with "...result=0" ends in payFail.
					if (url.contains(showUrl)) {
						// result=1为成功
						if (payType == 1 || url.contains("result=1")) {
							mWebView.setVisibility(View.VISIBLE);
							isPaySuccess = true;
							paySuccess();
							PayInterfaceActivity.this.finish();
						} else {
							isPaySuccess = false;
							payFail();
							PayInterfaceActivity.this.finish();
						}
					} else {
						isPaySuccess = false;
					}
					// Returning the default lets the WebView load all other URLs itself.
					ret = super.shouldOverrideUrlLoading(view, url);
				}

				return ret;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected void initWebSettings() {
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
	}
	protected DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			dialog.dismiss();
		}
	};

	protected ProgressDialog showProgressDialog(Context context, String title, String msg) {
		// show() is called as cancelable, but setCancelable(false) below overrides that, so back
		// cannot dismiss the spinner.
		mProgressDialog = ProgressDialog.show(context, title, msg, false, true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setOnCancelListener(cancelListener);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setCancelable(false);
		return mProgressDialog;
	}

	public void hideProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	private void paySuccess() {
		Intent intent = new Intent(this, ChargeActivity.class);
		intent.putExtra("payResult", 0);
		intent.putExtra("payType", "wx");
		startActivity(intent);
	}

	private void payFail() {
		ChargeView.ischarge = false;
		PaymentErrorMsg pem = new PaymentErrorMsg();
		// orderAmount must be a decimal number string; otherwise parseDouble throws before the
		// listener is notified.
		pem.money = Double.parseDouble(orderAmount);
		pem.msg = getString(R.string.yyzfsb);
		ChargeActivity.paymentListener.paymentError(pem);
	}
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back always ends the flow: it reports the last known result, finishes, and consumes the
		// event so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isPaySuccess) {
				paySuccess();
			} else {
				payFail();
			}
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
