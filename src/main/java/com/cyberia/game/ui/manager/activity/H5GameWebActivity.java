/*
 * Runs a web game inside a WebView and bridges it to native payment, sharing and logout. The
 * launch URL from the intent gets a username query parameter and is loaded with device and session
 * headers from getHeader. Link clicks are intercepted: payment schemes go to external apps, and
 * other pages are reloaded here with the same headers, minus token and imei when the host differs
 * from the launch URL's host. Each page start records in trustedPage whether the page is on that
 * host, and the logout, openUrl and alipayapp bridge methods return early when it is not. Native
 * Alipay orders run on a worker thread and come back through the handler, which reports the
 * outcome to the page as window.MAIYOU_PAY.getResult with 1 or 0.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.LoadingDialog;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.ShareCallBack;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ShareSDKUtil;

import java.util.HashMap;
import java.util.Map;

public class H5GameWebActivity extends Activity {

    private Context mContext;
    WebView webView;
    /**
     * Set to false on the first onPageStarted, so only the first page load shows the loading
     * dialog; onPageFinished still tries to cancel it on every load.
     */
    boolean firstPageLoad = true;
    /**
     * Launch URL plus the username parameter, built once in initView; isGameHost uses its host as
     * the reference, and handleAliPayUrl reloads it. Until initView appends to it, it is empty,
     * its parsed host is null and no URL counts as the game host.
     */
    StringBuffer urlBuffer = new StringBuffer();
    /**
     * Written on the UI thread by onPageStarted and read by JsToJava methods, which the WebView
     * invokes on its own background thread, hence volatile. It starts true, so a bridge call
     * arriving before the first onPageStarted is let through.
     */
    private volatile boolean trustedPage = true;
    private final static String TAG = "PayWebActivity";

    private static final int RQF_PAY = 1000;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs on the main thread, where webView may be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String result = (String) msg.obj;
                    if (result != null) {
                        String[] resultArray = result.split(";");
                        // The code and the text are each cut from between the first '{' and the
                        // last '}' of their segment; for example a first segment key={9000} yields
                        // the code 9000. The result needs at least two ';'-separated segments,
                        // each with braces and the first holding an integer, or parsing throws.
                        int resultCode = Integer.parseInt(resultArray[0].substring(resultArray[0].indexOf("{")+1,resultArray[0].lastIndexOf("}")));
                        String resultStr = resultArray[1].substring(resultArray[1].indexOf("{")+1,resultArray[1].lastIndexOf("}"));
                        // 9000 is the only code treated as success and reported to the page as 1;
                        // any other code sends 0, while a null result shows a toast without
                        // telling the page anything.
                        if(resultCode == 9000){
                            showShortToast(getString(R.string.yyzfcg));
                            webView.loadUrl("javascript:window.MAIYOU_PAY.getResult(1)",getHeader());//0为支付失败，1为支付成功
                        }else {
                            showShortToast(getString(R.string.yyzfsb));
                            webView.loadUrl("javascript:window.MAIYOU_PAY.getResult(0)",getHeader());//0为支付失败，1为支付成功
                        }
                    } else {
                        showShortToast(getString(R.string.yywfpb));
                    }
                    break;
            }
        }
    };

    public static void startAction(Context mContext, String url, String gameId, int screenOrientation) {
        Intent intent = new Intent(mContext, H5GameWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("screenOrientation", screenOrientation);
        intent.putExtra("gameId", gameId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screenOrientation extra of 1 gives landscape; any other value, including the default 0
        // when startAction was not used, gives portrait.
        setRequestedOrientation(getIntent().getIntExtra("screenOrientation", 0) == 1
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pay_web);
        // Must run after setContentView, since initWebView looks up R.id.webview in that layout.
        initView();
    }

    /**
     * 横竖屏切换
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    public void initView() {
        mContext = this;
        // The WebView is configured before the URL check, so it exists even on the finish path
        // that onDestroy later tears down.
        initWebView();
        String url = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(url)) {
            showShortToast(getString(R.string.yyyxljcc));
            finish();
        } else {
            MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
            urlBuffer.append(url);
            if(url.contains("?")){
                urlBuffer.append("&");
            }else {
                urlBuffer.append("?");
            }
            urlBuffer.append("username="+memberInfo.getMember_name());
            webView.loadUrl(urlBuffer.toString(),getHeader());
        }
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置默认字体大小
        webView.getSettings().setDefaultFontSize(15);
        // 设置WebView属性
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置是否自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 设置是否允许定位
        webView.getSettings().setGeolocationEnabled(true);

        String settingUA = webView.getSettings().getUserAgentString();
        // Adds a fixed app marker, separated by a space, to the default user agent for every
        // request this WebView makes.
        webView.getSettings().setUserAgentString(settingUA + " " + "MaiyouGameBox1.0");
        // Pages reach the JsToJava methods as window.maiyou.<method>.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webview url", url);
                /*
                支付宝
                 */
                if (url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://")) {
                    startPayActivity(url);
                    return true;
                }
                /*
                微信支付
                 */
                if (url.startsWith("weixin://wap/pay?")) {
                    // When WeChat is missing the URL is still consumed, so the page stays where it
                    // is after the toast.
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(url);
                    } else {
                        showShortToast(getString(R.string.yyqxazwx));
                    }
                    return true;
                } else {
                    // getHeader returns a fresh map each time, so dropping token and imei for a
                    // foreign host affects only this request; the device headers and Referer are
                    // still sent.
                    Map<String, String> header = getHeader();
                    if (!isGameHost(url)) {
                        header.remove("token");
                        header.remove("imei");
                    }
                    view.loadUrl(url, header);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recomputed at every page start from that page's own URL; the JsToJava guards
                // read this value.
                trustedPage = isGameHost(url);
                if (firstPageLoad) {
                    LoadingDialog.showDialogForLoading((Activity) mContext, getString(R.string.yyzzjzz), false);
                    firstPageLoad = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every page finish; an exception from dismissing the dialog is printed
                // and otherwise ignored.
                try {
                    LoadingDialog.cancelDialogForLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares hosts only, case-insensitively, ignoring scheme, port and path, so a URL with host
     * GAME.HOST matches a launch URL on game.host. URLs without a host, such as about:blank or
     * javascript: URLs, never match.
     */
    private boolean isGameHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(urlBuffer.toString()).getHost());
    }

    /**
     * Builds a new mutable map on each call so callers may remove entries; token and imei are read
     * at call time, so a changed login is picked up on the next request.
     */
    private Map<String, String> getHeader() {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("content-type", "text/html");
        extraHeaders.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        extraHeaders.put("device-type", "2");
        extraHeaders.put("device-version", DeviceUtil.getPhoneModel());
        extraHeaders.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        extraHeaders.put("app-version", DeviceUtil.getVersion(mContext));
        extraHeaders.put("token", DataUtil.getToken(mContext));
        extraHeaders.put("imei", DeviceUtil.getDeviceId(GameApplication.getAppContext()));
        extraHeaders.put("Referer", "http://www.gamebox.example");
        return extraHeaders;
    }

    /**
     * 调用支付宝原生窗体支付,支付宝h5
     *
     * @param url
     */
    private void handleAliPayUrl(String url) {
        if (!new PayTask(H5GameWebActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel h5PayResultModel) {
                final String url = h5PayResultModel.getReturnUrl();
                final String resultCode = h5PayResultModel.getResultCode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(url)) {
                            if ("9000".equals(resultCode)) {
                                showShortToast(getString(R.string.yyzfcg));
                            } else {
                                showShortToast(getString(R.string.yyzfsb));
                            }
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                        }
                    }
                });
            }
        })) {
            webView.loadUrl(urlBuffer.toString(), getHeader());
        }
    }

    /**
     * 调用外部支付(支付宝 H5、微信)
     *
     * @param url
     */
    private void startPayActivity(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(getString(R.string.yyzfsb));
        }
    }

    /**
     * 调用支付宝原生窗体
     *
     * @param payUrl
     */
    private void payTask(final String payUrl) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(H5GameWebActivity.this);
                String result = alipay.pay(payUrl, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public class JsToJava {

        @JavascriptInterface
        public void showToast(final String msg) {
            showShortToast(msg);
        }

        @JavascriptInterface
        public void payresult(final String resultCode) {
        }

        @JavascriptInterface
        public void logout() {
            if (!trustedPage) return;
            logoutUser();
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String downloadUrl) {
            // Whatever URI the page passes is opened with ACTION_VIEW, so the system picks the
            // handler by scheme; an http download link, for example, goes to a browser.
            if (!trustedPage) return;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(downloadUrl);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void alipayapp(String orderInfo) {
            if (!trustedPage) return;
            // orderInfo goes unchanged to PayTask.pay; without the Alipay app only a toast is
            // shown and the page receives no result.
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(orderInfo);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }

        @JavascriptInterface
        public void invite(final String title, final String content, final String url, final String imageUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showShareView(H5GameWebActivity.this, new ShareCallBack() {
                        @Override
                        public void getCallBack(int shareType) {
                            ShareSDKUtil.share(H5GameWebActivity.this, shareType, title, content, url, imageUrl, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    showShortToast(getString(R.string.yysharecg));
                                    webView.loadUrl("javascript:window.MAIYOU_SHARE.getResult(1)", getHeader());//1，表示成功
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    showShortToast(getString(R.string.yysharesb));
                                    webView.loadUrl("javascript:window.MAIYOU_SHARE.getResult(0)", getHeader());//0，表示失败
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    webView.loadUrl("javascript:window.MAIYOU_SHARE.getResult(-1)", getHeader());//-1，表示取消
                                }
                            });
                        }
                    });
                }
            });
        }
    }


    /**
     * Clears stored user data first, then finishes this page and opens LoginActivity; finish only
     * schedules the close, so startActivity still runs.
     */
    public void logoutUser() {
        showShortToast(getString(R.string.yyloginfail));
        DataUtil.clearData(mContext);
        finish();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        finish();
    }

    private void showShortToast(String message) {
        ToastUitl.showShort(message);
    }
}
