/*
 * Shows a web page in a WebView for a URL handed over in the launching Intent, and lets that page
 * call back into the app through a JavaScript bridge. startAction stores the URL under the "url"
 * extra. initView sets up the WebView before it reads that extra and loads it, so the user agent,
 * cache mode and bridge are already in place for the first request. The bridge can show toasts,
 * close this screen and open game or news detail screens. On destroy, cookies are wiped and the
 * WebView is detached and destroyed.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.util.DeviceUtil;

public class GameWebViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    WebView webView;
    String url;

    /**
     * Callers pass the page address here, and initView reads it back under the same "url" key.
     */
    public static void startAction(Context mContext, String url) {
        Intent intent = new Intent(mContext, GameWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        initWebView();

        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // The user agent is "Android--", then the brand, "--" and the model. getUserAgent in the
        // bridge builds the same string, so the request header and the script value agree.
        String ua = "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        webSettings.setUserAgentString(ua);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置webview支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Page scripts see JsToJava as the global object "maiyou", and only its
        // @JavascriptInterface methods can be called.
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
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * When JavaScript calls these methods, they run on a WebView background thread and not on the
     * UI thread.
     */
    public class JsToJava {
        @JavascriptInterface
        public String getUserAgent() {
            String ua = "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
            return ua;
        }

        @JavascriptInterface
        public void alert(String message) {
            ToastUitl.showShort(message);
        }

        @JavascriptInterface
        public void back() {
            GameWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void game(String gameId) {
            GameDetailActivity.startAction(mContext, gameId, "");
        }

        @JavascriptInterface
        public void news(String newsId) {
            NewsDetailActivity.startAction(mContext, newsId, getString(R.string.yyxwxq), "", false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all cookies and syncing means a later web screen starts with none of this
        // page's cookies.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Listeners are cleared and JavaScript is turned off before destroy, so no callback
        // reaches this finishing activity.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();
    }
}
