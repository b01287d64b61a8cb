/*
 * Smoke-tests each activity declared in the manifest by starting it as its callers do and building
 * it under Robolectric. openAll walks a map of names to launchers. Each launcher starts its screen
 * from a bare host activity, and the recorded intent is checked against the key and built into a
 * real activity. Meanwhile RxJava scheduled work is held behind a latch and counted as pending.
 * Errors RxJava reports are collected and turned into a failure for that screen, and failures are
 * gathered so one broken screen does not stop the rest. everyDeclaredScreenIsOpenedHere keeps both
 * maps complete against the manifest.
 */
package com.cyberia.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyberia.game.api.Api;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.ui.TestActivity;
import com.cyberia.game.ui.TestsActivity;
import com.cyberia.game.ui.main.activity.*;
import com.cyberia.game.ui.main.videogame.VerticalVideoActivity;
import com.cyberia.game.ui.main.videogame.VideosActivity;
import com.cyberia.game.ui.manager.activity.*;
import com.cyberia.game.ui.user.activity.ForgetPwdActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.ui.user.activity.RegisterActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens every screen the manifest declares, with the extras its callers pass and ids the stubs/ server knows (a key
 * is the screen's name, optionally followed by the case), lets the network answers arrive, shows each page of its
 * pagers and checks that nothing throws (a missing or mistyped bound view, a missing resource, a failing answer)
 * and that each shows its layout. A failure names the screen.
 */
public class ScreensTest extends AppCase {
    /**
     * Errors RxJava reported for the current screen. They are cleared before each screen and
     * checked once it has settled.
     */
    private static final List<Throwable> REQUEST_ERRORS = new ArrayList<>();
    /**
     * Tokens of scheduled actions not yet run; settle treats an empty set as quiet. The set is
     * concurrent because each wrapped action removes its token on whichever thread runs it.
     */
    private static final Set<Object> PENDING = ConcurrentHashMap.newKeySet();
    /** Holds requests back while a screen is built: on a device its first frame is drawn before any answer arrives. */
    private static volatile CountDownLatch gate = new CountDownLatch(0);
    /** Screens that ask for part of their data a second after they open (on a timer). */
    private static final List<String> LATE = Arrays.asList("HomePageNewH5Activity");
    /**
     * The bare activity every launcher starts from, built once per openAll.
     */
    private Activity host;
    /**
     * The API base URL from resources, set by openAll. Launchers read it only when run, so listing
     * the maps without opening them never needs it.
     */
    private String base;

    @Test
    public void everyDeclaredScreenIsOpenedHere() throws Exception {
        // Collects the simple class names of the app's own activities, then removes every key of
        // both maps. Only plain keys match: a key with a case suffix, such as "GameDetailActivity
        // GM", removes nothing.
        TreeSet<String> declared = new TreeSet<>();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            // Activities declared under other packages are skipped.
            if (info.name.startsWith(pkg + ".")) {
                // For example, com.cyberia.game.ui.main.activity.MainActivity becomes
                // MainActivity.
                declared.add(info.name.substring(info.name.lastIndexOf('.') + 1));
            }
        }
        declared.removeAll(guestScreens().keySet());
        declared.removeAll(memberScreens().keySet());
        // Comparing against "[]" makes a failure print the names of the missing screens.
        assertEquals("declared screens this test does not open", "[]", declared.toString());
    }

    @Test
    public void everyScreenOpensForAGuest() {
        openAll(guestScreens());
    }

    @Test
    public void everyMemberScreenOpens() {
        // Member screens open after a login. MenuFourActivity is in both maps, so it is opened
        // both as a guest and as a member.
        login("shanhai01", "abc12345");
        openAll(memberScreens());
    }

    /**
     * Insertion order is the order screens are opened in. Each lambda receives the host activity
     * and must start exactly one screen.
     */
    private Map<String, Consumer<Activity>> guestScreens() {
        Map<String, Consumer<Activity>> screens = new LinkedHashMap<>();
        screens.put("GuideActivity", a -> start(a, GuideActivity.class));
        screens.put("SplashActivity", a -> start(a, SplashActivity.class));
        screens.put("MainActivity", MainActivity::startAction);
        screens.put("HandPickActivity", a -> start(a, HandPickActivity.class));
        screens.put("GamePageActivity", a -> start(a, GamePageActivity.class));
        screens.put("MenuThreeActivity", a -> start(a, MenuThreeActivity.class));
        screens.put("MenuFourActivity", a -> start(a, MenuFourActivity.class));
        screens.put("HomeTradeActivity", a -> start(a, HomeTradeActivity.class));
        screens.put("LoginActivity", LoginActivity::startAction);
        screens.put("RegisterActivity", RegisterActivity::startAction);
        screens.put("ForgetPwdActivity", a -> start(a, ForgetPwdActivity.class));
        screens.put("GameDetailActivity", a -> GameDetailActivity.startAction(a, "101", "问剑仙途"));
        screens.put("GameCenterActivity", a -> GameCenterActivity.startAction(a, false));
        // A word after a space names a second case. openAll compares only the part before the
        // space with the started class.
        screens.put("GameDetailActivity GM", a -> GameDetailActivity.startAction(a, "401", "傲世神途GM版"));
        screens.put("GameCenterActivity classify", a -> GameCenterActivity.startAction(a, "11"));
        screens.put("HomeRankActivity", a -> HomeRankActivity.startAction(a, true, 0));
        screens.put("HomeKFActivity", HomeKFActivity::startAction);
        screens.put("HomePageBtDisActivity", a -> start(a, HomePageBtDisActivity.class));
        screens.put("HomePageNewGMActivity", a -> start(a, HomePageNewGMActivity.class));
        screens.put("HomePageNewH5Activity", a -> start(a, HomePageNewH5Activity.class));
        screens.put("NewGameActivity", a -> start(a, NewGameActivity.class));
        screens.put("ForeshowActivity", ForeshowActivity::startAction);
        screens.put("ForeshowsActivity", ForeshowsActivity::startAction);
        screens.put("SearchGameActivity", a -> SearchGameActivity.startAction(a, 1));
        screens.put("ClassifyGameMoreActivity", a -> ClassifyGameMoreActivity.startAction(a, "11", 1));
        screens.put("ProjectListActivity", a -> ProjectListActivity.startAction(a, project()));
        screens.put("NewsDetailActivity", a -> NewsDetailActivity.startAction(a, "601", "", "", false, false));
        screens.put("NewsListActivity", a -> start(a, NewsListActivity.class));
        screens.put("ArticlesActivity", a -> ArticlesActivity.startAction(a, "101"));
        // KaifuActivity takes a GameDetailInfo, which is fetched from the API when the launcher
        // runs.
        screens.put("KaifuActivity", a -> KaifuActivity.startAction(a, gameDetail("101"), "101"));
        screens.put("GiftDetailActivity", a -> GiftDetailActivity.startAction(a, "3011", "新手礼包", false));
        screens.put("GameAnswerActivity", a -> GameAnswerActivity.startAction(a, "101", base + "img/g101_icon.png", "问剑仙途", "3", "2", "2"));
        screens.put("AnswerDetailsActivity", a -> AnswerDetailsActivity.startAction(a, "10002", "9201", "问剑仙途的VIP礼包在哪里领？",
                "", "小雨", "2", "1700000000", false, "0"));
        screens.put("CommentNewListActivity", a -> CommentNewListActivity.startAction(a, "101", "问剑仙途"));
        screens.put("GameCommentDetailActivity", a -> GameCommentDetailActivity.startAction(a, "9001", "问剑仙途"));
        screens.put("SelfPageActivity", a -> SelfPageActivity.startAction(a, "10002", false, "1"));
        screens.put("PhotosShowActivity", a -> PhotosShowActivity.startAction(a,
                new ArrayList<>(Arrays.asList(base + "img/g101_shot1.png", base + "img/g101_shot2.png")), 1, "问剑仙途"));
        screens.put("VideoActivity", a -> VideoActivity.startAction(a, base + "video/g101.mp4", 0, "问剑仙途"));
        screens.put("PTVideoActivity", a -> PTVideoActivity.startAction(a, base + "video/intro.mp4"));
        screens.put("VerticalVideoActivity", a -> VerticalVideoActivity.startAction(a, videos(), 1));
        screens.put("VideosActivity", VideosActivity::startAction);
        screens.put("TradedListActivity", a -> TradedListActivity.startAction(a, true, "江湖侠客录"));
        screens.put("TradeDetailActivity", a -> TradeDetailActivity.startAction(a, "5001", "江湖侠客录"));
        screens.put("OfficialSelectionActivity", a -> start(a, OfficialSelectionActivity.class));
        screens.put("AdWebViewActivity", a -> AdWebViewActivity.startAction(a, base + "privacyPolicy", "隐私政策"));
        screens.put("WebViewActivity", a -> WebViewActivity.startAction(a, 1));
        screens.put("GameWebViewActivity", a -> GameWebViewActivity.startAction(a, base + "page/activity"));
        screens.put("DownManagerNewActivity", DownManagerNewActivity::startAction);
        return screens;
    }

    /**
     * These screens need a logged-in member. Some take data fetched for the current member id,
     * through recyclable and rebatable.
     */
    private Map<String, Consumer<Activity>> memberScreens() {
        Map<String, Consumer<Activity>> screens = new LinkedHashMap<>();
        screens.put("MenuFourActivity", a -> start(a, MenuFourActivity.class));
        screens.put("TestActivity", a -> TestActivity.startAction(a, false));
        screens.put("TestsActivity", a -> TestsActivity.startAction(a, "sh01_wj_1", "8101"));
        // Gets a file Uri of the PNG that picture writes into the cache dir.
        screens.put("ClipImageActivity", a -> ClipImageActivity.startAction(a, Uri.fromFile(picture())));
        screens.put("ComplaintFeedbackActivity", ComplaintFeedbackActivity::startAction);
        screens.put("DealCollectActivity", DealCollectActivity::startAction);
        screens.put("FeedbackActivity", a -> FeedbackActivity.startAction(a, "101", "问剑仙途"));
        screens.put("FlsqAlreadyActivity", FlsqAlreadyActivity::startAction);
        screens.put("GameCommentActivity", a -> GameCommentActivity.startAction(a, "101", "问剑仙途", 1000));
        screens.put("RecyclingRecordsActivity", RecyclingRecordsActivity::startAction);
        screens.put("SelectGameActivity", a -> SelectGameActivity.startAction(a, 1001));
        screens.put("SelectRecycleActivity", a -> SelectRecycleActivity.startAction(a, recyclable()));
        screens.put("TradeSubmitActivity", a -> start(a, TradeSubmitActivity.class));
        screens.put("TrumpetRecyclingActivity", TrumpetRecyclingActivity::startAction);
        screens.put("VoucherActivity", VoucherActivity::startAction);
        screens.put("AccountSafeActivity", a -> start(a, AccountSafeActivity.class));
        screens.put("ActivityCenterActivity", a -> start(a, ActivityCenterActivity.class));
        screens.put("BindPhoneActivity", a -> BindPhoneActivity.startAction(a, false, "", 2));
        screens.put("ReBindPhoneActivity", a -> ReBindPhoneActivity.startAction(a, "13800138001"));
        // Screens without a startAction get an Intent with their extras filled in directly.
        screens.put("PayInterfaceActivity", a -> a.startActivity(new Intent(a, PayInterfaceActivity.class)
                .putExtra("payUrl", base + "home/pay/?username=shanhai01").putExtra("orderAmount", "30")
                .putExtra("payType", 1).putExtra("showUrl", "")));
        screens.put("ChargeActivity", a -> a.startActivity(new Intent(a, ChargeActivity.class)
                .putExtra("payResult", 0).putExtra("payType", "wx")));
        screens.put("CurrencyDetailActivity", a -> start(a, CurrencyDetailActivity.class));
        screens.put("FLSQSubmitActivity", a -> FLSQSubmitActivity.startAction(a, rebatable(), false, 1000));
        screens.put("FlsqAlreadyViewActivity", a -> start(a, FlsqAlreadyViewActivity.class));
        screens.put("FlsqDetailActivity", a -> FlsqDetailActivity.startAction(a, "9601", ""));
        screens.put("FlsqResultActivity", a -> FlsqResultActivity.startAction(a, "9601"));
        screens.put("GMPayWebActivity", a -> a.startActivity(new Intent(a, GMPayWebActivity.class).putExtra("Xh_username", "sh01_wj_1")
                .putExtra("cp_game_id", "401").putExtra("cp_channel_id", "1").putExtra("maiyou_gameid", "8401")));
        screens.put("GoldCoinsListActivity", a -> start(a, GoldCoinsListActivity.class));
        screens.put("H5GameWebActivity", a -> H5GameWebActivity.startAction(a, base + "h5/302?username=shanhai01", "302", 0));
        screens.put("IdentityCardActivity", a -> start(a, IdentityCardActivity.class));
        screens.put("MessageActivity", a -> start(a, MessageActivity.class));
        screens.put("MessageNewListActivity", a -> start(a, MessageNewListActivity.class));
        screens.put("ModifyPwdActivity", a -> start(a, ModifyPwdActivity.class));
        screens.put("MyGiftActivity", a -> start(a, MyGiftActivity.class));
        screens.put("NickNameActivity", a -> start(a, NickNameActivity.class));
        screens.put("PayWebActivity", a -> PayWebActivity.startAction(a, 1));
        screens.put("QQActivity", a -> start(a, QQActivity.class));
        screens.put("RealNameActivity", a -> start(a, RealNameActivity.class));
        screens.put("SetPassWordActivity", a -> SetPassWordActivity.startAction(a, "13800138001", "token"));
        screens.put("SettingActivity", a -> start(a, SettingActivity.class));
        screens.put("TaskWebActivity", a -> start(a, TaskWebActivity.class));
        screens.put("TradeRequiredViewActivity", a -> start(a, TradeRequiredViewActivity.class));
        screens.put("TradedSelfListActivity", a -> start(a, TradedSelfListActivity.class));
        return screens;
    }

    @After
    public void dropHooks() {
        // Both the hook and the error handler are process-wide, so they are removed to let later
        // tests run RxJava unchanged.
        RxJavaHooks.reset();
        RxJavaPlugins.getInstance().reset();
    }

    private void openAll(Map<String, Consumer<Activity>> screens) {
        base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // RxJavaPlugins accepts one error handler registration and throws on a second, so it is
        // reset first.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                REQUEST_ERRORS.add(e);
            }
        });
        // Wraps every scheduled action. A token marks it pending until it has run, and it waits up
        // to 5 s on gate first, so no answer can be delivered while a screen is being set up.
        RxJavaHooks.setOnScheduleAction(action -> {
            Object token = new Object();
            PENDING.add(token);
            return () -> {
                try {
                    // The result of await is ignored: after the timeout the action runs anyway.
                    gate.await(5, TimeUnit.SECONDS);
                    action.call();
                } catch (InterruptedException e) {
                    // An interrupt skips the action and restores the flag. The finally block still
                    // removes the token.
                    Thread.currentThread().interrupt();
                } finally {
                    PENDING.remove(token);
                }
            };
        });
        host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Consumer<Activity>> screen : screens.entrySet()) {
            String name = screen.getKey();
            // Per-screen state is reset so leftovers from one screen cannot fail the next.
            REQUEST_ERRORS.clear();
            PENDING.clear();
            try {
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                screen.getValue().accept(host);
                // Under Robolectric, startActivity only records the intent; the activity itself is
                // built from this intent below.
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // For example, the key "GameDetailActivity GM" becomes "GameDetailActivity". It
                // must equal the started component's short class name cut after its last dot.
                assertEquals("started screen", name.split(" ")[0], intent.getComponent().getShortClassName()
                        .substring(intent.getComponent().getShortClassName().lastIndexOf('.') + 1));
                @SuppressWarnings("unchecked")
                Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
                // A fresh closed latch holds every scheduled request until setup (create, start,
                // resume) has returned. The finally block opens it even when setup throws, so
                // waiting actions are not stuck for 5 s.
                gate = new CountDownLatch(1);
                ActivityController<Activity> controller;
                try {
                    controller = Robolectric.buildActivity(type, intent).setup();
                } finally {
                    gate.countDown();
                }
                // LATE screens idle for at least 1.5 s, so the request on their one-second timer
                // is made and answered.
                settle(LATE.contains(name) ? 1500 : 0);
                ViewGroup content = controller.get().findViewById(android.R.id.content);
                // An empty content view means the screen never set its layout.
                assertTrue("no content view", content.getChildCount() > 0);
                turnPages(content);
                // Only the first error is reported, and it is attached as the cause.
                if (!REQUEST_ERRORS.isEmpty()) {
                    throw new AssertionError("request failed: " + REQUEST_ERRORS.get(0), REQUEST_ERRORS.get(0));
                }
                // The screen is taken through teardown so errors there count too, and idle(0) runs
                // what teardown posts.
                controller.pause().stop().destroy();
                idle(0);
            } catch (Throwable e) {
                System.out.println("== " + name + " failed:");
                e.printStackTrace(System.out);
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " screens failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Idles the main looper for at least the given time and until no request is on its way (5 s at most). */
    private static void settle(long atLeast) {
        // quiet counts consecutive idle(20) passes with nothing pending; two in a row end the wait
        // once atLeast has passed. For example, with atLeast 0 and nothing pending, it stops after
        // two passes. It always stops 5 s after start.
        long start = System.currentTimeMillis();
        int quiet = 0;
        while ((quiet < 2 || System.currentTimeMillis() < start + atLeast) && System.currentTimeMillis() < start + 5000) {
            idle(20);
            quiet = PENDING.isEmpty() ? quiet + 1 : 0;
        }
    }

    /** Shows each page of the screen's pagers (their tab fragments), so that they are built and load too. */
    private static void turnPages(View view) {
        // Endless banners (a huge page count) are left alone: they only show pictures.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null && ((ViewPager) view).getAdapter().getCount() < 20) {
            ViewPager pager = (ViewPager) view;
            // Starts at 1 because page 0 is already shown. Each page is settled so its fragment's
            // requests are answered before the next page is shown.
            for (int i = 1; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                settle(0);
            }
        }
        // Recursing after the pages are turned lets pagers inside the shown pages be reached too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                turnPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * A plain launch with no extras, for screens whose callers pass none.
     */
    private static void start(Activity from, Class<? extends Activity> type) {
        from.startActivity(new Intent(from, type));
    }

    /**
     * Wraps a JSON string as a request body with a UTF-8 JSON media type.
     */
    private static RequestBody body(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * The logged-in member id as the app stores it, used in the request bodies for member screens.
     */
    private static String member() {
        return DataUtil.getUserId(RuntimeEnvironment.getApplication());
    }

    private static GameDetailInfo gameDetail(String id) {
        // Blocks on the first answer. This runs inside a launcher while gate is open, so the
        // hooked action does not wait on it.
        return Api.getDefault().getGameDetail(body("{\"member_id\":\"\",\"game_id\":\"" + id + "\"}")).toBlocking().first().data;
    }

    private static GameInfo videos() {
        return Api.getDefault().allGameVideoList(body("{\"pagination\":{\"page\":1,\"count\":10}}")).toBlocking().first().data;
    }

    /**
     * The first project of the project list, passed whole to ProjectListActivity.
     */
    private static ProjectInfo.ProjectListBean project() {
        return Api.getDefault().getProjectGames(body("{\"member_id\":\"\",\"game_species_type\":0}"))
                .toBlocking().first().data.getProject_list().get(0);
    }

    /**
     * The first recyclable game for the current member, passed whole to SelectRecycleActivity.
     */
    private static RecyclableAltGamesInfo.ListBean recyclable() {
        return Api.getDefault().recyclableAltGames(body("{\"member_id\":\"" + member() + "\",\"search_info\":\"\",\"game_id\":\"\","
                + "\"pagination\":{\"page\":1,\"count\":10}}")).toBlocking().first().data.getList().get(0);
    }

    /**
     * The first entry the member can apply a rebate for, passed whole to FLSQSubmitActivity.
     */
    private static CanRebateInfo.CanRebateListBean rebatable() {
        return Api.getDefault().getFlsqList(body("{\"member_id\":\"" + member() + "\",\"pagination\":{\"page\":1,\"count\":10}}"))
                .toBlocking().first().data.getCan_rebate_list().get(0);
    }

    private static File picture() {
        try {
            // Writes a new 40×40 ARGB bitmap as a PNG at quality 100, overwriting any earlier
            // pick.png.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (Exception e) {
            // IO failures are rethrown unchecked so the call can sit inside a launcher lambda.
            throw new IllegalStateException(e);
        }
    }
}
