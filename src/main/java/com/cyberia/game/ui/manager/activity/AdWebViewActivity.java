/*
 * Hosts a WebView page that loads with the member's name, token and channel and with device
 * headers, and lets page script call native code through a bridge named maiyou. initView picks the
 * start URL from the intent extras. initWebView installs a progress and title client, plus a
 * navigation client that hands payment links to external apps and reloads everything else with
 * headers. The url field is the reference host: pageTrusted is recomputed on each page start and
 * gates the bridge's openUrl and its reflective screen launch. Alipay results from the bridge come
 * back from a worker thread and reach the UI through handler.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AdWebViewActivity extends BaseActivity {

    /**
     * Message.what code that tags Alipay results sent from the pay thread to handler.
     */
    private static final int RQF_PAY = 1000;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Looked up by id in initView rather than bound, so it is null until initView runs;
     * initWebView and onDestroy both rely on it being set.
     */
    WebView webView;

    /**
     * Start URL from the intent; the "nulls" branch of initView overwrites it with the built URL,
     * and isAppHost compares every later navigation's host against it.
     */
    String url = "";

    /**
     * Written in onPageStarted and read from the JavaScript bridge thread, hence volatile; true
     * only while the current page's host matches url.
     */
    private volatile boolean pageTrusted = false;

    private boolean isAppHost(String target) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * Without a type extra, initView takes its last branch unless url is "nulls".
     */
    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The type extra picks a branch in initView; only the two literals compared there change how
     * the URL is built.
     */
    public static void startAction(Context context, String url, String type) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webview);
        initWebView();
        progressBar.setMax(100);

        // The literal "nulls" means no page URL was given: the base comes from DataUtil.getIsUrl,
        // username and token are stored back into url, and the load appends them again along with
        // the channel.
        if ("nulls".equals(url)) {
            url = DataUtil.getIsUrl(this) + "?username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this);
            webView.loadUrl(url + "&username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this) + "&channel=" + DeviceUtil.getChannel(GameApplication.getAppContext()), getHeader());
        } else if ("小号赎回".equals(getIntent().getStringExtra("type"))) {
            // For this type the incoming url must already carry a query, so the parameters are
            // joined with & rather than ?.
            webView.loadUrl(url + "&username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this) + "&channel=" + DeviceUtil.getChannel(GameApplication.getAppContext()), getHeader());
        } else if ("隐私政策".equals(getIntent().getStringExtra("type"))) {
            // This type loads the URL unchanged, with no member name or token in the query; the
            // token still goes out in the headers.
            webView.loadUrl(url, getHeader());
        } else {
            webView.loadUrl(url + "?username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this) + "&channel=" + DeviceUtil.getChannel(GameApplication.getAppContext()), getHeader());
        }
        // Empty title until onReceivedTitle supplies the page's; the back action closes the
        // activity.
        showTitle("", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        // Same string that JsToJava.getUserAgent returns, so pages see one identity from both the
        // request and the bridge.
        webSetting.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsToJava to page script as window.maiyou; its @JavascriptInterface methods are
        // called on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // From 80 upward the bar is hidden early, so at 85 it is gone; below 80 it
                    // shows the value on the 0-100 scale set in initView.
                    if (newProgress >= 80) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is shown twice, first alone and then with the back listener that
                // finishes the activity.
                showTitle(title);
                super.onReceivedTitle(view, title);
                showTitle(title, new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        finish();
                    }
                });
            }
        });


        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webview url", url);
                // Alipay links, matched by domain or app scheme, go to startPayActivity so an
                // outside app handles them instead of the WebView.
                if (url.contains("alipay.com")
                        || url.contains("alipays://")
                        || url.contains("alipayqr://")) {

                    startPayActivity(url);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // weixin pay URLs need that app installed; without it the activity closes and
                    // a toast is shown.
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(url);
                    } else {
                        finish();
                        showShortToast(getString(R.string.yyqxazwx));
                    }
                } else {
                    // Other URLs are reloaded in place with fresh headers; the token header is
                    // dropped when the host differs from the start URL, so a link to another site
                    // gets the device headers but no token.
                    Map<String, String> header = getHeader();
                    if (!isAppHost(url)) {
                        header.remove("token");
                    }
                    view.loadUrl(url, header);
                }

                // True tells the WebView the load was handled here, since every branch either
                // launches an intent, finishes, or calls loadUrl itself.
                return true;//true不执行默认操作 false执行默认操作
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed on every page start, redirects included, so the bridge's gated calls
                // follow the page that is currently loading.
                pageTrusted = isAppHost(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * A new HashMap on each call, so shouldOverrideUrlLoading can remove the token without
     * touching the headers of any other load.
     */
    private Map<String, String> getHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("content-type", "text/html");
        map.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        map.put("device-type", "2");
        map.put("device-version", DeviceUtil.getPhoneModel());
        map.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        map.put("app-version", DeviceUtil.getVersion(mContext));
        map.put("token", DataUtil.getToken(mContext));
        map.put("Referer", "http://www.gamesite.example");
        return map;
    }

    private void startPayActivity(String url) {
        try {
            // Parsed with intent-scheme rules, so intent: links become their embedded intent; the
            // BROWSABLE category and null component leave the system to choose an activity that
            // accepts browser links.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            startActivity(intent);
            // This page closes once the outside app starts; if parsing or launching throws, the
            // page stays open and a toast is shown instead.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(getString(R.string.yyzfsb));
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts the raw
     * result string to handler tagged RQF_PAY.
     */
    private void payTask(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AdWebViewActivity.this);
                String result = alipay.pay(payInfo, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so its toasts
     * and finish run on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String ress = (String) msg.obj;
                    if (ress != null) {
                        // The result is split on ; and the text between the first { and last } of
                        // each of the first two parts is taken; for a{9000};b{done} the status is
                        // 9000 and result is done.
                        String[] ss = ress.split(";");
                        String st1 = ss[0];
                        int index1 = st1.indexOf("{")+1;
                        int lastIndex1 = st1.lastIndexOf("}");
                        String statu = st1.substring(index1,lastIndex1);
                        int index2 = ss[1].indexOf("{")+1;
                        int lastIndex2 = ss[1].lastIndexOf("}");
                        String result = ss[1].substring(index2,lastIndex2);
                        int i_statu = Integer.parseInt(statu);
                        // Only status 9000 takes the first toast; every other status takes the
                        // second, and both paths finish the activity.
                        if (i_statu == 9000) {
                            showShortToast(getString(R.string.yyzfcg));
                            finish();
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                            finish();
                        }
                    } else {
                        // A null SDK result shows its own message and also closes the activity.
                        showShortToast(getString(R.string.yywfpb));
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Bridge object registered as maiyou; only its annotated methods are callable from page
     * script.
     */
    public class JsToJava {

        @JavascriptInterface
        public String getUserAgent() {
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void alert(String content) {
            ToastUitl.showShort(content);
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void game(String id) {
            GameDetailActivity.startAction(mContext, id, "");
        }

        @JavascriptInterface
        public void news(String id) {
            NewsDetailActivity.startAction(mContext, id, getString(R.string.yyxwxq), "", false, false);
        }

        @JavascriptInterface
        public void showToast(String msg) {
            ToastUitl.showShort(msg);
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Ignored unless the current page's host matches the start URL; otherwise the URL goes
            // to whichever app handles ACTION_VIEW for it.
            if (!pageTrusted) return;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void skipAPPView(String url) {
            //充值赚币
            try {
                // These two keywords open PayWebActivity with argument 1 or 4 when logged in, or
                // the login screen otherwise.
                if ("rechargePtb".equals(url)) {
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext,1);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                //充值VIP
                else if ("rechargeVip".equals(url)) {
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext,4);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                else if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile()) && url.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                    startActivity(new Intent(mContext, BindPhoneActivity.class));
                } else if (pageTrusted) {
                    Class<?> targetClass = Class.forName(url);
                    Intent intent = new Intent(mContext,targetClass);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void skipNativeView(String viewName, String param) {
            // Targets under menuCenter and ui finish this page first, while the rest open a screen
            // on top of it; names or params not listed do nothing.
            switch (viewName) {
                case "menuCenter": {
                    finish();
                    // The boxed integer is itself the event, so subscribers tell targets apart by
                    // its value.
                    EventBus.getDefault().post(4);
                }
                break;
                case "ui": {
                    switch (param) {
                        case "h5": {
                            finish();
                            EventBus.getDefault().post(7);
                        }
                        break;
                        case "openService": {
                            finish();
                            EventBus.getDefault().post(3);
                        }
                        break;
                        case "ranking": {
                            finish();
                            HomeRankActivity.startAction(mContext, true, 0);
                        }
                        break;
                        case "new": {
                            finish();
                            HomeRankActivity.startAction(mContext, false, 0);
                        }
                        break;
                        case "game": {
                            finish();
                            GameCenterActivity.startAction(mContext, false);
                        }
                        break;
                        case "discount": {
                            finish();
                            EventBus.getDefault().post(6);
                        }
                        break;
                        case "trade": {
                            finish();
                            EventBus.getDefault().post(5);
                        }
                        break;
                    }
                }
                break;
                case "qq": {
                    startActivity(QQActivity.class);
                }
                break;
                case "share": {
                    WebViewActivity.startAction(mContext,2);
                }
                break;
                case "game": {
                    // Here param carries the game id.
                    GameDetailActivity.startAction(mContext, param, "");
                }
                break;
                case "rechargeTransfer": {
                    WebViewActivity.startAction(mContext,1);
                }
                break;
                case "avatar": {
                    startActivity(new Intent(mContext, AccountSafeActivity.class));
                }
                break;
            }
        }

        @JavascriptInterface
        public void alipayapp(String payInfo) {
            //支付宝
            if (DeviceUtil.checkAliPayInstalled(AdWebViewActivity.this.mContext)) {
                payTask(payInfo);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }

        @JavascriptInterface
        public String getClientToken(String app_id, String apk_id) {
            // Hashes app_id, today's date in TimeUtil.dateFormatYMD3 and a fixed suffix, so for
            // the same app_id the value changes only when the formatted date does.
            return Md5Security.getMD5(app_id + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "YOUR_CLIENT_TOKEN_SALT");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除cookie
        CookieSyncManager.createInstance(this);
        // CookieManager is shared across the app, so this clears every WebView cookie the app
        // holds, not only this page's.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Clients are detached and JavaScript switched off before destroy, so no callback or
        // bridge call reaches the finished activity.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();
    }
}
