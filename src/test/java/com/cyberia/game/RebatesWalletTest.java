/*
 * Drives the rebate, wallet and host-started charge screens as Robolectric activities against the
 * test server, tapping views by id and checking the texts they show. A test reaches a screen by
 * clicking on the current one and then calling follow with the expected activity class. The charge
 * screens read static fields on MaiyAppService, ChargeView and ChargeActivity. noHost resets these
 * before each test, and its payment listener appends every result to payments, which tests compare
 * as exact lists. Lists are found by walking the view tree for an adapter of a given type, after
 * unwrapping wrapper adapters.
 */
package com.cyberia.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.main.adapter.CanRebateAdapter;
import com.cyberia.game.ui.main.adapter.RebatedAdapter;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.ChargeActivity;
import com.cyberia.game.ui.manager.activity.ChargeView;
import com.cyberia.game.ui.manager.activity.CurrencyDetailActivity;
import com.cyberia.game.ui.manager.activity.FLSQSubmitActivity;
import com.cyberia.game.ui.manager.activity.FlsqAlreadyViewActivity;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;
import com.cyberia.game.ui.manager.activity.FlsqResultActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.GoldCoinsListActivity;
import com.cyberia.game.ui.manager.activity.PayInterfaceActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.manager.contract.ChannelMessage;
import com.cyberia.game.ui.manager.contract.OnChargerListener;
import com.cyberia.game.ui.manager.contract.OnPaymentListener;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.MaiyAppService;
import com.cyberia.game.util.PaymentCallbackInfo;
import com.cyberia.game.util.PaymentErrorMsg;
import com.cyberia.game.util.VerticalPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rebates (claim, review, modify, records), the wallet (pay centre, task centre, ledgers) and the multi-channel charge
 * screens a host starts; every payment answers unpaid.
 */
public class RebatesWalletTest extends AppCase {

    /**
     * Holds one entry per listener call, either "paid <money>" or "<code> <msg> <money>"; an empty
     * list means the listener was never called.
     */
    private final List<String> payments = new ArrayList<>();

    /** What a host of the charge screens sets before starting them (static, so each test starts from nothing). */
    @Before
    public void noHost() {
        // Null means the host supplied no channel list; only the channel tests fill it in.
        MaiyAppService.channels = null;
        ChargeView.ischarge = false;
        // Fresh listeners replace any left by an earlier test, because these fields are static and
        // outlive each activity.
        ChargeActivity.Chargerlistener = new OnChargerListener() {
        };
        ChargeActivity.paymentListener = new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo info) {
                payments.add("paid " + info.money);
            }

