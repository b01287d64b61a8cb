/*
 * Exercises the trade tab through taps. It covers the market list with search, sort and filter, a
 * listing's detail with collecting, sharing and buying, selling and delisting, alt-account
 * recycling with SMS codes, and favourites. The helpers treat pop-ups as views added last to the
 * screen's content (sheet) and find list rows by their exact visible text. Verification codes are
 * read back from the server through server.lastVerifyCode. click idles 50 ms after each tap and
 * closeBy idles 500 ms, so taps in a row are spaced.
 */
package com.cyberia.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.game.ui.main.activity.DealCollectActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.OfficialSelectionActivity;
import com.cyberia.game.ui.main.activity.RecyclingRecordsActivity;
import com.cyberia.game.ui.main.activity.SelectRecycleActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.activity.TradeSubmitActivity;
import com.cyberia.game.ui.main.activity.TrumpetRecyclingActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.TradeRequiredViewActivity;
import com.cyberia.game.ui.manager.activity.TradedListActivity;
import com.cyberia.game.ui.manager.activity.TradedSelfListActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Scanner;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [trading] The trade tab: market, trade detail, selling and my trades, alt-account recycling, favourites. */
public class TradingTest extends AppCase {

    /**
     * Exact listing titles; titles, tapRow and the text checks match them with equals.
     */
    private static final String WJ = "问剑仙途 96累充 小号";   // 5004, shanhai01's, on sale, ¥15
    private static final String JH = "江湖侠客录 648累充 门派首席";  // 5001, shanhai01's, on sale, ¥168, featured

    // ---- market

    @Test
    public void marketSearchesSortsFiltersAndOpensTheFeaturedListing() {
        // With no search, the market lists WJ (¥15) above JH (¥168).
        MainActivity main = startMain();
        Activity market = tab(main, 5);
        waitFor("the listings on sale", () -> titles(market).equals(Arrays.asList(WJ, JH)));

        ((EditText) market.findViewById(R.id.et_sou)).setText("问剑");
        // The search for "问剑" leaves only WJ; the box is emptied afterwards so later loads are not
        // filtered.
        click(market, R.id.ll_diansou);
        waitFor("the search result", () -> titles(market).equals(Arrays.asList(WJ)));
        ((EditText) market.findViewById(R.id.et_sou)).setText("");

        // tv_jgjx puts the ¥168 listing first and tv_jgsx the ¥15 one; the sort label then reads
        // gyjgsx.
        sort(market, R.id.tv_jgjx);
        waitFor("highest price first", () -> titles(market).equals(Arrays.asList(JH, WJ)));
        sort(market, R.id.tv_jgsx);
        waitFor("lowest price first", () -> titles(market).equals(Arrays.asList(WJ, JH)));
        assertEquals(string(R.string.gyjgsx), text(market, R.id.near_hint_text));

        // The discount type with a 100–200 range keeps JH at 168 and drops WJ at 15.
        View filter = openFilter(market);
        click(filter, R.id.tv_zhekou);
        ((EditText) filter.findViewById(R.id.tv_zuidi)).setText("100");
        ((EditText) filter.findViewById(R.id.tv_zuigao)).setText("200");
        click(filter, R.id.tv_queding);
        waitFor("discount listings of 100-200", () -> titles(market).equals(Arrays.asList(JH)));

        // The featured strip is a RecyclerView; tapping ll_quan in its first child opens that
        // listing's detail.
        RecyclerView featured = market.findViewById(R.id.rv_off);
        waitFor("the featured listings", () -> texts(featured).containsAll(Arrays.asList("江湖侠客录", JH, "168")));
        featured.getChildAt(0).findViewById(R.id.ll_quan).performClick();
        TradeDetailActivity detail = follow(TradeDetailActivity.class);
        waitFor("the featured listing's detail", () -> texts(detail).contains(JH));
    }

