/*
 * Checks the app's web screens against pages served by the stub server. It covers starting H5
 * games from detail screens and list rows, the member, me-tab and GM recharge pages, and the
 * JavaScript bridge each screen registers under the name maiyou. Bridge methods are called by
 * reflection, the way a page's script would call them. page() fetches the loaded URL again over
 * HTTP with the headers the web view was given, so the test sees what the server returned for the
 * logged-in user.
 */
package com.cyberia.game.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppCase;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.main.activity.HomeTradeActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.GameWebViewActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static com.cyberia.game.detail.GameDetailTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 game and the other web screens, with the calls their pages make into the app. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebGameTest extends AppCase {


    /**
     * For a logged-in user the H5 game's button opens the game screen in portrait. The screen
     * loads the game URL with the username in the query and the login token as a header.
     */
    @Test
    public void playAnH5GameWithTheMembersToken() throws Exception {
        login("shanhai01", "abc12345");
        GameDetailActivity detail = GameDetailTest.bySearch("萌宠消消乐");
        assertEquals("开始玩", ((TextView) detail.findViewById(R.id.down_text)).getText().toString());
        detail.findViewById(R.id.down_btn).performClick();
        H5GameWebActivity game = follow(H5GameWebActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        WebView web = game.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/h5/301?username=shanhai01"));
        assertEquals(DataUtil.getToken(game), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertTrue(DataUtil.getToken(game).length() > 0);
        // The page greets the user by nickname, so the server accepted the token header that
        // page() copies over.
        String page = page(web);
        assertTrue(page, page.contains("萌宠消消乐") && page.contains("欢迎你，山海客"));
    }

    @Test
    public void h5GameBridge() throws Exception {
        login("shanhai01", "abc12345");
        // The game screen is built straight from an intent with url and gameId extras, so the
        // bridge is reached without a detail screen.
        H5GameWebActivity game = Robolectric.buildActivity(H5GameWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                H5GameWebActivity.class).putExtra("url", url("h5/302")).putExtra("gameId", "302")).setup().get();
        WebView web = game.findViewById(R.id.webview);
        Object bridge = shadowOf(web).getJavascriptInterface("maiyou");

        call(bridge, "showToast", "欢迎来到九州");
        assertEquals("欢迎来到九州", ShadowToast.getTextOfLatestToast());

        call(bridge, "openUrl", url("page/notice"));
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url("page/notice"), browser.getDataString());

        call(bridge, "invite", "九州仙缘H5", "一起修仙", url("h5/302"), url("img/g302_icon.png"));
        idle(10);
        // invite opens a share sheet. Tapping its wechat_parent fails here, and the result 0 is
        // reported back to the page through a javascript: URL.
        dialog(game).findViewById(R.id.wechat_parent).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:window.MAIYOU_SHARE.getResult(0)", shadowOf(web).getLastLoadedUrl());

        // With no payment app installed, the alipayapp call only toasts.
        call(bridge, "alipayapp", "order_id=9001&amount=6.00");
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());

        // closeView and logout come last, since the first finishes the screen and the second
        // clears the login and starts LoginActivity.
        call(bridge, "closeView");
        assertTrue(game.isFinishing());
        call(bridge, "logout");
        assertTrue(!DataUtil.isLogin(game));
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A guest tapping the H5 game's button is sent to login. A logged-in user can start a game
     * straight from a search result row, and this game asks for landscape.
     */
    @Test
    public void h5FromAListRowAndGuestsSentToLogin() {
        GameDetailActivity detail = GameDetailTest.bySearch("萌宠消消乐");
        detail.findViewById(R.id.down_btn).performClick();
        follow(LoginActivity.class);

        login("shanhai01", "abc12345");
        Activity games = tab(startMain(), 2);
        games.findViewById(R.id.home_search_edit).performClick();
        SearchGameActivity search = follow(SearchGameActivity.class);
        ((EditText) search.findViewById(R.id.home_search_edit)).setText("九州");
        search.findViewById(R.id.search_text).performClick();
        ListView rows = GameDetailTest.waitForList(search, GameInfo.GameListBean.class);
        TextView start = rows.getChildAt(GameDetailTest.rowOf(rows, "九州仙缘H5")).findViewById(R.id.down_text);
        assertEquals("开始玩", start.getText().toString());
        start.performClick();
        H5GameWebActivity game = follow(H5GameWebActivity.class);
        assertEquals("a landscape game", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        assertTrue(shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/h5/302?username=shanhai01"));
    }

    /**
     * The me tab's tv_yueka opens the member page with the token header. Its bridge opens a game
     * detail, the VIP recharge screen with viewType 4, the browser, and a native screen.
     */
    @Test
    public void monthCardPageAndItsBridge() throws Exception {
        login("shanhai01", "abc12345");
        MainActivity main = startMain();
        tab(main, 4).findViewById(R.id.tv_yueka).performClick();
        AdWebViewActivity screen = follow(AdWebViewActivity.class);
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(DataUtil.getToken(screen), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        String page = page(web);
        assertTrue(page, page.contains("会员中心") && page.contains("山海客（shanhai01）") && page.contains("订单状态：未支付"));

        Object bridge = shadowOf(web).getJavascriptInterface("maiyou");
        call(bridge, "game", "201");
        assertEquals("201", follow(GameDetailActivity.class).getIntent().getStringExtra("gameId"));
        call(bridge, "skipAPPView", "rechargeVip");
        assertEquals(4, follow(PayWebActivity.class).getIntent().getIntExtra("viewType", 0));
        // the browser is opened for the member page itself, not for a page of another host it went on to
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        call(bridge, "openUrl", url("page/notice"));
        assertEquals(url("page/notice"), shadowOf(screen).getNextStartedActivity().getDataString());
        client.onPageStarted(web, "http://ads.example/", null);
        call(bridge, "openUrl", "gamebox://charge");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // skipNativeView with ui and trade finishes the web screen and switches the main screen's
        // current activity to the trade screen.
        call(bridge, "skipNativeView", "ui", "trade");
        idle(10);
        assertTrue(screen.isFinishing());
        assertEquals(HomeTradeActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
    }

    /**
     * Each me-tab entry opens WebViewActivity with its title in the title bar, and the served page
     * holds that title and one expected line.
     */
    @Test
    public void meTabWebPages() throws Exception {
        login("shanhai01", "abc12345");
        Activity me = tab(startMain(), 4);
        int[] entries = {R.id.ll_zhaunyi, R.id.ll_yaoqing, R.id.my_service_parent};
        String[][] pages = {{"充值转游", "订单状态：未支付"}, {"分享赚钱", "你的邀请码：10001"}, {"联系客服", "客服电话：400-000-0000"}};
        for (int i = 0; i < entries.length; i++) {
            String[] p = pages[i];
            me.findViewById(entries[i]).performClick();
            idle(10);
            WebViewActivity screen = follow(WebViewActivity.class);
            assertEquals(p[0], ((TextView) screen.findViewById(R.id.title_bar_text)).getText().toString());
            String page = page(screen.findViewById(R.id.webview));
            assertTrue(page, page.contains(p[0]) && page.contains(p[1]));
        }
    }

    /**
     * The GM recharge entry toasts for an account without alts. For one with an alt it shows a
     * picker, and confirming opens the pay page for the picked alt, named in the xh_username
     * parameter.
     */
    @Test
    public void gmGameRechargePageForAnAlt() throws Exception {
        login("shanhai01", "abc12345");
        GameDetailActivity none = GameDetailTest.bySearch("傲世神途GM版");
        none.findViewById(R.id.ll_gm).performClick();
        waitFor("no alt", () -> "暂无小号列表".equals(ShadowToast.getTextOfLatestToast()));

        login("xiaoyu02", "abc12345");
        GameDetailActivity detail = GameDetailTest.bySearch("傲世神途GM版");
        detail.findViewById(R.id.ll_gm).performClick();
        waitFor("alt picker", () -> dialog(detail) != null && dialog(detail).findViewById(R.id.picker_view) != null);
        dialog(detail).findViewById(R.id.ensure_text).performClick();
        GMPayWebActivity pay = follow(GMPayWebActivity.class);
        WebView web = pay.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("xh_username=xy02_as_1"));
        String page = page(web);
        assertTrue(page, page.contains("GM充值") && page.contains("充值小号：xy02_as_1") && page.contains("订单状态：未支付"));
    }

    /**
     * GameWebViewActivity is built from a url extra. Its bridge reports the user agent, toasts
     * alerts, opens game and news screens by id, and back finishes the screen.
     */
    @Test
    public void gameWebViewBridge() throws Exception {
        GameWebViewActivity screen = Robolectric.buildActivity(GameWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GameWebViewActivity.class).putExtra("url", url("page/activity"))).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        assertTrue(page(web).contains("福利活动"));
        Object bridge = shadowOf(web).getJavascriptInterface("maiyou");
        assertTrue(((String) call(bridge, "getUserAgent")).startsWith("Android--"));
        call(bridge, "alert", "活动已开始");
        assertEquals("活动已开始", ShadowToast.getTextOfLatestToast());
        call(bridge, "game", "102");
        assertEquals("102", follow(GameDetailActivity.class).getIntent().getStringExtra("gameId"));
        call(bridge, "news", "602");
        follow(NewsDetailActivity.class);
        call(bridge, "back");
        assertTrue(screen.isFinishing());
    }

    // ---- helpers

    private static String url(String path) {
        // The path is appended directly, so api_base_url must end with a slash for paths such as
        // h5/302.
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path;
    }

    /** What the page's script does: call a method of the object the screen gave it. */
    private static Object call(Object bridge, String name, String... args) throws Exception {
        // The bridge methods here take only strings, so the parameter types are one String.class
        // per argument; e.g. two args look up name(String, String), and a different count finds no
        // method.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        // A method without @JavascriptInterface is one the page's script could not reach, so the
        // test fails on it instead of calling it.
        assertTrue(name, m.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        Object result = m.invoke(bridge, (Object[]) args);
        idle(10);
        return result;
    }

    /** The page the web view was told to load, fetched from the server with the headers the screen gave. */
    private static String page(View view) throws Exception {
        WebView web = (WebView) view;
        // The web view does not fetch pages under Robolectric, so the last loaded URL is requested
        // here directly.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // Only non-null header values are passed to setRequestProperty.
                if (h.getValue() != null) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
        }
        // A non-200 answer fails here, before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; each read fills the
            // 4096-byte buffer as far as data allows.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The body is decoded as UTF-8 so its Chinese text can be matched with contains.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
