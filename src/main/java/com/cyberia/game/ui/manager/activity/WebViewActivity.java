/*
 * A base web screen that sets up one WebView and loads pages from the pay server with the member's
 * credentials. initWebView must run before open, because open and the back handlers use the view
 * and progress bar it finds. open builds the URL and loads it with the headers from getHeader.
 * Links the page follows go through openLink, which subclasses may override. Back, from either the
 * key or the title bar, first steps back in the web history and closes the screen only when there
 * is no history left.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台网页：1 充值转游，2 分享赚钱（邀请好友），3 联系客服
 */
public class WebViewActivity extends BaseActivity {

    ProgressBar progressBar;
    WebView wv;
    private int viewType;

    public static void startAction(Context context, int viewType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("viewType", viewType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @Override
    public void initView() {
        initWebView();

        // A missing or unknown viewType falls through to the default transfer page. The values 2
        // and 3 pick the other two pages.
        viewType = getIntent().getIntExtra("viewType", 1);
        String title;
        String path;
        switch (viewType) {
            case 2:
                title = "分享赚钱";
                path = "home/share?";
                break;
            case 3:
                title = getString(R.string.yylxkf);
                path = "home/service?";
                break;
            default:
                title = "充值转游";
                path = "home/transfer?";
                break;
        }
        open(title, path, "");
    }

    /** Shows the title and loads pay_server + path with the member's name and token, then the given extra query. */
    protected void open(String title, String path, String extraQuery) {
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

        // For example, the path "home/share?" gives pay_server, then home/share?username=, the
        // member name, &token=, the token, and finally any extra query.
        String url = getResources().getString(R.string.pay_server) + path
                + "username=" + DataUtil.getMemberInfo(mContext).getMember_name()
                + "&token=" + DataUtil.getToken(mContext) + extraQuery;
        wv.loadUrl(url, getHeader());
    }

    protected void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        wv = (WebView) findViewById(R.id.webview);
        progressBar.setMax(100);
        WebSettings settings = wv.getSettings();
        // Pages are always fetched from the network, with JavaScript and DOM storage enabled, and
        // scaled to fit the screen width.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // From 80 upward the bar is hidden. Below that it is shown with the current
                // progress out of a max of 100.
                if (newProgress >= 80) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself. openLink decides
                // how to load it, so subclasses can intercept links.
                openLink(view, url);
                return true;
            }
        });
    }

    /** A link the page follows opens in the same view, with the app's headers only on the pay server's host. */
    protected void openLink(WebView view, String url) {
        String host = Uri.parse(url).getHost();
        String payHost = Uri.parse(getResources().getString(R.string.pay_server)).getHost();
        // Hosts are compared without regard to case. A URL with no host, such as a javascript: or
        // mailto: link, yields null and loads without headers.
        if (host != null && host.equalsIgnoreCase(payHost)) {
            view.loadUrl(url, getHeader());
        } else {
            view.loadUrl(url);
        }
    }

    protected Map<String, String> getHeader() {
        Map<String, String> map = new HashMap<>();
        // agent takes the channel from the application context, while the version and token come
        // from this activity's context. device-type is always "2".
        map.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        map.put("device-type", "2");
        map.put("app-version", DeviceUtil.getVersion(mContext));
        map.put("token", DataUtil.getToken(mContext));
        return map;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while the web view has history to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is stopped and destroyed after super.onDestroy, so no page keeps loading once
        // the screen is gone.
        wv.stopLoading();
        wv.destroy();
    }
}