    /**
     * A minimum alone toasts gyqsrzgjg, and a maximum of 50 below the minimum of 100 toasts
     * gydgxx. Neither changes the list, which still has two rows after the wait.
     */
    @Test
    public void filterRefusesAHalfOrReversedPriceRange() {
        MainActivity main = startMain();
        Activity market = tab(main, 5);
        waitFor("the listings", () -> titles(market).size() == 2);
        View filter = openFilter(market);
        ((EditText) filter.findViewById(R.id.tv_zuidi)).setText("100");
        click(filter, R.id.tv_queding);
        assertEquals(string(R.string.gyqsrzgjg), ShadowToast.getTextOfLatestToast());
        ((EditText) filter.findViewById(R.id.tv_zuigao)).setText("50");
        click(filter, R.id.tv_queding);
        assertEquals(string(R.string.gydgxx), ShadowToast.getTextOfLatestToast());
        idle(300);
        assertEquals(2, titles(market).size());
    }

    /**
     * The featured page lists only JH, so searching "问剑" there leaves the no-data view.
     */
    @Test
    public void featuredPageTradingRulesAndTheSameGamesListings() {
        MainActivity main = startMain();
        Activity market = tab(main, 5);
        waitFor("the listings", () -> titles(market).size() == 2);

        click(market, R.id.ll_gengduo);
        OfficialSelectionActivity official = follow(OfficialSelectionActivity.class);
        waitFor("only featured listings", () -> titles(official).equals(Arrays.asList(JH)));
        ((EditText) official.findViewById(R.id.et_sou)).setText("问剑");
        click(official, R.id.ll_diansou);
        waitFor("no featured 问剑 listing", () -> official.findViewById(R.id.no_data_view).isShown());

        // The market activity stays alive behind the screens opened since, so its views can still
        // be tapped directly.
        click(market, R.id.trade_cjdt_parent);
        TradeRequiredViewActivity rules = follow(TradeRequiredViewActivity.class);
        assertTrue(texts(rules).contains("交易须知"));
        assertTrue(String.join("", texts(rules)).contains("售价不低于6元"));

        // The detail's rl_gengduo opens the game's listings with the game name already in the
        // search box; typing a new name reloads without pressing search.
        TradeDetailActivity detail = openListing(market, WJ);
        click(detail, R.id.rl_gengduo);
        TradedListActivity same = follow(TradedListActivity.class);
        assertEquals("问剑仙途", text(same, R.id.search_edit));
        waitFor("the game's listings", () -> texts(same.findViewById(R.id.trade_full_list_view)).contains(WJ));
        ((EditText) same.findViewById(R.id.search_edit)).setText("江湖");
        waitFor("another search", () -> texts(same.findViewById(R.id.trade_full_list_view)).contains(JH)
                && !texts(same.findViewById(R.id.trade_full_list_view)).contains(WJ));
    }

    /**
     * As a guest, each of these entries opens login. As xiaoyu02, selling asks for a phone binding
     * first, and recycling asks for a phone and then real-name identity.
     */
    @Test
    public void guestsGoToLoginAndMembersToBindingAndRealName() {
        MainActivity main = startMain();
        Activity market = tab(main, 5);
        waitFor("the listings", () -> titles(market).size() == 2);
        for (int id : new int[]{R.id.trade_wymh_parent, R.id.trade_jyjl_parent, R.id.ll_xhhs}) {
            market.findViewById(id).performClick();
            idle(50);
            // opened takes the next started intent and checks it is for this activity.
            opened(LoginActivity.class);
        }
        click(tab(main, 4), R.id.cangcang_center);
        opened(LoginActivity.class);
        // Returns to tab 5 so the market list is shown, since titles reads nothing from a hidden
        // list.
        tab(main, 5);
        TradeDetailActivity detail = openListing(market, JH);
        for (int id : new int[]{R.id.down_img, R.id.share_img, R.id.ensure_btn}) {
            detail.findViewById(id).performClick();
            idle(50);
            opened(LoginActivity.class);
        }
        // Besides opening login, a guest's buy tap finishes the detail.
        assertTrue("a guest's buy closes the detail", detail.isFinishing());

        login("xiaoyu02", "abc12345");
        click(market, R.id.trade_wymh_parent);
        assertEquals(string(R.string.yyqxbdcnfb), ShadowToast.getTextOfLatestToast());
        // This BindPhoneActivity start is consumed by opened, so the next bind screen bindPhone
        // follows comes from a later tap.
        opened(BindPhoneActivity.class);
        idle(50);
        click(market, R.id.ll_xhhs);
        assertEquals(string(R.string.gyqrshssj), ShadowToast.getTextOfLatestToast());
        // The second recycling tap started a new bind screen, which bindPhone completes.
        bindPhone("13900139002");
        idle(50);
        click(market, R.id.ll_xhhs);
        assertEquals(string(R.string.gyqrshs), ShadowToast.getTextOfLatestToast());
        opened(IdentityCardActivity.class);
    }

