/*
 * A recharge page built on WebViewActivity. It sets up the shared web view, then opens the
 * recharge path with the sub-account and game values from the intent appended after the member
 * name and token. Payment links are handed to an outside app instead of loading in the page.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.cyberia.game.R;

/**
 * GM 游戏小号充值网页。调用方以 Xh_username、cp_game_id、cp_channel_id、maiyou_gameid 传入小号和游戏
 */
public class GMPayWebActivity extends WebViewActivity {

    @Override
    public void initView() {
        initWebView();
        Intent intent = getIntent();
        // The extra query starts with "&", so the final URL reads
        // home/gmRecharge?username=…&token=…&xh_username=… and so on. An absent extra is appended
        // as the text null.
        open("GM充值", "home/gmRecharge?",
                "&xh_username=" + intent.getStringExtra("Xh_username")
                        + "&cp_game_id=" + intent.getStringExtra("cp_game_id")
                        + "&cp_channel_id=" + intent.getStringExtra("cp_channel_id")
                        + "&maiyou_gameid=" + intent.getStringExtra("maiyou_gameid"));
    }

    /** 支付宝、微信支付链接交给对应客户端，其他链接在本页打开 */
    @Override
    protected void openLink(WebView view, String url) {
        if (url.contains("alipays://") || url.contains("alipayqr://") || url.startsWith("weixin://wap/pay?")) {
            try {
                // The URL is parsed as an intent URI. Adding the browsable category and clearing
                // the component limit which activities can receive it. Any parse or launch failure
                // shows a toast instead.
                Intent payIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                payIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                payIntent.setComponent(null);
                startActivity(payIntent);
            } catch (Exception e) {
                showShortToast(getString(R.string.yyzfsb));
            }
        } else {
            super.openLink(view, url);
        }
    }
}
