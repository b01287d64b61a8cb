package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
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
 * GM 游戏小号充值网页。调用方以 Xh_username、cp_game_id、cp_channel_id、maiyou_gameid 传入小号和游戏
 */
public class GMPayWebActivity extends BaseActivity {

    ProgressBar progressBar;
    WebView wv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @Override
    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        wv = (WebView) findViewById(R.id.webview);
        progressBar.setMax(100);
        initWebView();

        showTitle("GM充值", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            }
        });

        Intent intent = getIntent();
        String url = getResources().getString(R.string.pay_server) + "home/gmRecharge?"
                + "username=" + DataUtil.getMemberInfo(mContext).getMember_name()
                + "&token=" + DataUtil.getToken(mContext)
                + "&xh_username=" + intent.getStringExtra("Xh_username")
                + "&cp_game_id=" + intent.getStringExtra("cp_game_id")
                + "&cp_channel_id=" + intent.getStringExtra("cp_channel_id")
                + "&maiyou_gameid=" + intent.getStringExtra("maiyou_gameid");
        wv.loadUrl(url, getHeader());
    }

    private void initWebView() {
        WebSettings settings = wv.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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
                // 支付宝、微信支付链接交给对应客户端
                if (url.contains("alipays://") || url.contains("alipayqr://") || url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent payIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        payIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        payIntent.setComponent(null);
                        startActivity(payIntent);
                    } catch (Exception e) {
                        showShortToast(getString(R.string.yyzfsb));
                    }
                } else {
                    view.loadUrl(url, getHeader());
                }
                return true;
            }
        });
    }

    private Map<String, String> getHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        map.put("device-type", "2");
        map.put("app-version", DeviceUtil.getVersion(mContext));
        map.put("token", DataUtil.getToken(mContext));
        return map;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv.stopLoading();
        wv.destroy();
    }
}