    // ---- trade detail

    @Test
    public void collectShareThenBuyAfterBindingAPhoneReachesThePayCentre() throws Exception {
        login("xiaoyu02", "abc12345");
        TradeDetailActivity detail = openListing(tab(startMain(), 5), JH);
        // A buyer sees yyljgm on the bottom button.
        assertEquals(string(R.string.yyljgm), text(detail, R.id.ensure_btn));

        click(detail, R.id.down_img);
        waitFor("collected", () -> detail.findViewById(R.id.down_img).isSelected());
        assertEquals(string(R.string.yycollectioned), ShadowToast.getTextOfLatestToast());
        // Waits before the next tap on the same screen.
        idle(300);

        click(detail, R.id.share_img);
        idle(50);
        sheet(detail).findViewById(R.id.wechat_parent).performClick();
        idle(50);
        // Once a share target is tapped, the sheet's text is gone from the screen.
        assertFalse("the share sheet closes", texts(detail).contains("朋友圈"));

        click(detail, R.id.ensure_btn);
        assertEquals(string(R.string.yyxbdsjhcnm), ShadowToast.getTextOfLatestToast());
        bindPhone("13900139002");
        idle(50);
        click(detail, R.id.ensure_btn);
        View rules = sheet(detail);
        assertTrue(texts(rules).contains("买号须知"));
        click(rules, R.id.ensure_btn);
        // peek leaves the queue untouched; with the box unticked nothing was started.
        assertNull("not agreed, nothing opens", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        click(rules, R.id.checkbox_img);
        click(rules, R.id.ensure_btn);
        PayWebActivity pay = follow(PayWebActivity.class);
        assertTrue(detail.isFinishing());
        // The web view's last loaded URL is read through its shadow.
        String url = shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("home/trade?id=5001&username=xiaoyu02"));
        // fetch reads that URL's page over HTTP and expects the unpaid text in it.
        assertTrue("the billing stand-in answers unpaid", fetch(url).contains("未支付"));
    }

