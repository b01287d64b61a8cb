/*
 * Robolectric tests that drive the me tab (tab 4 of the main screen) and the member page, checking
 * what a logged-in account sees and which activity each entry starts for a guest and for a member.
 * Each test logs in, if at all, before calling startMain, so the tab it opens is built with that
 * state. assertOpens and tapRow are shared by the tests: assertOpens clicks a view, reads the next
 * started intent from the application shadow, then empties that queue so the next check sees only
 * its own start. MergeApp replaces the is_merge_app boolean so the test screens appear.
 */
package com.cyberia.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyberia.game.ui.TestActivity;
import com.cyberia.game.ui.TestsActivity;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.main.activity.ComplaintFeedbackActivity;
import com.cyberia.game.ui.main.activity.DealCollectActivity;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.main.activity.PTVideoActivity;
import com.cyberia.game.ui.main.activity.TrumpetRecyclingActivity;
import com.cyberia.game.ui.main.activity.VoucherActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.CurrencyDetailActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** The me tab (MenuFourActivity), a member's page (SelfPageActivity) and the developer test screens. */
public class MeTabTest extends AppCase {


    /**
     * Covers the member header: unread count, name, both balances and the VIP badge for the
     * fixture account.
     */
    @Test
    public void memberSeesNameVipCoinsAndUnreadCount() {
        login("shanhai01", "abc12345");
        Activity me = tab(startMain(), 4);
        // The badge is filled in after the tab appears, so the test waits until it is both shown
        // and non-empty rather than asserting at once.
        waitFor("unread badge", () -> me.findViewById(R.id.message_unread_text).isShown() && !text(me, R.id.message_unread_text).isEmpty());
        assertEquals("3", text(me, R.id.message_unread_text));
        assertEquals("山海客", text(me, R.id.nick_name_text));
        assertEquals("88.00", text(me, R.id.ptb_text));
        assertEquals("260", text(me, R.id.jb_text));
        assertTrue(me.findViewById(R.id.vip_icon).isShown());
        // The badge must be drawn from the vip_3_icon resource, not merely be visible;
        // getCreatedFromResId reports which resource produced the drawable.
        assertEquals(R.mipmap.vip_3_icon, shadowOf(((android.widget.ImageView) me.findViewById(R.id.vip_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyEntryOpensItsScreenAndAGuestIsSentToLogIn() {
        // Each row is {view id, screen a member reaches, screen a guest reaches}; six of the 23
        // rows open the same screen for both, the rest send a guest to LoginActivity.
        Object[][] entries = {
                {R.id.ll_activity, ActivityCenterActivity.class, ActivityCenterActivity.class},
                {R.id.setting_parent, SettingActivity.class, SettingActivity.class},
                {R.id.my_msg_parent, MessageNewListActivity.class, LoginActivity.class},
                {R.id.account_parent, SelfPageActivity.class, LoginActivity.class},
                {R.id.ll_qiandao, TaskWebActivity.class, LoginActivity.class},
                {R.id.tv_vip_center, PayWebActivity.class, LoginActivity.class},
                {R.id.my_ptb_parent, PayWebActivity.class, LoginActivity.class},
                {R.id.my_jb_parent, TaskWebActivity.class, LoginActivity.class},
                {R.id.tv_yueka, AdWebViewActivity.class, LoginActivity.class},
                {R.id.task_center_parent, TaskWebActivity.class, LoginActivity.class},
                {R.id.my_flsq_parent, FlsqAlreadyActivity.class, LoginActivity.class},
                {R.id.ll_daijin, VoucherActivity.class, LoginActivity.class},
                {R.id.cangcang_center, DealCollectActivity.class, LoginActivity.class},
                {R.id.my_gift_parent, MyGiftActivity.class, LoginActivity.class},
                {R.id.ll_zhaunyi, WebViewActivity.class, WebViewActivity.class},
                {R.id.ll_yaoqing, WebViewActivity.class, LoginActivity.class},
                {R.id.my_game_parent, DownManagerNewActivity.class, DownManagerNewActivity.class},
                {R.id.hdmx_parent, CurrencyDetailActivity.class, LoginActivity.class},
                {R.id.account_safe_parent, AccountSafeActivity.class, LoginActivity.class},
                {R.id.my_service_parent, WebViewActivity.class, WebViewActivity.class},
                {R.id.ll_tousu, ComplaintFeedbackActivity.class, LoginActivity.class},
                {R.id.ll_xhhs, TrumpetRecyclingActivity.class, LoginActivity.class},
                {R.id.ll_ptjs, PTVideoActivity.class, PTVideoActivity.class},
        };
        // The guest pass runs before login, since login would change where every guarded entry
        // leads.
        Activity guest = tab(startMain(), 4);
        for (Object[] e : entries) {
            assertOpens(guest, (Integer) e[0], (Class<?>) e[2]);
        }
        login("shanhai01", "abc12345");
        // A fresh main screen is started after login so the tab is built with the member's state.
        Activity me = tab(startMain(), 4);
        // Clicks wait until the member's name is shown, so they happen on a tab that has loaded
        // the logged-in data.
        waitFor("member shown", () -> "山海客".equals(text(me, R.id.nick_name_text)));
        for (Object[] e : entries) {
            assertOpens(me, (Integer) e[0], (Class<?>) e[1]);
        }
        // the customer-service contacts arrived: the QQ group entry asks for the QQ client, not "failed to load"
        waitFor("the contacts", () -> field(me, "serviceInfo") != null);
        me.findViewById(R.id.qq_qun_parent).performClick();
        // The toast is compared with the yybjwazqq string resource rather than literal text.
        assertEquals(me.getString(R.string.yybjwazqq), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the member's own page tab by tab: comments first, then questions, answers and games,
     * each filled by its own request.
     */
    @Test
    public void memberPageShowsCommentsQuestionsAnswersAndGames() {
        login("shanhai01", "abc12345");
        Activity me = tab(startMain(), 4);
        // account_parent on the me tab is the way into the member's own page.
        me.findViewById(R.id.account_parent).performClick();
        SelfPageActivity page = follow(SelfPageActivity.class);
        waitFor("comments", () -> texts(page).contains("画面很精致，BT版福利也多，推荐！"));
        waitFor("the name (a request of its own)", () -> "山海客".equals(text(page, R.id.nick_name)));
        // rl_mytiwen switches to the questions tab; its rows appear only after their request
        // returns.
        page.findViewById(R.id.rl_mytiwen).performClick();
        waitFor("questions", () -> texts(page).contains("江湖侠客录哪个门派适合新手？"));
        page.findViewById(R.id.rl_huida).performClick();
        waitFor("answers", () -> texts(page).contains("主界面右上角福利-VIP礼包里领取。"));
        // The answer list is read from the page's private answerListView field and its row is
        // tapped through the adapter, which opens the answer's detail.
        tapRow((ListView) field(page, "answerListView"), "主界面右上角福利-VIP礼包里领取。");
        opened(AnswerDetailsActivity.class);
        // consume_parent switches to the games tab.
        page.findViewById(R.id.consume_parent).performClick();
        waitFor("games", () -> texts(page).contains("御剑九天，问道长生"));
        tapRow((ListView) field(page, "gameListView"), "御剑九天，问道长生");
        // The game row passes its id in the gameId extra; the fixture game has id "101".
        assertEquals("101", opened(GameDetailActivity.class).getStringExtra("gameId"));
        // On the member's own page edit_img leads to AccountSafeActivity.
        assertOpens(page, R.id.edit_img, AccountSafeActivity.class);
    }

    /**
     * Finds the row showing the text and clicks it through performItemClick, so the list's item
     * listener receives the position getPositionForView reports; the row must be shown, or the
     * click would target a row that is not on screen.
     */
    private static void tapRow(ListView list, String text) {
        View row = rowWith(list, text);
        assertTrue(row.isShown());
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    @Test
    public void anotherMembersPageHasNoEditAndShowsAnEmptyTab() {
        login("shanhai01", "abc12345");
        // Opens another account's page directly: userId picks the account, isShowEdit false hides
        // editing, and flag "1" is passed as it stands.
        Intent theirs = new Intent(RuntimeEnvironment.getApplication(), SelfPageActivity.class)
                .putExtra("userId", "10002").putExtra("isShowEdit", false).putExtra("flag", "1");
        SelfPageActivity page = Robolectric.buildActivity(SelfPageActivity.class, theirs).setup().get();
        waitFor("their comments", () -> texts(page).contains("GM助手每天都能领，爽快。"));
        waitFor("their name (a request of its own)", () -> "小雨".equals(text(page, R.id.nick_name)));
        // With isShowEdit false the edit entry is GONE, not merely hidden.
        assertEquals(View.GONE, page.findViewById(R.id.edit_img).getVisibility());
        waitFor("their questions (a request of its own)", () -> texts(page).contains("问剑仙途的VIP礼包在哪里领？"));
        page.findViewById(R.id.rl_huida).performClick();
        // An account with no answers shows the yyhmhdwt placeholder string in the answers tab.
        waitFor("no answers", () -> texts(page).contains(page.getString(R.string.yyhmhdwt)));
    }

    @Test
    @Config(shadows = MergeApp.class)
    public void testScreensShowWhereIsMergeAppIsSet() {
        Activity guest = tab(startMain(), 4);
        assertTrue(guest.findViewById(R.id.test_h5_text).isShown());
        // A guest sees the test entries, but the GM test entry still sends a guest to log in.
        assertOpens(guest, R.id.test_gm_text, LoginActivity.class);
        login("shanhai01", "abc12345");
        Activity me = tab(startMain(), 4);

        me.findViewById(R.id.test_h5_text).performClick();
        TestActivity h5 = follow(TestActivity.class);
        assertEquals("测试H5游戏", text(h5, R.id.title_text));
        // An empty address is rejected with a toast before anything starts.
        h5.findViewById(R.id.login_btn).performClick();
        assertEquals("游戏地址不能为空", ShadowToast.getTextOfLatestToast());
        // Lets the main looper run queued work before the next click, so the next toast read
        // belongs to that click.
        idle(10);
        // The address is the api_base_url resource plus "h5/302".
        String url = me.getString(R.string.api_base_url) + "h5/302";
        ((EditText) h5.findViewById(R.id.login_user_edit)).setText(url);
        h5.findViewById(R.id.login_btn).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5GameWebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is searched in the extras' string form, which also serves as the failure
        // message, so the key holding it is not fixed by the test.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains(url));
        // After starting the H5 game screen the test screen finishes itself.
        assertTrue(h5.isFinishing());

        // The GM flow checks inputs in order: an empty game id, then an id with no alternate
        // accounts, then one with alternates, which shows a picker.
        me.findViewById(R.id.test_gm_text).performClick();
        TestActivity gm = follow(TestActivity.class);
        gm.findViewById(R.id.login_btn).performClick();
        assertEquals("maiyou_gameid不能为空", ShadowToast.getTextOfLatestToast());
        idle(10);
        ((EditText) gm.findViewById(R.id.login_user_edit)).setText("8402");
        gm.findViewById(R.id.login_btn).performClick();
        // Game id 8402 has no alternate accounts in the fixtures, so only a toast appears.
        waitFor("no alts", () -> "暂无小号列表".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) gm.findViewById(R.id.login_user_edit)).setText("8101");
        gm.findViewById(R.id.login_btn).performClick();
        waitFor("alt picker", () -> gm.findViewById(R.id.picker_view) != null);
        ((com.bigkoo.pickerview.lib.WheelView) gm.findViewById(R.id.picker_view)).setCurrentItem(1);
        gm.findViewById(R.id.ensure_text).performClick();
        TestsActivity cp = follow(TestsActivity.class);
        // TestsActivity checks cp_game_id before cp_channel_id, so each empty field gives its own
        // toast in that order.
        cp.findViewById(R.id.ensure_btn).performClick();
        assertEquals("cp_game_id不得为空", ShadowToast.getTextOfLatestToast());
        idle(10);
        ((EditText) cp.findViewById(R.id.cp_game_id)).setText("77");
        cp.findViewById(R.id.ensure_btn).performClick();
        assertEquals("cp_channel_id不得为空", ShadowToast.getTextOfLatestToast());
        idle(10);
        ((EditText) cp.findViewById(R.id.cp_channel_id)).setText("5");
        cp.findViewById(R.id.ensure_btn).performClick();
        // With both fields set it starts GMPayWebActivity carrying the chosen alternate, the game
        // id from the first screen and both cp fields.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GMPayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("sh01_wj_2", pay.getStringExtra("Xh_username"));
        assertEquals("8101", pay.getStringExtra("maiyou_gameid"));
        assertEquals("77", pay.getStringExtra("cp_game_id"));
        assertEquals("5", pay.getStringExtra("cp_channel_id"));
    }

    /** The test entries show only where the is_merge_app resource is true. */
    @Implements(Resources.class)
    public static class MergeApp extends ShadowResources {
        /**
         * Robolectric injects the Resources instance this shadow stands in for.
         */
        @org.robolectric.annotation.RealObject
        private Resources real;

        /**
         * Reports true for is_merge_app and hands any other id to the real Resources method, so
         * every other boolean keeps its resource value.
         */
        @Implementation
        protected boolean getBoolean(int id) {
            return id == R.bool.is_merge_app || reflector(Plain.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Plain {
            @Direct
            boolean getBoolean(int id);
        }
    }

    /**
     * Clicks the view, lets the looper run, and asserts the next started activity is of the given
     * type; a null intent fails with a message naming the resource entry and what was started.
     */
    private static void assertOpens(Activity screen, int id, Class<?> type) {
        View entry = screen.findViewById(id);
        entry.performClick();
        idle(10);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(screen.getResources().getResourceEntryName(id) + " should open " + type.getSimpleName() + ", got " + next,
                next != null && type.getName().equals(next.getComponent().getClassName()));
        // Empties the start queue so one entry's extra starts cannot be read by the next
        // assertOpens call.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what else was started
        }
    }
}
