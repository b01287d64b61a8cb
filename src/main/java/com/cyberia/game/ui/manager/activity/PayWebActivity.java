/*
 * Hosts a web view showing one of four pay server pages (recharge, task, purchase or member
 * centre), chosen by the viewType extra, and links that page to native screens and payment apps.
 * initView builds the page URL from the pay server resource plus the member's name and token, then
 * loads it with the headers from getHeader. The web view client routes every navigation: payment
 * links go to an external app through startPayActivity, pay server links keep the token header,
 * and links to other hosts drop it. onPageStarted records in payCenterPage whether the page is on
 * the pay server host, and several JsToJava methods do nothing unless it is set. Payment results
 * from payTask return through the handler on the main thread, and EventBus event 1000 reloads the
 * built URL.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：充值中心、任务中心、商品购买、会员中心
 */
public class PayWebActivity extends BaseActivity {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView wv;


    private static final String TAG = "PayWebActivity";
    /**
     * Read from the intent in initView, where it defaults to 1 when the extra is absent; it
     * selects the title, the analytics event and the page path.
     */
    private int viewType;//1:充值 2：任务 3：商品购买 4：会员中心
    boolean autoLoad = true;

    /**
     * Empty until initView reads it from a string resource; page paths are appended to it, and its
     * host is what isPayCenter compares against.
     */
    private String PAY_CENTER_URL = "";
    /**
     * Written by onPageStarted on the main thread and read by bridge methods, which run on the web
     * view's bridge thread, hence volatile.
     */
    private volatile boolean payCenterPage = true;
    /**
     * Built once in initView and reused as is for reloads by onEventMainThread and
     * handleAliPayUrl, so nothing may append to it after initView.
     */
    StringBuffer urlBuffer = new StringBuffer();


    /**
     * Message code payTask uses to hand the payment result string to the handler.
     */
    private static final int RQF_PAY = 1000;


    /**
     * Receives the result posted by payTask's worker thread and handles it on the main thread;
     * every branch shows a toast and finishes the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String resultInfo = (String) msg.obj;
                    if (resultInfo != null) {
                        // The first semicolon-separated part holds the status between its first
                        // '{' and its last '}', so a part of the form x={9000} yields 9000.
                        String[] resultArr = resultInfo.split(";");
                        String resultStatus = resultArr[0].substring(resultArr[0].indexOf("{") + 1, resultArr[0].lastIndexOf("}"));

                        String result = resultArr[1].substring(resultArr[1].indexOf("{") + 1, resultArr[1].lastIndexOf("}"));

                        //9000	订单支付成功
                        if (Integer.parseInt(resultStatus) == 9000) {
                            showShortToast(getString(R.string.yyzfcg));
                            finish();
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                            finish();
                        }

                    } else {
                        // A null result gets its own message before the activity closes.
                        showShortToast(getString(R.string.yywfpb));
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only viewType 3 reads a trade id, so purchase pages use the other overload.
     */
    public static void startAction(Context mContext, int viewType) {
        Intent intent = new Intent(mContext, PayWebActivity.class);
        intent.putExtra("viewType", viewType);
        mContext.startActivity(intent);
    }

    /**
     * For the purchase page (viewType 3); the trade id becomes the id query parameter.
     */
    public static void startAction(Context mContext, int viewType, String tradeId) {
        Intent intent = new Intent(mContext, PayWebActivity.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("tradeId", tradeId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }


    @Override
    public void initView() {
        // The chrome client reports progress from 0 to 100, so the bar's maximum matches.
        progressBar.setMax(100);
        // Registering here lets onEventMainThread receive reload events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must be set before any URL is built or checked, because the page URL and isPayCenter
        // both use it.
        PAY_CENTER_URL = getResources().getString(R.string.pay_server);

        initWebView();


        // Any value other than 1 to 4 leaves the title empty and adds no path, so the URL becomes
        // the username and token parameters alone.
        viewType = getIntent().getIntExtra("viewType", 1);
        String title = "";
        switch (viewType) {
            case 1:
                title = getString(R.string.yychzx);
                // 充值中心访问埋点
                HashMap<String, Object> map = new HashMap<>();
                map.put("PlatformCoinViewAppear", "PlatformCoinViewAppear");
                MobclickAgent.onEventObject(this, "PlatformCoinViewAppear", map);
                break;
            case 2:
                title = getString(R.string.yyrwzx);
                break;
            case 3:
                title = getString(R.string.yygmsp);
                break;
            case 4:
                title = getString(R.string.yyhyzx);

                // Sends a member centre view event to the analytics library, as the recharge case
                // does.
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("MemberCenterViewAppear", "MemberCenterViewAppear");
                MobclickAgent.onEventObject(this, "MemberCenterViewAppear", map1);

                break;
        }

        // The title bar's back action steps back in the web history and closes the activity only
        // when no history is left.
        showTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            }
        });