    /**
     * The seller sees no buy button on their own listing. A rejected listing in xiaoyu02's records
     * opens a prefilled form; resubmitting it puts the new title into review.
     */
    @Test
    public void ownListingHasNoBuyButtonAndARejectedOneIsSoldAgain() {
        login("shanhai01", "abc12345");
        TradeDetailActivity own = openListing(tab(startMain(), 5), JH);
        assertFalse(own.findViewById(R.id.ensure_btn).isShown());

        login("xiaoyu02", "abc12345");
        Activity market = tab(startMain(), 5);
        // For xiaoyu02 this tap leads to the bind screen that bindPhone then completes.
        click(market, R.id.trade_wymh_parent);
        bindPhone("13900139002");
        idle(50);
        click(market, R.id.trade_jyjl_parent);
        TradedSelfListActivity mine = follow(TradedSelfListActivity.class);
        waitFor("my records", () -> texts(mine).contains("三国烽火令 初始号 送名将"));
        tapRow(mine, "三国烽火令 初始号 送名将");
        TradeDetailActivity rejected = follow(TradeDetailActivity.class);
        waitFor("the rejected listing", () -> texts(rejected).contains("截图与账号信息不符，请重新上传"));
        // A rejected listing's button reads yycxcs, and tapping it opens the form and finishes the
        // detail.
        assertEquals(string(R.string.yycxcs), text(rejected, R.id.ensure_btn));
        click(rejected, R.id.ensure_btn);
        TradeSubmitActivity form = follow(TradeSubmitActivity.class);
        assertTrue(rejected.isFinishing());
        // Game, alt name, server, price and title are copied from the rejected listing.
        assertEquals(Arrays.asList("三国烽火令", "小号1", "烽火1服", "30", "三国烽火令 初始号 送名将"),
                Arrays.asList(text(form, R.id.game_text), text(form, R.id.xh_username_text), text(form, R.id.game_qf_edit),
                        text(form, R.id.price_edit), text(form, R.id.title_edit)));

        ((EditText) form.findViewById(R.id.title_edit)).setText("三国烽火令 初始号 两名橙将");
        submitWithCode(form, "13900139002");
        idle(50);
        click(market, R.id.trade_jyjl_parent);
        TradedSelfListActivity after = follow(TradedSelfListActivity.class);
        waitFor("the listing waiting for review", () -> texts(after).contains("三国烽火令 初始号 两名橙将"));
    }

    // ---- selling and my trades

    @Test
    public void sellAnAltAccountThenDelistItFromMyTrades() throws Exception {
        login("shanhai01", "abc12345");
        Activity market = tab(startMain(), 5);
        click(market, R.id.trade_wymh_parent);
        TradeSubmitActivity form = follow(TradeSubmitActivity.class);
        agree(form);
        fillForm(form, "88");
        // For a price of 88 the form shows 830.0 followed by the yyptb unit.
        assertEquals("830.0" + string(R.string.yyptb), text(form, R.id.poundage_text));
        addScreenshot(form);
        submitWithCode(form, "13800138001");

        idle(50);
        click(market, R.id.trade_jyjl_parent);
        TradedSelfListActivity mine = follow(TradedSelfListActivity.class);
        // Switches to the selling tab before looking for the new row.
        click(mine, R.id.trade_selling_parent);
        // A pager may show the title on several pages, so the row must also carry the yyxj
        // (delist) button.
        Supplier<Optional<View>> selling = () -> rowsOf(mine, "问剑仙途 1280累充").stream()
                .filter(r -> find(r, string(R.string.yyxj)) != null).findFirst();
        waitFor("the new listing on the selling tab", () -> selling.get().isPresent());
        View row = selling.get().get();
        // The new listing is marked yydsh.
        assertTrue(texts(row).contains(string(R.string.yydsh)));
        // The delist button is taken from the row after the swipe; the confirmation is the sheet's
        // ensure_text, and success toasts yyxjcg.
        swipeLeft(row);
        find(row, string(R.string.yyxj)).performClick();
        sheet(mine).findViewById(R.id.ensure_text).performClick();
        waitFor("delisted", () -> string(R.string.yyxjcg).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(mine).contains("问剑仙途 1280累充"));

        tapRow(mine, WJ);
        TradeDetailActivity detail = follow(TradeDetailActivity.class);
        waitFor("a listing of mine opened", () -> texts(detail).contains(WJ));
    }

