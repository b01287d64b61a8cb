/*
 * Shows a web task-center page in a WebView, using a URL built from the pay-server base plus
 * username and token parameters and loading it with a set of device headers. Page script calls
 * back through the JsToJava bridge to show toasts, log out, close the screen, open URLs or app
 * screens, and start Alipay payments; navigation back to main screens is done by posting integers
 * on EventBus. The WebViewClient records the current URL in pageUrl, and isPayCenterPage checks
 * its host to gate openUrl and skipAPPView. Payment links go to outside apps through
 * startPayActivity, while native Alipay results return from a worker thread through handler. Back
 * presses and the title back button call the page's own script instead of finishing directly.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.main.activity.HomePageBtDisActivity;
import com.cyberia.game.ui.main.activity.HomePageNewH5Activity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 任务中心
 *
 */

public class TaskWebActivity extends BaseActivity {

    private static final String TAG = "PayWebActivity";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView wv;
    @BindView(R.id.self_back)
    TextView selfBack;
    @BindView(R.id.self_title)
    TextView selfTitle;
    @BindView(R.id.self_right_title)
    TextView selfRightTitle;
    @BindView(R.id.self_title_parent)
    RelativeLayout selfTitleParent;

    private Context mContext;

    /**
     * Empty until initView reads it from resources; while empty, isPayCenterPage returns false,
     * and URL building in initView depends on it ending in a path separator.
     */
    private String PAY_CENTER_URL = "";//支付中心地址

    boolean loadEnabled = true;

    /**
     * Written by WebViewClient callbacks and read from bridge methods, which WebView runs on its
     * own background thread, hence volatile.
     */
    private volatile String pageUrl = "";