        // Only the task centre gets the right-hand button, which opens the gold coins list.
        if (viewType == 2) {
            showRightBtn(getString(R.string.yyls), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    startActivity(GoldCoinsListActivity.class);
                }
            });
        }

        // Member info comes from local storage, and its name becomes the username parameter.
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        if (viewType == 1) {
            // Each path ends with '?' so parameters can follow directly. For viewType 3 and trade
            // id 42 the URL is the base + home/trade?id=42&username=…&token=…; a missing trade id
            // is appended as the text null.
            urlBuffer.append(PAY_CENTER_URL + "home/recharge?");
        } else if (viewType == 2) {
            urlBuffer.append(PAY_CENTER_URL + "home/task?");
        } else if (viewType == 3) {
            urlBuffer.append(PAY_CENTER_URL + "home/trade?");
            String tradeId = getIntent().getStringExtra("tradeId");
            urlBuffer.append("id=" + tradeId + "&");
        } else if (viewType == 4) {
            urlBuffer.append(PAY_CENTER_URL + "home/vip?");
        }

        urlBuffer.append("username=" + memberInfo.getMember_name());
        // The token travels both in the query string and, through getHeader, as a header.
        urlBuffer.append("&token=" + DataUtil.getToken(mContext));

        LogUtils.loge(urlBuffer.toString());

        wv.loadUrl(urlBuffer.toString(), getHeader());
    }


    /**
     * EventBus delivers integer events here on the main thread. Event 1000, which QQActivity posts
     * after saving member info, reloads the original URL with freshly built headers, so the header
     * token is current while the query string keeps the one from initView.
     */
    public void onEventMainThread(Integer eventModel) {
        switch (eventModel) {
            case 1000:
                wv.loadUrl(urlBuffer.toString(), getHeader());
                break;
            default:
                break;
        }
    }


    /**
     * Sets up the web view for mobile pages with JavaScript and DOM storage on and the cache off,
     * registers the bridge, and installs the clients that drive the progress bar, the title and
     * navigation routing.
     */
    private void initWebView() {
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setUseWideViewPort(true);
        // Every load goes to the network instead of the cache.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDefaultFontSize(15);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setGeolocationEnabled(true);

        // Page scripts reach the JsToJava methods as maiyou.methodName(...).
        wv.addJavascriptInterface(new JsToJava(), "maiyou");


        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar hides from 80 percent on, not at 100, so it is gone before the page
                    // finishes loading.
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
                // The page's own title replaces the one set in initView.
                showTitle(title);
                super.onReceivedTitle(view, title);
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("webview url", url);
                // Links containing an alipay host or scheme open in an external app;
                // startPayActivity finishes this activity if the launch works.
                if (url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://")) {
                    startPayActivity(url);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // Weixin pay links open only when that app is installed; otherwise the
                    // activity closes and asks the user to install it.
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(url);
                    } else {
                        finish();
                        showShortToast(getString(R.string.yyqxazwx));
                    }
                } else if (isPayCenter(url)) {
                    // Links on the pay server host keep the full headers, including the token.
                    view.loadUrl(url, getHeader());
                } else {
                    Map<String, String> header = getHeader();
                    // getHeader builds a new map on each call, so removing the token here does not
                    // affect later requests; other hosts never receive it.
                    header.remove("token");
                    view.loadUrl(url, header);
                }
                // Returning true stops the web view from loading the URL by itself, so every
                // navigation goes through one of the branches above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {// 页面开始加载时调用
                // Recomputed at the start of each page load, so the bridge checks follow the page
                // that is now loading.
                payCenterPage = isPayCenter(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {// 页面加载完成时调用
                super.onPageFinished(view, url);
            }
        });

    }

    private boolean isPayCenter(String url) {
        // Only hosts are compared, so any scheme or path on the pay server host matches, while a
        // subdomain of it does not.
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(PAY_CENTER_URL).getHost());
    }

    /**
     * Returns a new map each time; device-type is always 2, and device-name is the brand and model
     * joined by a space.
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
        map.put("Referer", "http://www.game-portal.example");
        return map;
    }


    /**
     * url 包含alipays
     *
     * @param url
     */
    private void handleAliPayUrl(final String url) {
        // The payment SDK decides whether it can take over this web payment URL. If it can, the
        // callback later reports the outcome on the UI thread.
        boolean isAliPay = new PayTask(this).payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                final String returnUrl = result.getReturnUrl();
                final String resultCode = result.getResultCode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without a return URL the payment counts as failed whatever the code;
                        // with one, only code 9000 counts as success. The activity finishes in all
                        // cases.
                        if (!TextUtils.isEmpty(returnUrl)) {
                            //9000	订单支付成功
                            if ("9000".equals(resultCode)) {
                                showShortToast(getString(R.string.yyzfcg));
                                finish();
                            } else {
                                showShortToast(getString(R.string.yyzfsb));
                                finish();
                            }
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                            finish();
                        }

                    }
                });

            }
        });

        // If the SDK does not take the URL, the page built in initView is loaded again.
        if (!isAliPay) {
            wv.loadUrl(urlBuffer.toString(), getHeader());
        }
    }


    /**
     * Parses the link as an intent URI so scheme links open the app that handles them. Adding the
     * browsable category and clearing the component means any explicit target named in the URI is
     * ignored and the system resolves the intent itself. If parsing or launching throws, for
     * example when no app handles the scheme, the activity stays open and shows a failure toast.
     */
    private void startPayActivity(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(getString(R.string.yyzfsb));

        }
    }


    /**
     * 在子线程中调起支付
     */
    private void payTask(final String orderInfo) {
        // The SDK pay call waits for the payment to end, so it runs on a new thread, and its raw
        // result string reaches the handler under RQF_PAY.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayWebActivity.this);
                String result = alipay.pay(orderInfo, false);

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
     * Exposed to page JavaScript as maiyou, with methods running on the web view's bridge thread.
     * logout, openUrl and skipAPPView return at once unless payCenterPage is set, so only pages on
     * the pay server host can use them.
     */
    public class JsToJava {

        /**
         * 显示Toast
         *
         * @param text
         */
        @JavascriptInterface
        public void showToast(String text) {
            showLongToast(text);
        }

        /**
         * 支付结果
         */
        @JavascriptInterface
        public void payresult(String result) {
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void logout() {
            if (!payCenterPage) return;
            logoutUser();
        }

        /**
         * 关闭当前页
         */
        @JavascriptInterface
        public void closeView() {
            finish();
        }

        /**
         * 用外部应用打开链接
         */
        @JavascriptInterface
        public void openUrl(String url) {
            if (!payCenterPage) return;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        /**
         * 调起支付宝客户端支付
         */
        @JavascriptInterface
        public void alipayapp(String orderInfo) {
            //先检查是不是客户端已安装
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                // The payment runs through payTask, and its outcome reaches the handler.
                payTask(orderInfo);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }


        /**
         * 跳转原生页面
         */
        @JavascriptInterface
        public void skipAPPView(String className) {
            if (!payCenterPage) return;
            try {
                // If a mobile number is already stored and the bind phone screen is requested, it
                // opens directly; any other name is loaded with Class.forName and started with an
                // intent. An unknown class name is only logged.
                if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile()) && className.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                    startActivity(BindPhoneActivity.class);
                } else {
                    Class<?> clazz = Class.forName(className);
                    Intent intent = new Intent(mContext, clazz);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * @param name   跳转类型
         * @param arrays 跳转参数
         */
        @JavascriptInterface
        public void skipNativeView(String name, Object arrays) {
            // name picks the target; arrays is cast to String for game and designationUI, so those
            // expect a string. Unknown names do nothing. Cases that post EventBus integers finish
            // this activity first and leave the rest to subscribers.
            switch (name) {
                case "avatar"://跳转账号安全
                    startActivity(AccountSafeActivity.class);
                    break;
                case "rechargeTransfer":
                    WebViewActivity.startAction(mContext, 1);
                    break;
                case "share"://跳转分享
                    WebViewActivity.startAction(mContext, 2);
                    break;
                case "menuCenter":
                    finish();
                    EventBus.getDefault().post(4);
                    break;
                case "game"://打开游戏详情
                    // arrays carries the game id, and an empty name is passed.
                    GameDetailActivity.startAction(mContext, (String) arrays, "");
                    break;
                case "designationUI"://跳转指定界面
                    String im = (String) arrays;
                    // discount, trade and h5 all post the same event, 5.
                    switch (im) {
                        case "openService":
                            finish();
                            EventBus.getDefault().post(3);
                            break;
                        case "game"://游戏中心
                            finish();
                            GameCenterActivity.startAction(mContext, false);
                            break;
                        case "ranking":
                            finish();
                            HomeRankActivity.startAction(mContext, true, 0);
                            break;
                        case "new":
                            finish();
                            HomeRankActivity.startAction(mContext, false, 0);
                            break;
                        case "discount":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "trade":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "h5":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }

        /**
         * The result depends only on spkey and the current date formatted with
         * TimeUtil.dateFormatYMD3, so one spkey gives the same token for as long as that formatted
         * date stays the same.
         */
        @JavascriptInterface
        public String getClientToken(String spkey, String gamekey) {
            //spkey 拼上当天日期与固定盐值后取MD5
            return Md5Security.getMD5(spkey + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "YOUR_CLIENT_TOKEN_SALT");
        }

    }

    //退出登录
    public void logoutUser() {
        // Shows a toast, clears the stored user data, closes this page and opens the login screen;
        // the bridge's logout call leads here.
        showShortToast(getString(R.string.yyloginfail));
        DataUtil.clearData(mContext);
        finish();

        startActivity(LoginActivity.class);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();
                return true;
            } else {
                finish();
            }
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
        // Unregistering first keeps reload events from reaching a destroyed web view. The web view
        // then stops loading, loads a blank page and is destroyed, and the field is set to null.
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