            @Override
            public void paymentError(PaymentErrorMsg msg) {
                payments.add(msg.code + " " + msg.msg + " " + msg.money);
            }
        };
    }

    // ---- 1. rebates

    @Test
    public void rebateClaimedFromTheMeTabIsListedAsPending() {
        FlsqAlreadyActivity hub = openRebates();
        Adapter claimable = rows(hub, CanRebateAdapter.class);
        // shanhai01 starts with two claimable recharges, and the guide texts arrive after the
        // list.
        assertEquals(2, claimable.getCount());
        waitFor("the rebate guide", () -> texts(hub).containsAll(Arrays.asList("问剑仙途 返利说明", "三国烽火令 返利说明")));
        // The record tab switches the hub's pager to page 1.
        click(hub, R.id.game_rank_text);
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.viewPage)).getCurrentItem());

        // Claiming row 1 opens a form already filled from that recharge: game, account, amount,
        // server, role and role id.
        FLSQSubmitActivity form = claim(hub, 1);
        assertTrue(texts(form).containsAll(Arrays.asList("三国烽火令", "shanhai01", "200")));
        assertEquals("烽火2服", field(form, R.id.game_qufu_edit));
        assertEquals("赵子龙", field(form, R.id.game_js_edit));
        assertEquals("R10923", field(form, R.id.game_jsid_edit));
        fill(form, R.id.game_note_edit, "请发到邮箱");
        FlsqDetailActivity detail = submit(form);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("返利申请已提交，请耐心等待审核", "三国烽火令", "+200元", "R10923", "请发到邮箱")));
        // A pending claim shows no gift code, unlike the paid-out record in
        // paidOutRebateShowsItsCodeAndResultCard.
        assertFalse(shown.contains("礼包"));

        click(detail, R.id.look_btn);
        FlsqAlreadyViewActivity records = follow(FlsqAlreadyViewActivity.class);
        // Two records: the new pending claim plus the one paid-out record this account already
        // has.
        waitFor("records", () -> rows(records, RebatedAdapter.class).getCount() == 2);
        assertRow(row(records, RebatedAdapter.class, 0), "三国烽火令", "待审核", "+200元");
        assertFalse(texts(records).contains("点击刷新"));
        // A fresh hub lists only one claimable recharge, so the server drops a recharge once it is
        // claimed.
        FlsqAlreadyActivity again = Robolectric.buildActivity(FlsqAlreadyActivity.class).setup().get();
        waitFor("claimed recharge gone", () -> rows(again, CanRebateAdapter.class).getCount() == 1);
    }

    @Test
    public void claimWithAWrongRoleIsTurnedDownThenModifiedInPlace() {
        FlsqAlreadyActivity hub = openRebates();
        FLSQSubmitActivity form = claim(hub, 1);
        // A role id that does not match the recharge makes the server reject the claim.
        fill(form, R.id.game_jsid_edit, "R00000");
        submit(form);

        FlsqAlreadyViewActivity records = Robolectric.buildActivity(FlsqAlreadyViewActivity.class).setup().get();
        waitFor("records", () -> rows(records, RebatedAdapter.class).getCount() == 2);
        assertRow(row(records, RebatedAdapter.class, 0), "三国烽火令", "驳回", "+200元");
        assertTrue(row(records, RebatedAdapter.class, 0).contains("驳回原因：角色信息与充值记录不符，请核对后重新提交"));
        // Building a row with getView and clicking ll_tiaochuan opens the detail, because the
        // adapter attaches the click handler in getView.
        rows(records, RebatedAdapter.class).getView(0, null, null).findViewById(R.id.ll_tiaochuan).performClick();
        FlsqDetailActivity detail = follow(FlsqDetailActivity.class);
        waitFor("rejected detail", () -> texts(detail).contains("角色信息与充值记录不符，请核对后重新提交"));
        // On a rejected claim, the detail's action button becomes a resubmit button.
        assertEquals("重新提交", ((TextView) detail.findViewById(R.id.sqhs_btn)).getText().toString());

        click(detail, R.id.sqhs_btn);
        FLSQSubmitActivity again = follow(FLSQSubmitActivity.class);
        // The resubmit form keeps the rejected values until they are edited.
        assertEquals("R00000", field(again, R.id.game_jsid_edit));
        fill(again, R.id.game_jsid_edit, "R10923");
        submit(again);
        // There are still two records, with the top one now pending: resubmitting changes the
        // rejected claim in place instead of adding another.
        FlsqAlreadyViewActivity after = Robolectric.buildActivity(FlsqAlreadyViewActivity.class).setup().get();
        waitFor("records after the change", () -> rows(after, RebatedAdapter.class).getCount() == 2
                && row(after, RebatedAdapter.class, 0).contains("待审核"));
        assertEquals("三国烽火令", row(after, RebatedAdapter.class, 0).get(0));
    }

    @Test
    public void rebatesSendGuestsToLoginAndTheFormNeedsServerRoleAndRoleId() {
        // As a guest, the rebate entry on the me tab goes to login.
        click(tab(startMain(), 4), R.id.my_flsq_parent);
        follow(LoginActivity.class);

        FlsqAlreadyActivity hub = openRebates();
        FLSQSubmitActivity form = claim(hub, 0);
        // The three required fields are checked in order (server, role name, role id). Each blank
        // one shows its own toast and keeps the form open.
        fill(form, R.id.game_qufu_edit, "");
        assertToast(form, R.id.submit_btn, "游戏区服不能为空");
        // fill takes alternating view ids and texts.
        fill(form, R.id.game_qufu_edit, "仙门2服", R.id.game_js_edit, "");
        assertToast(form, R.id.submit_btn, "角色名不能为空");
        fill(form, R.id.game_js_edit, "清风剑客", R.id.game_jsid_edit, "");
        assertToast(form, R.id.submit_btn, "角色ID不能为空");
        fill(form, R.id.game_jsid_edit, "R88001");
        // Tapping submit raises the confirmation. Back then neither submits nor closes the form,
        // so the records keep only the account's existing entry.
        click(form, R.id.submit_btn);
        click(form, R.id.back_btn);
        idle(300);
        assertFalse(form.isFinishing());
        FlsqAlreadyViewActivity records = Robolectric.buildActivity(FlsqAlreadyViewActivity.class).setup().get();
        waitFor("records", () -> rows(records, RebatedAdapter.class).getCount() == 1);
    }

    @Test
    public void paidOutRebateShowsItsCodeAndResultCard() {
        FlsqAlreadyActivity hub = openRebates();
        // tv_flsqjl opens the records list straight from the hub.
        click(hub, R.id.tv_flsqjl);
        FlsqAlreadyViewActivity records = follow(FlsqAlreadyViewActivity.class);
        waitFor("records", () -> rows(records, RebatedAdapter.class).getCount() == 1);
        assertRow(row(records, RebatedAdapter.class, 0), "问剑仙途", "处理完成", "+648元");
        rows(records, RebatedAdapter.class).getView(0, null, null).findViewById(R.id.ll_tiaochuan).performClick();
        FlsqDetailActivity detail = follow(FlsqDetailActivity.class);
        waitFor("detail", () -> texts(detail).contains("礼包码：FL-9601-XQ2M"));
        assertTrue(texts(detail).containsAll(Arrays.asList("sh01_wj_1", "云中君", "已发放返利元宝")));
        // On a paid-out rebate, the action button shows a message on the same screen.
        click(detail, R.id.sqhs_btn);
        assertTrue(texts(detail).contains("返利已发放完成，请到游戏中查收"));

        // Nothing in the app starts the result card: it is started as its startAction does, with the rebate id.
        FlsqResultActivity.startAction(records, "9601");
        FlsqResultActivity card = follow(FlsqResultActivity.class);
        waitFor("result card", () -> texts(card).contains("已完成"));
        assertTrue(texts(card).containsAll(Arrays.asList("问剑仙途", "+648元")));
        // The result card links back to the same rebate's detail.
        click(card, R.id.ll_tiaochuan);
        FlsqDetailActivity fromCard = follow(FlsqDetailActivity.class);
        waitFor("detail from the card", () -> texts(fromCard).contains("已发放返利元宝"));
    }

    // ---- 2. wallet

    @Test
    public void rechargeAndVipOpenTheMembersPayCentreWhichStaysUnpaid() throws Exception {
        login("shanhai01", "abc12345");
        Activity me = tab(startMain(), 4);
        click(me, R.id.my_ptb_parent);
        PayWebActivity recharge = follow(PayWebActivity.class);
        assertTrue(texts(recharge).contains("充值中心"));
        // page checks the loaded URL and fetches it with the same headers, so the assertions read
        // what the member would see.
        String page = page(recharge, "home/recharge");
        assertTrue(page, page.contains("当前账号：山海客（shanhai01）") && page.contains("订单状态：未支付"));

        click(me, R.id.tv_vip_center);
        PayWebActivity vip = follow(PayWebActivity.class);
        assertTrue(texts(vip).contains("会员中心"));
        page = page(vip, "home/vip");
        assertTrue(page, page.contains("<h1>会员中心</h1>") && page.contains("订单状态：未支付"));

        // The object registered as "maiyou" is the page's bridge; calling it directly stands in
        // for page script.
        PayWebActivity.JsToJava bridge = (PayWebActivity.JsToJava) web(vip).getJavascriptInterface("maiyou");
        // Resets toasts so the latest one is the one the Alipay call shows.
        ShadowToast.reset();
        // No package is registered as installed in this test, so the bridge refuses the Alipay
        // call with a toast.
        bridge.alipayapp("biz_content=vip");
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        bridge.closeView();
        assertTrue(vip.isFinishing());
        // Logging in again refreshes the stored member info; coins still at 88.00 and VIP level 3
        // show that nothing was paid.
        login("shanhai01", "abc12345");
        assertEquals("88.00", DataUtil.getMemberInfo(me).getPlatform_coins());
        assertEquals("3", DataUtil.getMemberInfo(me).getVip_level());
    }

    @Test
    public void taskCentreBridgeOpensScreensOnlyFromThePayCentreAndShowsTheLedger() throws Exception {
        login("shanhai01", "abc12345");
        click(tab(startMain(), 4), R.id.task_center_parent);
        TaskWebActivity task = follow(TaskWebActivity.class);
        // The title bar shows exactly these three texts, in this order.
        assertEquals(Arrays.asList("返回", "任务中心", "流水记录"), texts(task));
        assertTrue(page(task, "home/task").contains("金币余额：260"));

        ShadowWebView web = web(task);
        TaskWebActivity.JsToJava bridge = (TaskWebActivity.JsToJava) web.getJavascriptInterface("maiyou");
        // Once the pay-centre page reports loaded, the bridge opens native screens, either by
        // class name or by type and id.
        pageLoaded(task);
        bridge.skipAPPView(AccountSafeActivity.class.getName());
        follow(AccountSafeActivity.class);
        bridge.skipNativeView("game", "101");
        assertEquals("101", follow(GameDetailActivity.class).getIntent().getStringExtra("gameId"));
        // After navigating to another host and loading it, the same bridge calls start no
        // activity.
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) task.findViewById(R.id.webview), "http://elsewhere.example/task");
        pageLoaded(task);
        bridge.skipAPPView(AccountSafeActivity.class.getName());
        bridge.openUrl("http://elsewhere.example/");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Back in the title bar is handed to the page script as singleBack instead of closing the
        // screen.
        click(task, R.id.title_bar_back);
        assertEquals("javascript:maiyou.singleBack()", web.getLastLoadedUrl());
        click(task, R.id.title_bar_right);
        GoldCoinsListActivity ledger = follow(GoldCoinsListActivity.class);
        waitFor("ledger", () -> texts(ledger).contains("完成新手任务"));
        List<String> shown = texts(ledger);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("每日签到", "+10", "兑换代金券", "-50", "+200")));
        // Sign-in comes before the voucher exchange in the ledger.
        assertTrue(shown.indexOf("每日签到") < shown.indexOf("兑换代金券"));
        // The bridge's back call finishes the screen.
        bridge.back();
        assertTrue(task.isFinishing());
    }

    @Test
    public void currencyRecordsListRechargesAndPurchasesNewestFirst() {
        login("shanhai01", "abc12345");
        click(tab(startMain(), 4), R.id.hdmx_parent);
        CurrencyDetailActivity records = follow(CurrencyDetailActivity.class);
        waitFor("records", () -> texts(records).contains("问剑仙途 648元宝"));
        List<String> shown = texts(records);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("30.00元", "微信", "100.00元", "支付宝", "648.00元", "三国烽火令 月卡")));
        // WeChat is listed before Alipay, and the month card before the 648 top-up: newest first
        // in both lists.
        assertTrue(shown.indexOf("微信") < shown.indexOf("支付宝"));
        assertTrue(shown.indexOf("三国烽火令 月卡") < shown.indexOf("问剑仙途 648元宝"));
        // The purchases tab switches the pager to page 1.
        click(records, R.id.consume_parent);
        assertEquals(1, ((ViewPager) records.findViewById(R.id.viewPage)).getCurrentItem());
    }

    @Test
    public void walletSendsGuestsToLoginAndShowsEmptyRecords() {
        Activity me = tab(startMain(), 4);
        // Each of the four wallet entries sends a guest to login.
        for (int id : new int[]{R.id.my_ptb_parent, R.id.tv_vip_center, R.id.task_center_parent, R.id.hdmx_parent}) {
            click(me, id);
            follow(LoginActivity.class);
        }
        // xiaoyu02 has no recharges, purchases or ledger entries, so every list shows its empty
        // text.
        login("xiaoyu02", "abc12345");
        CurrencyDetailActivity records = Robolectric.buildActivity(CurrencyDetailActivity.class).setup().get();
        waitFor("empty records", () -> texts(records).containsAll(Arrays.asList("暂无充值记录", "暂无消费记录")));
        GoldCoinsListActivity ledger = Robolectric.buildActivity(GoldCoinsListActivity.class).setup().get();
        waitFor("empty ledger", () -> texts(ledger).contains("暂无流水记录"));
    }

    // ---- 3. the charge screens a host starts

    @Test
    public void chargeScreenOffersTheHostsChannelsAndEachAnswersUnpaid() {
        login("shanhai01", "abc12345");
        // Registers both packages with the shadow package manager, so the charge screen sees them
        // as installed.
        installed("com.tencent.mm", "com.cyberia.wxplugin");
        MaiyAppService.channels = new ArrayList<>();
        // The extra JSON carries a sender id, a merchant key and the pay-result URL on the test
        // server. Only channels 9 and 10 get it (id >= 9).
        String ext = "{\"senderId\":\"S100\",\"merchantKey\":\"K100\",\"showUrl\":\"" + RuntimeEnvironment.getApplication()
                .getString(R.string.pay_server) + "home/payresult\",\"callbackUrl\":\"\"}";
        // Rows follow list order, so positions 0 to 6 are channel ids 1, 6, 7, 8, 9, 10 and 2.
        for (int id : new int[]{1, 6, 7, 8, 9, 10, 2}) {
            MaiyAppService.channels.add(new ChannelMessage(id, "c" + id, "渠道" + id, id >= 9 ? ext : ""));
        }
        // The host's balance and rate: row 0's page shows 880 and the rate text.
        MaiyAppService.ttb = 880;
        MaiyAppService.ttbrate = 10;
        ChargeActivity charge = startCharge();
        assertTrue(texts(charge).containsAll(Arrays.asList("渠道1", "渠道6", "渠道7", "渠道8", "渠道9", "渠道10", "渠道2")));

        assertTrue(pay(charge, 0, null).containsAll(Arrays.asList("880", "1元 = 10 平台币", "60")));
        // Rows 1 and 2 (ids 6 and 7) answer with the server-error toast.
        pay(charge, 1, "服务器异常，请稍后再试");
        pay(charge, 2, "服务器异常，请稍后再试");
        pay(charge, 3, null);
        // Rows 5 and 4 (ids 10 and 9, the ones with the extra JSON) show an amount prompt; row 5's
        // second text is the amount 6 from the intent. Both end in the failure toast.
        assertEquals(Arrays.asList("请输入充值金额，使用微信付款", "6"), pay(charge, 5, "支付失败").subList(0, 2));
        assertEquals("请输入充值金额，使用支付宝付款", pay(charge, 4, "支付失败").get(0));
        // None of these channels starts another activity or closes the screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(charge.isFinishing());

        // Row 6 (id 2) closes the screen once its answer arrives. It leaves ischarge false and
        // never calls the payment listener.
        pay(charge, 6, null);
        waitFor("the alipay answer", charge::isFinishing);
        assertFalse(ChargeView.ischarge);
        assertTrue(payments.isEmpty());
    }

    @Test
    public void aChannelWithoutItsOwnPageKeepsTheRowsOnTheirPagesAndTheTickerEndsWithTheScreen() {
        login("shanhai01", "abc12345");
        MaiyAppService.channels = new ArrayList<>(Arrays.asList(new ChannelMessage(3, "c3", "渠道3", ""),
                new ChannelMessage(8, "c8", "渠道8", "")));
        // Threads alive before the screen starts; the ticker is the new thread with a ChargeView
        // frame on its stack.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ChargeActivity> screen = chargeScreen();
        List<Thread> tickers = new ArrayList<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            if (!before.contains(thread) && Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(ChargeView.class.getName()))) {
                tickers.add(thread);
            }
        });
        assertEquals(1, tickers.size());
        assertTrue(texts(screen.get()).containsAll(Arrays.asList("渠道3", "渠道8")));
        // Row 1 (id 8) still opens its own page at position 1 and pays without a toast.
        pay(screen.get(), 1, null);

        // Destroying the screen must stop the ticker thread.
        screen.pause().stop().destroy();
        waitFor("the ticker to end", () -> !tickers.get(0).isAlive());
    }

    @Test
    public void chargeWithoutChannelsOffersAlipayAndWechatBackCancelsAndMenuShowsRecords() {
        login("shanhai01", "abc12345");
        // Only the plugin package is installed, so the WeChat row refuses with a not-installed
        // toast.
        installed("com.cyberia.wxplugin");
        ChargeActivity charge = startCharge();
        assertTrue(texts(charge).containsAll(Arrays.asList("支付宝", "微信支付")));
        pay(charge, 1, "未安装微信，请先安装微信");

        // The in-game button opens a popup menu whose first item is the recharge records.
        click(charge, R.id.iv_ingame);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        assertEquals("充值记录", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        waitFor("recharge records", () -> texts(charge).containsAll(Arrays.asList("充值记录", "微信", "30.00", "支付宝", "100.00")));
        // Each record carries a yyyy-MM-dd HH:mm:ss timestamp.
        assertTrue(texts(charge).stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")));
        // The first back returns from the records to the pay page. The second closes the screen
        // and reports a user cancel (code 2, money 0.0).
        click(charge, R.id.tv_back);
        assertFalse(charge.isFinishing());
        assertTrue(texts(charge).contains("微信支付"));
        click(charge, R.id.tv_back);
        assertTrue(charge.isFinishing());
        assertEquals(Arrays.asList("2 用户取消支付 0.0"), payments);
    }

    @Test
    public void payPageReportsFailureWhenLeftOrReturnedUnpaid() {
        String base = RuntimeEnvironment.getApplication().getString(R.string.pay_server);
        // Opens the pay page with payType 2.
        PayInterfaceActivity page = startPayPage(base + "home/recharge?username=shanhai01", 2);
        ShadowWebView web = webOf(page);
        assertEquals(base + "home/recharge?username=shanhai01", web.getLastLoadedUrl());
        // The page is loaded with a fixed Referer header.
        assertEquals("http://www.gamestore.example", web.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Progress 100 dismisses the loading dialog shown while the page loads.
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back leaves the page and reports failure, with the money 6.0 taken from orderAmount "6".
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        PayInterfaceActivity returned = startPayPage(base + "home/recharge?username=shanhai01", 2);
        web = webOf(returned);
        // An intermediate page on the same server keeps the screen open; only the showUrl result
        // page with result=0 closes it and reports failure.
        web.getWebViewClient().shouldOverrideUrlLoading(null, base + "home/recharge?step=2");
        assertFalse(returned.isFinishing());
        web.getWebViewClient().shouldOverrideUrlLoading(null, base + "home/payresult?result=0");
        assertTrue(returned.isFinishing());
        // One identical failure entry for each of the two pages.
        assertEquals(Arrays.asList("0 支付失败 6.0", "0 支付失败 6.0"), payments);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An empty URL closes the screen straight away.
        assertTrue(startPayPage("", 2).isFinishing());
    }

    // ---- helpers

    private static void click(Activity screen, int id) {
        // Idles briefly after the click so work the click posts can run before the next check.
        screen.findViewById(id).performClick();
        idle(10);
    }

    private static void fill(Activity screen, Object... idsAndTexts) {
        // Arguments come in id/text pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static String field(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    private static void assertToast(Activity screen, int button, String expected) {
        // Resetting first means a click that shows no toast yields null instead of passing on a
        // stale toast.
        ShadowToast.reset();
        click(screen, button);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static FlsqAlreadyActivity openRebates() {
        login("shanhai01", "abc12345");
        click(tab(startMain(), 4), R.id.my_flsq_parent);
        FlsqAlreadyActivity hub = follow(FlsqAlreadyActivity.class);
        // The hub is returned only once at least one claimable row has loaded.
        waitFor("claimable rebates", () -> rows(hub, CanRebateAdapter.class).getCount() > 0);
        return hub;
    }

    private static FLSQSubmitActivity claim(FlsqAlreadyActivity hub, int position) {
        // getView with no convertView builds a new row whose receive_bar carries the adapter's
        // click handler.
        rows(hub, CanRebateAdapter.class).getView(position, null, null).findViewById(R.id.receive_bar).performClick();
        return follow(FLSQSubmitActivity.class);
    }

    /** Submits the form through its confirmation and returns the detail screen it opens. */
    private static FlsqDetailActivity submit(FLSQSubmitActivity form) {
        click(form, R.id.submit_btn);
        // The confirmation text must be showing before ensure_btn is tapped.
        assertTrue(texts(form).contains("请确认区服、角色名和角色ID填写无误，提交后将由客服审核"));
        click(form, R.id.ensure_btn);
        waitFor("claim submitted", form::isFinishing);
        FlsqDetailActivity detail = follow(FlsqDetailActivity.class);
        // The detail counts as loaded once parent_view is shown.
        waitFor("claim detail", () -> detail.findViewById(R.id.parent_view).isShown());
        return detail;
    }

    /** The adapter of the list on the screen whose adapter has this type (lists with pull-to-refresh wrap it). */
    private static Adapter rows(Activity screen, Class<?> type) {
        // Searches depth first from the decor view and returns the first match.
        Adapter found = find(screen.getWindow().getDecorView(), type);
        assertTrue("no list of " + type.getSimpleName(), found != null);
        return found;
    }

    private static Adapter find(View view, Class<?> type) {
        if (view instanceof ListView) {
            Adapter a = ((ListView) view).getAdapter();
            // Loops because wrappers can wrap other wrappers.
            while (a instanceof WrapperListAdapter) {
                a = ((WrapperListAdapter) a).getWrappedAdapter();
            }
            // A ListView whose adapter has another type yields null, and its children are not
            // searched.
            return type.isInstance(a) ? a : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Adapter a = find(((ViewGroup) view).getChildAt(i), type);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The texts of one list row as the adapter draws it. */
    private static List<String> row(Activity screen, Class<?> type, int position) {
        // Builds a detached row and measures it with unspecified specs before its texts are read.
        View view = rows(screen, type).getView(position, null, null);
        view.measure(0, 0);
        return visibleTexts(view);
    }

    /** The row shows the game first, and its status and amount. */
    private static void assertRow(List<String> row, String game, String status, String amount) {
        assertEquals(row.toString(), game, row.get(0));
        assertTrue(row.toString(), row.contains(status) && row.contains(amount));
    }

    private static ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview));
    }

    /** What the web engine tells the screen once it has loaded the page it was asked for. */
    private static void pageLoaded(Activity screen) {
        WebView view = screen.findViewById(R.id.webview);
        // Reports start, then finish, for the last loaded URL, in the order a web engine would.
        shadowOf(view).getWebViewClient().onPageStarted(view, shadowOf(view).getLastLoadedUrl(), null);
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    private static ShadowWebView webOf(PayInterfaceActivity page) {
        // PayInterfaceActivity's web view is the first child of the content view.
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * The page the screen loaded, as the web view asks for it (with the app's headers), after checking it is this
     * pay centre page for the member logged in.
     */
    private static String page(Activity screen, String path) throws Exception {
        ShadowWebView web = web(screen);
        String url = web.getLastLoadedUrl();
        String token = DataUtil.getToken(screen);
        // The URL must carry the member name and token as query parameters.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_server) + path + "?username="
                + DataUtil.getMemberInfo(screen).getMember_name() + "&token=" + token, url);
        Request.Builder request = new Request.Builder().url(url);
        // Copies the web view's extra headers, so the request matches what it sent.
        for (Map.Entry<String, String> h : web.getLastAdditionalHttpHeaders().entrySet()) {
            request.header(h.getKey(), h.getValue());
        }
        // The token is also sent as a header, matching the query parameter.
        assertEquals(token, web.getLastAdditionalHttpHeaders().get("token"));
        // A blocking OkHttp call; the body is read once, as a string.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    private static void installed(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** Starts the charge screen as a host does: the amount and the product in the extras the pages read. */
    private static ActivityController<ChargeActivity> chargeScreen() {
        // money is an int extra (6); the other extras are strings read by the channel pages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class).putExtra("money", 6)
                .putExtra("roleid", "R88001").putExtra("serverid", "1012").putExtra("productname", "60元宝")
                .putExtra("productdesc", "60元宝").putExtra("orderInfo", "biz_content=60");
        ActivityController<ChargeActivity> charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup();
        // Idles after setup so the channel pages can load.
        idle(100);
        return charge;
    }

    private static ChargeActivity startCharge() {
        return chargeScreen().get();
    }

    /**
     * Picks channel row {@code position}, taps its pay button and returns the texts of its page; checks the toast it
     * shows (null: none) and that no loading dialog stays up.
     */
    private List<String> pay(ChargeActivity charge, int position, String toast) {
        ListView channels = charge.findViewById(R.id.lv_pay);
        // Passes the position as the id too; no row view is given.
        channels.performItemClick(null, position, position);
        idle(50);
        ViewPager pages = charge.findViewById(R.id.dv_chargeContent);
        // Picking a row turns the pager to the page at the same position.
        assertEquals(position, pages.getCurrentItem());
        Fragment page = ((VerticalPagerAdapter) pages.getAdapter()).getItem(position);
        ShadowToast.reset();
        page.getView().findViewById(R.id.tv_pay).performClick();
        idle(300);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Passes when no dialog was ever shown, or when the last one has closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return visibleTexts(page.getView());
    }

    private static PayInterfaceActivity startPayPage(String url, int payType) {
        String base = RuntimeEnvironment.getApplication().getString(R.string.pay_server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayInterfaceActivity.class).putExtra("payUrl", url)
                .putExtra("orderAmount", "6").putExtra("payType", payType).putExtra("showUrl", base + "home/payresult");
        return Robolectric.buildActivity(PayInterfaceActivity.class, intent).setup().get();
    }
}