    /**
     * Holds the first task URL after initView; handleAliPayUrl reloads from it when the Alipay SDK
     * does not take over a URL.
     */
    StringBuffer urlBuilder = new StringBuffer();

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.activity_task_web;
    }

    /**
     * EventBus delivers Integer events here on the main thread while registered; only 1000 is
     * handled and asks the page script to reload, so every other integer, including those
     * skipNativeView posts, is ignored here.
     */
    public void onEventMainThread(Integer event) {
        switch (event) {
            case 1000://刷新当前webView的url
                wv.loadUrl("javascript:maiyou.singleReload()", getHeader());
                break;
        }
    }

    @Override
    public void initView() {
        // The title back button does not finish the activity; it runs the page's singleBack so the
        // page decides what going back means.
        showTitle(getString(R.string.yyrwzx), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了返回键
                wv.loadUrl("javascript:maiyou.singleBack()", getHeader());
            }
        });
        showRightBtn(getString(R.string.yylsjl), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, GoldCoinsListActivity.class));
            }
        });

        // The click listeners above read mContext only when clicked, so setting it after creating
        // them is enough.
        mContext = this;
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        PAY_CENTER_URL = getResources().getString(R.string.pay_server);
        initWebView();

        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        // The result is base + "home/task?username=<member name>&token=<token>", with both values
        // appended as they are.
        urlBuilder.append(PAY_CENTER_URL + "home/task?");
        urlBuilder.append("username=" + memberInfo.getMember_name());
        urlBuilder.append("&token=" + DataUtil.getToken(mContext));
        // 不记录 token
        LogUtils.loge(PAY_CENTER_URL + "home/task");

        // Matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        wv.loadUrl(urlBuilder.toString(), getHeader());
        Map<String, Object> map = new HashMap<>();
        map.put("TaskCenterViewAppear", "TaskCenterViewAppear");
        MobclickAgent.onEventObject(this, "TaskCenterViewAppear", map);
    }

    /**
     * Exposed to page script under the name "maiyou", so maiyou.showToast(...) and the rest reach
     * these methods; they run on a WebView background thread, not the UI thread.
     */
    public class JsToJava {


        @JavascriptInterface
        public void showToast(String msg) {
            ToastUitl.showShort(msg);
        }

        @JavascriptInterface
        public void payresult(String msg) {
        }

        @JavascriptInterface
        public void logout() {
            logoutUser();
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Ignored unless the current page's host matches the pay server's host; otherwise the
            // URL is handed to the system with ACTION_VIEW, and the system chooses the app that
            // opens it.
            if (!isPayCenterPage()) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void alipayapp(String orderInfo) {
            // When the Alipay app is present, payTask runs the order on a worker thread and the
            // result comes back through handler; otherwise only a toast is shown.
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(orderInfo);
            } else {
                ToastUitl.showShort(getString(R.string.yyqxazali));
            }
        }

        @JavascriptInterface
        public void skipAPPView(String className) {
            if (!isPayCenterPage()) {
                return;
            }
            try {
                // An account that already has a mobile number and asks for BindPhoneActivity gets
                // that screen directly; any other name is resolved by reflection, and an unknown
                // class name is only logged.
                if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile()) && className.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                    startActivity(new Intent(mContext, BindPhoneActivity.class));
                } else {
                    Class<?> aClass = Class.forName(className);
                    Intent intent = new Intent(mContext, aClass);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void skipNativeView(String type, String data) {

            // Example: type "ui" with data "ranking" finishes this screen and posts 7; type "qq"
            // opens QQActivity and keeps this screen; any unknown type or ui data value does
            // nothing.
            switch (type){
                case "ui"://app页面
                    switch (data){
                        case "new"://新游开服
                            finish();
                            EventBus.getDefault().post(12);
                            break;
                        case "ranking"://排行
                            finish();
                            EventBus.getDefault().post(7);
                            break;
                        case "h5":
                            finish();
                            startActivity(HomePageNewH5Activity.class);
                            break;
                        case "discount"://折扣
                            finish();
                            startActivity(HomePageBtDisActivity.class);
                            break;
                        case "game"://游戏
                            finish();
                            EventBus.getDefault().post(6);
                            break;
                        case "trade"://交易
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "openService"://开服表
                            finish();
                            EventBus.getDefault().post(3);
                            break;
                    }
                    break;
                case "game"://游戏详情页
                    // Opens the game detail screen for the page-supplied data and keeps this
                    // screen open.
                    GameDetailActivity.startAction(mContext,data,"");
                    break;
                case "qq"://客服中心
                    startActivity(QQActivity.class);
                    break;
                case "share"://分享赚钱
                    //type  1充值   2分享赚钱
                    WebViewActivity.startAction(mContext, 2);
                    break;
                case "menuCenter"://应用首页
                    finish();
                    EventBus.getDefault().post(4);
                    break;
                case "rechargeTransfer":
                    //type  1充值   2分享赚钱
                    WebViewActivity.startAction(mContext, 1);
                    break;
                case "avatar"://账号安全
                    startActivity(new Intent(mContext, AccountSafeActivity.class));
                    break;
            }
        }

        @JavascriptInterface
        public String getClientToken(String data, String type) {
            // Returns the MD5 of data + the current time formatted with dateFormatYMD3 + a fixed
            // suffix, and ignores type; the result changes whenever that formatted time text
            // changes.
            String token = data + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "YOUR_CLIENT_TOKEN_SALT";
            String md5 = Md5Security.getMD5(token);
            return md5;
        }
    }

    /**
     * 初始化WebView
     */

    private void initWebView() {
        // Single-column layout together with wide viewport and overview mode fits the page to the
        // screen width; LOAD_NO_CACHE fetches from the network each time; JavaScript and DOM
        // storage are needed for the page script and the bridge.
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDefaultFontSize(15);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDomStorageEnabled(true);
        //开启定位权限
        wv.getSettings().setGeolocationEnabled(true);

        //开启Js交互
        wv.addJavascriptInterface(new JsToJava(), "maiyou");

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar hides from 80% onward rather than waiting for 100: at 79 it shows
                    // 79, and at 80 it is gone; the null check covers the field being cleared
                    // after unbind.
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
                // Replaces the title set in initView with the page's own title each time a page
                // reports one.
                showTitle(title);
                super.onReceivedTitle(view, title);
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated both on start and on finish, so bridge checks see the new page as soon
                // as it begins loading, including redirects.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webview url", url);
                // Alipay web or scheme links go to startPayActivity, which closes this screen if
                // an app takes the intent.
                if (url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://")) {
                    startPayActivity(url);

                } else if (url.startsWith("weixin://wap/pay?")) {
                    // When WeChat is missing, the screen closes with a toast instead of staying on
                    // the payment page.
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(url);
                    } else {
                        finish();
                        ToastUitl.showShort(getString(R.string.yyqxazwx));
                    }
                } else {
                    //继续加载 WebView
                    Map<String, String> header = getHeader();
                    String host = Uri.parse(url).getHost();
                    if (host == null || !host.equalsIgnoreCase(Uri.parse(PAY_CENTER_URL).getHost())) {
                        header.remove("token");
                    }
                    view.loadUrl(url, header);
                }

                // Every branch returns true, so WebView never loads a link by itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageUrl = url;
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Only hosts are compared, ignoring case, scheme, port and path; an empty pageUrl before the
     * first page starts, or a URL without a host, gives false.
     */
    private boolean isPayCenterPage() {
        String current = pageUrl;
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(PAY_CENTER_URL)) {
            return false;
        }
        String host = Uri.parse(current).getHost();
        String baseHost = Uri.parse(PAY_CENTER_URL).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Builds a new map on each call, so shouldOverrideUrlLoading can remove the token from its
     * copy without affecting other loads.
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
        extraHeaders.put("Referer", "http://www.taskcenter.example");

        return extraHeaders;
    }

    /**
     * The Alipay SDK checks whether returnUrl is an H5 payment it can take over; if so, it reports
     * back through the callback, and any outcome closes the screen; if not, the first task URL is
     * reloaded.
     */
    private void handleAliPayUrl(String returnUrl) {
        PayTask alipay = new PayTask(TaskWebActivity.this);
        H5PayCallback callback = new H5PayCallback() {
            @Override
            public void onPayResult(H5PayResultModel h5PayResultModel) {
                final String url = h5PayResultModel.getReturnUrl();
                final String code = h5PayResultModel.getResultCode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing return URL counts as failure whatever the code; otherwise only
                        // "9000" counts as success.
                        if (!TextUtils.isEmpty(url)) {
                            if ("9000".equals(code)) {//支付成功
                                ToastUitl.showShort(getString(R.string.yyzfcg));
                                finish();
                            } else {  //支付失败
                                ToastUitl.showShort(getString(R.string.yyzfsb));
                                finish();
                            }
                        } else {
                            //界面直接关闭
                            ToastUitl.showShort(getString(R.string.yyzfsb));
                            finish();
                        }
                    }
                });
            }
        };
        boolean isIntercepted = alipay.payInterceptorWithUrl(returnUrl, true, callback);
        if (!isIntercepted) {
            // 这里处理 url 不符合规范
            wv.loadUrl(urlBuilder.toString(), getHeader());
        }
    }

    /**
     * URI_INTENT_SCHEME lets both "intent:" URIs and plain app schemes become Intents; with
     * BROWSABLE added and the component cleared, the system picks the target from action, data and
     * categories, not an explicit class.
     */
    private void startPayActivity(String pUrl) {
        try {
            Intent intent;
            intent = Intent.parseUri(pUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            startActivity(intent);
            // Finishes only after startActivity returns; a parse error or a missing handler ends
            // in the catch, which shows the failure toast and keeps the page.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUitl.showShort(getString(R.string.yyzfsb));
        }
    }

    /**
     * The Alipay pay call blocks until it has a result, so it runs on a new thread and posts its
     * result string to handler with what set to RQF_PAY.
     */
    private void payTask(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(TaskWebActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, false);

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

    private static final int RQF_PAY = 1000;

    /**
     * Created on the UI thread when the activity is constructed, so handleMessage runs on the main
     * thread and can show toasts and finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String result = (String) msg.obj;
                    if (result != null) {
                        // Takes the text between the first "{" and the last "}" of the first two
                        // ";"-separated parts: "a={9000};b={ok}" gives code "9000" and msg2 "ok";
                        // only 9000 counts as success, and each branch, including a null result,
                        // finishes the screen.
                        String[] resultInfos = result.split(";");
                        int index1 = resultInfos[0].indexOf("{");
                        int lastIndex1 = resultInfos[0].lastIndexOf("}");
                        String code = resultInfos[0].substring(index1 + 1, lastIndex1);
                        int index2 = resultInfos[1].indexOf("{");
                        int lastIndex2 = resultInfos[1].lastIndexOf("}");
                        String msg2 = resultInfos[1].substring(index2 + 1, lastIndex2);
                        if (Integer.parseInt(code) == 9000) {
                            ToastUitl.showShort(getString(R.string.yyzfcg));
                            finish();
                        } else {
                            ToastUitl.showShort(getString(R.string.yyzfsb));
                            finish();
                        }
                    } else {
                        ToastUitl.showShort(getString(R.string.yywfpb));
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 退出登录
     */

    public void logoutUser() {
        // Stored data is cleared before the login screen starts; calling startActivity after
        // finish still works because the activity is not destroyed yet.
        ToastUitl.showShort(getString(R.string.yyloginfail));
        DataUtil.clearData(mContext);
        finish();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed and handed to the page's singleBack; all other keys keep their
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
            wv.loadUrl("javascript:maiyou.singleBack()", getHeader());
            return true;
        } else {//点击了其他按钮
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering lets EventBus drop this activity; the WebView is stopped, blanked and
        // destroyed, and the field is nulled so the null check stops a second teardown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (wv != null) {
            wv.stopLoading();
            wv.loadUrl("about:blank");
            wv.destroy();
            wv = null;
        }
        finish();
    }


}