    /**
     * The form refuses in this order: rules not agreed, nothing filled (yyqxzxydyx), an empty
     * server (yyqsrxydxx), price 5 (yycsjgbdly), then no screenshot (yyqscyxjt). A short code is
     * refused on the device and a wrong six-digit code by the server. The form and code dialog
     * stay open.
     */
    @Test
    public void sellFormRefusesMissingFieldsALowPriceNoScreenshotAndAWrongCode() throws Exception {
        login("shanhai01", "abc12345");
        click(tab(startMain(), 5), R.id.trade_wymh_parent);
        TradeSubmitActivity form = follow(TradeSubmitActivity.class);
        View rules = sheet(form);
        click(rules, R.id.ensure_btn);
        assertTrue("the rules stay until agreed", texts(form).contains("卖号须知"));
        agree(form);
        submitShows(form, R.string.yyqxzxydyx);
        fillForm(form, "5");
        ((EditText) form.findViewById(R.id.game_qf_edit)).setText("");
        submitShows(form, R.string.yyqsrxydxx);
        ((EditText) form.findViewById(R.id.game_qf_edit)).setText("仙门1服");
        // Price 5 is refused; the next step raises it to 6 so only the missing screenshot remains.
        submitShows(form, R.string.yycsjgbdly);
        ((EditText) form.findViewById(R.id.price_edit)).setText("6");
        submitShows(form, R.string.yyqscyxjt);

        addScreenshot(form);
        click(form, R.id.submit_btn);
        // The code dialog appears once the server has sent a code to shanhai01's phone.
        waitFor("the code dialog", () -> server.lastVerifyCode("13800138001") != null);
        View verify = sheet(form);
        // "123" is refused locally with gyyzmbzq, before any request.
        enterCode(verify, "123");
        click(verify, R.id.ensure_text);
        assertEquals(string(R.string.gyyzmbzq), ShadowToast.getTextOfLatestToast());
        String code = server.lastVerifyCode("13800138001");
        // Picks a six-digit code certain to differ from the real one: "000000" unless that is the
        // sent code, then "111111".
        enterCode(verify, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.ensure_text);
        waitFor("the server's refusal", () -> ShadowToast.getTextOfLatestToast().contains("验证码"));
        idle(300);
        assertFalse(form.isFinishing());
        assertTrue("still asking for the code", verify.findViewById(R.id.rl_queren).isShown());
    }

    // ---- alt-account recycling

    @Test
    public void recycleAnAltThenRedeemItFromTheRecords() {
        login("shanhai01", "abc12345");
        click(tab(startMain(), 5), R.id.ll_xhhs);
        TrumpetRecyclingActivity games = follow(TrumpetRecyclingActivity.class);
        waitFor("games with recyclable alts", () -> texts(games).contains("可回收小号 2 个"));
        tapRow(games, "问剑仙途");
        SelectRecycleActivity pick = follow(SelectRecycleActivity.class);
        waitFor("the game's alts", () -> texts(pick).contains("小号1"));
        rowOf(pick, "小号1").findViewById(R.id.rl_checkbox_img).performClick();
        click(pick, R.id.bt_queren);
        waitFor("the code", () -> server.lastVerifyCode("13800138001") != null);
        View dialog = sheet(pick);
        enterCode(dialog, server.lastVerifyCode("13800138001"));
        click(dialog, R.id.ensure_text);
        // ll_qrhs is the confirmation step shown after the code is accepted.
        waitFor("the confirmation", () -> dialog.findViewById(R.id.ll_qrhs).isShown());
        assertTrue(texts(dialog).contains("您正在回收1个小号，回收金额128.0元"));
        click(dialog, R.id.checkbox_img);
        click(dialog, R.id.ensure_btn);
        waitFor("recycled", pick::isFinishing);
        assertEquals(string(R.string.gycghs), ShadowToast.getTextOfLatestToast());
        // The games screen updates its count while the picker closes.
        waitFor("one alt left", () -> texts(games).contains("可回收小号 1 个"));

        click(games, R.id.tv_flsqjl);
        RecyclingRecordsActivity records = follow(RecyclingRecordsActivity.class);
        // The records list both 小号1 and "国战号" with their amounts.
        waitFor("the records", () -> texts(records).contains("小号1") && texts(records).contains("国战号"));
        assertTrue(texts(records).containsAll(Arrays.asList("128.00元", "134.40元")));
        tapRow(records, "小号1");
        View redeem = sheet(records);
        assertTrue(texts(redeem).contains(string(R.string.gyshxhx) + "134.40" + string(R.string.yyyuan)));
        click(redeem, R.id.checkbox_img);
        click(redeem, R.id.ensure_btn);
        Intent web = opened(AdWebViewActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("home/redeem?id=7001"));
    }

    /**
     * The picker refuses with no alt ticked (gyqxzyhsdxh). A wrong code keeps the confirmation
     * hidden, and confirming without ticking the agreement toasts gyqxxzwty. The alt is never
     * recycled.
     */
    @Test
    public void recyclingNeedsATickedAltTheRightCodeAndTheAgreement() {
        login("shanhai01", "abc12345");
        click(tab(startMain(), 5), R.id.ll_xhhs);
        TrumpetRecyclingActivity games = follow(TrumpetRecyclingActivity.class);
        waitFor("games", () -> texts(games).contains("问剑仙途"));
        tapRow(games, "问剑仙途");
        SelectRecycleActivity pick = follow(SelectRecycleActivity.class);
        waitFor("alts", () -> texts(pick).contains("小号2"));
        click(pick, R.id.bt_queren);
        assertEquals(string(R.string.gyqxzyhsdxh), ShadowToast.getTextOfLatestToast());
        idle(50);
        rowOf(pick, "小号2").findViewById(R.id.rl_checkbox_img).performClick();
        click(pick, R.id.bt_queren);
        waitFor("the code", () -> server.lastVerifyCode("13800138001") != null);
        View dialog = sheet(pick);
        String code = server.lastVerifyCode("13800138001");
        enterCode(dialog, code.equals("000000") ? "111111" : "000000");
        click(dialog, R.id.ensure_text);
        // String.valueOf turns a null toast text into "null", so the check simply stays false
        // until a toast appears.
        waitFor("the server's refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码"));
        assertFalse(dialog.findViewById(R.id.ll_qrhs).isShown());
        enterCode(dialog, code);
        click(dialog, R.id.ensure_text);
        waitFor("the confirmation", () -> dialog.findViewById(R.id.ll_qrhs).isShown());
        click(dialog, R.id.ensure_btn);
        assertEquals(string(R.string.gyqxxzwty), ShadowToast.getTextOfLatestToast());
        idle(300);
        assertFalse(pick.isFinishing());
        assertTrue(texts(pick).contains("小号2"));
    }

    // ---- favourites

    @Test
    public void favouritesListCollectedGamesAndTradesAndFollowCollecting() {
        login("shanhai01", "abc12345");
        MainActivity main = startMain();
        TradeDetailActivity detail = openListing(tab(main, 5), WJ);
        click(detail, R.id.down_img);
        waitFor("collected", () -> detail.findViewById(R.id.down_img).isSelected());

        click(tab(main, 4), R.id.cangcang_center);
        DealCollectActivity favourites = follow(DealCollectActivity.class);
        // game_rank_text switches favourites to the page that shows both the game and the trades.
        click(favourites, R.id.game_rank_text);
        waitFor("collected game and trades", () -> texts(favourites).containsAll(Arrays.asList("快意恩仇，仗剑江湖", WJ,
                "江湖侠客录 980累充 全套神装")));
        tapRow(favourites, "江湖侠客录 980累充 全套神装");
        TradeDetailActivity sold = follow(TradeDetailActivity.class);
        // The detail opens with down_img already selected, since the trade is collected.
        waitFor("the collected trade", () -> sold.findViewById(R.id.down_img).isSelected());
        click(sold, R.id.down_img);
        waitFor("uncollected", () -> !sold.findViewById(R.id.down_img).isSelected());
        assertEquals(string(R.string.yyqxsc), ShadowToast.getTextOfLatestToast());
        waitFor("the favourites follow", () -> !texts(favourites).contains("江湖侠客录 980累充 全套神装"));
        assertTrue(texts(favourites).contains(WJ));
    }

    // ---- helpers: what a person does on these screens

    /** Taps a view and lets the screen settle (the app's click debouncing wants that between taps). */
    private static void click(Object where, int id) {
        // where must be an Activity or a View; anything else fails the cast.
        View view = where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
        view.performClick();
        idle(50);
    }

    /** Taps a pop-up's button and waits out its closing animation (the app opens no pop-up while one is still closing). */
    private static void closeBy(View dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(500);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The listing titles the screen's trade list shows, top to bottom. */
    private static List<String> titles(Activity screen) {
        // Reads trade_title from each attached child of tradeListView, so only laid-out rows
        // count, top to bottom.
        List<String> out = new ArrayList<>();
        for (View row : rows(screen.findViewById(R.id.tradeListView))) {
            out.add(((TextView) row.findViewById(R.id.trade_title)).getText().toString());
        }
        return out;
    }

    private static List<View> rows(View list) {
        List<View> out = new ArrayList<>();
        // A hidden list gives an empty result, so a wait on titles stays false while its tab is
        // not showing.
        if (list.isShown()) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                out.add(((ViewGroup) list).getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Waits for the title in the market list, taps its row and waits until the detail shows the
     * same title.
     */
    private static TradeDetailActivity openListing(Activity market, String title) {
        waitFor("listing " + title, () -> titles(market).contains(title));
        tapRow(market, title);
        TradeDetailActivity detail = follow(TradeDetailActivity.class);
        waitFor("detail of " + title, () -> texts(detail).contains(title));
        return detail;
    }

    private static void sort(Activity market, int option) {
        // near_parent opens a PopupWindow; the option is tapped in the latest popup's content
        // view.
        click(market, R.id.near_parent);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        idle(50);
    }

    private static View openFilter(Activity market) {
        // The filter is a support DialogFragment found by its tag. Its tag grid is filled later,
        // so the helper waits for grid_view. It returns the dialog window's decor view so the
        // filter's fields can be found.
        click(market, R.id.game_type_parent);
        idle(50);
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) market).getSupportFragmentManager().findFragmentByTag("");
        waitFor("the filter's tags", () -> sheet.getDialog().findViewById(R.id.grid_view) != null);
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** The topmost pop-up the app put over the screen (these dialogs are views added to the content). */
    private static View sheet(Activity screen) {
        // The idle lets a just-opened pop-up attach first. With no pop-up, the last content child
        // is the screen's own layout.
        idle(50);
        ViewGroup content = screen.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Takes the first row that shows the text and fails the test when there is none.
     */
    private static View rowOf(Activity screen, String text) {
        List<View> rows = rowsOf(screen, text);
        assertFalse("no row shows " + text, rows.isEmpty());
        return rows.get(0);
    }

    /** The list rows showing this text (a pager may show it on several pages). */
    private static List<View> rowsOf(Activity screen, String text) {
        // Collects every shown TextView with exactly this text and climbs from each to the child
        // of an AbsListView, which is the row. Text outside any list is dropped when the climb
        // reaches the root. Two matches in one row add that row twice.
        List<View> out = new ArrayList<>();
        List<View> views = new ArrayList<>();
        find(screen.getWindow().getDecorView(), text, views);
        for (View view : views) {
            while (view != null && !(view.getParent() instanceof AbsListView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                out.add(view);
            }
        }
        return out;
    }

    /**
     * The row is attached, so getPositionForView gives its adapter position for the item click.
     */
    private static void tapRow(Activity screen, String text) {
        View row = rowOf(screen, text);
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle(50);
    }

    /**
     * Sends a synthetic drag across the row's vertical middle in list coordinates. It goes down at
     * x=300, makes twelve moves from 280 to 60 in steps of 20, and lifts at 60: 240 px to the
     * left. The event times go t+20 … t+240, with the lift at t+300.
     */
    private static void swipeLeft(View row) {
        AbsListView list = (AbsListView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 60; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 60, y, 0));
        idle(300);
    }

    /** Binds a phone on the BindPhoneActivity the app just opened. */
    private static void bindPhone(String phone) {
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.login_phone_edit)).setText(phone);
        click(bind, R.id.send_code_text);
        waitFor("the binding code", () -> server.lastVerifyCode(phone) != null);
        ((EditText) bind.findViewById(R.id.login_code_edit)).setText(server.lastVerifyCode(phone));
        click(bind, R.id.save_btn);
        waitFor("phone bound", bind::isFinishing);
    }

    /** Ticks and confirms the sell rules the form opens with. */
    private static void agree(Activity form) {
        View rules = sheet(form);
        rules.findViewById(R.id.checkbox_img).performClick();
        closeBy(rules, R.id.ensure_btn);
    }

    /** Picks 问剑仙途 and its first alt (小号1) through the pickers, then types server, price and title. */
    private static void fillForm(Activity form, String price) {
        click(form, R.id.select_game_parent);
        waitFor("my games", () -> texts(sheet(form)).contains("确定"));
        closeBy(sheet(form), R.id.ensure_text);
        assertEquals("问剑仙途", text(form, R.id.game_text));
        idle(300);
        click(form, R.id.select_xh_parent);
        waitFor("the alt picker", () -> texts(sheet(form)).contains("确定"));
        closeBy(sheet(form), R.id.ensure_text);
        assertEquals("小号1", text(form, R.id.xh_username_text));
        ((EditText) form.findViewById(R.id.game_qf_edit)).setText("仙门1服");
        ((EditText) form.findViewById(R.id.price_edit)).setText(price);
        ((EditText) form.findViewById(R.id.title_edit)).setText("问剑仙途 1280累充");
    }

    /** Adds a screenshot through the album choice and the picker's answer. */
    private static void addScreenshot(Activity form) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.photo_add_icon);
        View choice = sheet(form);
        assertTrue(texts(choice).toString(), texts(choice).contains("从相册选择"));
        click(choice, R.id.dialog_album);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(shot.getPath()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idle(50);
    }

    /**
     * Idles before the tap so it is spaced from the previous one, then expects exactly this
     * message as the latest toast.
     */
    private static void submitShows(Activity form, int message) {
        idle(50);
        click(form, R.id.submit_btn);
        assertEquals(string(message), ShadowToast.getTextOfLatestToast());
    }

    /** Submits the form, types the SMS code it has sent and waits until the listing is submitted. */
    private static void submitWithCode(Activity form, String phone) {
        String before = server.lastVerifyCode(phone);
        click(form, R.id.submit_btn);
        waitFor("the code sent", () -> server.lastVerifyCode(phone) != null && !server.lastVerifyCode(phone).equals(before)
                && texts(sheet(form)).contains("确定"));
        View verify = sheet(form);
        enterCode(verify, server.lastVerifyCode(phone));
        click(verify, R.id.ensure_text);
        waitFor("submitted", form::isFinishing);
        // Success finishes the form with the yysjtjcgshz toast.
        assertEquals(string(R.string.yysjtjcgshz), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The code goes into the second child of viv_yzm, which must be an EditText.
     */
    private static void enterCode(View dialog, String code) {
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.viv_yzm)).getChildAt(1)).setText(code);
    }

    /**
     * The "\\A" delimiter matches only the start of input, so next() returns the whole body.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Depth-first, so the first shown TextView in tree order with exactly this text wins; null
     * when none.
     */
    private static View find(View view, String text) {
        List<View> found = new ArrayList<>();
        find(view, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void find(View view, String text, List<View> found) {
        // isShown also requires every ancestor to be visible, so text on hidden pages or tabs is
        // skipped.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
