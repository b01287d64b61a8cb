/*
 * Drives the settings and message screens through taps, as a user would, and checks what they show
 * and store. Settings are reached by starting MainActivity, switching to tab 4 and following the
 * settings screen it opens. Push notifications are delivered through NewsPushTest.push, and the
 * stored history is read back by building a fresh MessageActivity. Rows are found by their visible
 * text: clickRow and tapDelete search every shown ListView that lists collects from the window's
 * decor view. Both fail the test with an AssertionError when no row matches.
 */
package com.cyberia.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.MessageActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.util.Configuration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static com.cyberia.game.NewsPushTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (cache, update, push switch) and messages (server inbox, push history kept on the device). */
public class SettingMessageTest extends AppCase {


    /**
     * The junk file is written before settings opens, so the size the screen computes includes it
     * and cannot read "0K"; clearing must reset the label and delete the file.
     */
    @Test
    public void settingsClearTheCache() throws Exception {
        // 300 * 1024 = 307200 zero bytes in the app's cache directory.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity setting = openSettings();
        assertNotEquals("0K", text(setting, R.id.cache_text));
        setting.findViewById(R.id.clear_cache_parent).performClick();
        assertEquals("0K", text(setting, R.id.cache_text));
        assertFalse(junk.exists());
    }

    /**
     * The new-version mark appears only once the server's version answer has arrived, so the
     * update tap waits for it; the download ends in a started install intent.
     */
    @Test
    public void settingsDownloadTheUpdateAndStartItsInstall() {
        SettingActivity setting = openSettings();
        waitFor("new version mark", () -> setting.findViewById(R.id.new_version_icon).getVisibility() == View.VISIBLE);
        setting.findViewById(R.id.update_app_parent).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // that follows still returns it.
        waitFor("install", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded package must exist under the install directory with a non-zero length.
        File apk = new File(Configuration.getInstallDirectoryPath(), "985sy.apk");
        assertTrue(apk.length() > 0);
    }

    /**
     * Two refusals in turn: with no active network the tap only toasts no_net, and once the
     * installed version is raised no newer version is offered.
     */
    @Test
    public void updateNeedsANetworkAndANewerVersion() {
        SettingActivity setting = openSettings();
        waitFor("new version mark", () -> setting.findViewById(R.id.new_version_icon).getVisibility() == View.VISIBLE);
        ConnectivityManager net = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection.
        shadowOf(net).setActiveNetworkInfo(null);
        setting.findViewById(R.id.update_app_parent).performClick();
        assertEquals(setting.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
        // Nothing may be started while offline.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Lets queued work run before the installed version is changed.
        idle(10);

        // Sets the installed versionCode to 11; the later assertions expect the server's version
        // to be no newer than that.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(setting.getPackageName()).versionCode = 11;
        // The version check runs when settings opens, so the old screen is closed and a new one is
        // opened to check again with the new code.
        setting.finish();
        SettingActivity current = openSettings();
        // versionInfo is read from the activity's field; once it is set, the server's answer has
        // been handled.
        waitFor("the latest version's answer", () -> field(current, "versionInfo") != null);
        assertEquals(View.GONE, current.findViewById(R.id.new_version_icon).getVisibility());
        current.findViewById(R.id.update_app_parent).performClick();
        // With no newer version the tap toasts yyzwbb instead of downloading.
        assertEquals(current.getString(R.string.yyzwbb), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first tap turns pushes off (the closed icon shows) and the second turns them back on.
     * Only the push received while they are on must reach the stored history.
     */
    @Test
    public void settingsPushSwitchIsHonouredByThePushReceiver() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.switch_parent).performClick();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.switch_close_icon).getVisibility());
        // Notification 71 carries game 101 in its JSON extras and arrives while pushes are off.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 71, "被关掉的推送", "{\"type\":\"game\",\"id\":\"101\"}");
        idle(10);
        setting.findViewById(R.id.switch_parent).performClick();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.switch_open_icon).getVisibility());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 72, "问剑仙途开新服了", "{\"type\":\"game\",\"id\":\"101\"}");
        // A fresh MessageActivity reads the history from storage, not from an earlier screen.
        List<String> history = texts(Robolectric.buildActivity(MessageActivity.class).setup().get());
        assertTrue(history.contains("问剑仙途开新服了"));
        assertFalse(history.contains("被关掉的推送"));
    }

    /**
     * Two stored pushes are listed newest first. A news row opens with a newsId extra and a game
     * row with a gameId extra, and a deletion must survive into a new screen.
     */
    @Test
    public void pushHistoryOpensAndDeletesStoredNotifications() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 61, "三国烽火令今晚国战", "{\"type\":\"game\",\"id\":\"102\"}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 62, "维护公告已发布", "{\"type\":\"news\",\"id\":\"601\"}");
        MessageActivity history = Robolectric.buildActivity(MessageActivity.class).setup().get();
        List<String> shown = texts(history);
        // The later push (62) must be listed above the earlier one (61).
        assertTrue(shown.toString(), shown.indexOf("维护公告已发布") < shown.indexOf("三国烽火令今晚国战"));
        clickRow(history, "维护公告已发布");
        assertEquals("601", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("newsId"));
        clickRow(history, "三国烽火令今晚国战");
        assertEquals("102", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("gameId"));
        tapDelete(history, "三国烽火令今晚国战");
        assertFalse(texts(history).contains("三国烽火令今晚国战"));
        // A newly built screen shows the deletion was persisted, not only removed from the
        // adapter.
        List<String> again = texts(Robolectric.buildActivity(MessageActivity.class).setup().get());
        assertFalse(again.contains("三国烽火令今晚国战"));
        assertTrue(again.contains("维护公告已发布"));
    }

    /**
     * Walks shanhai01's inbox. One row opens a game, one opens a notice, one opens a claim dialog
     * and one opens a rebate that is then deleted. Afterwards the gold total is 280, the unread
     * badge is gone, and it had read "3" before.
     */
    @Test
    public void inboxOpensMarksReadAndDeletesMessagesAndTheUnreadCountFollows() {
        login("shanhai01", "abc12345");
        MainActivity main = startMain();
        Activity me = tab(main, 4);
        // Waits until the badge is both shown and has text, so the count read next comes from the
        // server.
        waitFor("unread badge", () -> me.findViewById(R.id.message_unread_text).isShown() && !text(me, R.id.message_unread_text).isEmpty());
        String before = text(me, R.id.message_unread_text);
        me.findViewById(R.id.my_msg_parent).performClick();
        MessageNewListActivity inbox = follow(MessageNewListActivity.class);
        waitFor("inbox", () -> texts(inbox).contains("新游上线"));
        clickRow(inbox, "新游上线");
        waitFor("game opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("102", game.getStringExtra("gameId"));
        clickRow(inbox, "欢迎加入");
        // The notice opens after a server answer, so waitFollow waits until a start is queued.
        NewsDetailActivity note = waitFollow(NewsDetailActivity.class);
        assertTrue(texts(note).containsAll(Arrays.asList("欢迎加入", "欢迎来到游戏盒子，新人福利已发放到您的账户。")));

        clickRow(inbox, "金币奖励待领取");
        waitFor("claim dialog", () -> inbox.findViewById(R.id.ensure_text) != null);
        assertEquals("您完成了每日任务，可领取 20 金币。", text(inbox, R.id.title_text));
        inbox.findViewById(R.id.ensure_text).performClick();
        // The claimed row leaves the list only after the claim toast yyjblqcg.
        waitFor("claimed", () -> inbox.getString(R.string.yyjblqcg).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(inbox).contains("金币奖励待领取"));

        // Spaces the next tap from the previous one.
        idle(10);
        clickRow(inbox, "返利已到账");
        waitFor("rebate opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("9601", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("rebateId"));
        tapDelete(inbox, "返利已到账");
        // Deleting asks for confirmation; ensure_text confirms it.
        inbox.findViewById(R.id.ensure_text).performClick();
        waitFor("deleted", () -> !texts(inbox).contains("返利已到账"));

        // A new MainActivity loads the account again, so the gold and badge reflect the claim and
        // the reads.
        Activity again = tab(startMain(), 4);
        waitFor("gold after the claim", () -> "280".equals(text(again, R.id.jb_text)));
        waitFor("no unread left", () -> again.findViewById(R.id.message_unread_text).getVisibility() == View.GONE);
        assertEquals("3", before);
    }

    /**
     * Each call starts a new MainActivity, taps the settings entry on tab 4 and returns the
     * SettingActivity that was started.
     */
    private SettingActivity openSettings() {
        Activity me = tab(startMain(), 4);
        me.findViewById(R.id.setting_parent).performClick();
        return follow(SettingActivity.class);
    }

    /**
     * For screens started after a server answer: it waits until some start is queued, then follows
     * it as the given type.
     */
    private static <T extends Activity> T waitFollow(Class<T> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(type);
    }

    /** Taps the list row that shows this text, as a person would. */
    private static void clickRow(Activity screen, String shown) {
        // Rows are built with the adapter's getView and a null convertView, so a fresh row is made
        // for every position, including positions not laid out on screen. Only the first match
        // across all lists is clicked, using that row's position and id.
        for (ListView list : lists(screen.getWindow().getDecorView(), new ArrayList<>())) {
            for (int p = 0; p < list.getAdapter().getCount(); p++) {
                View row = list.getAdapter().getView(p, null, list);
                if (withText(row, shown) != null) {
                    list.performItemClick(row, p, list.getItemIdAtPosition(p));
                    idle(10);
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Slides the row open and taps its delete button. */
    private static void tapDelete(Activity screen, String shown) {
        // Unlike clickRow, this looks only at the list's attached children, because the delete
        // button it taps must be a laid-out view.
        for (ListView list : lists(screen.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), shown) != null) {
                    // The delete button is the row's view whose text is the yydelete string.
                    withText(list.getChildAt(i), screen.getString(R.string.yydelete)).performClick();
                    idle(10);
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /**
     * Walks the tree depth-first and collects shown ListViews in tree order. A ListView inside
     * another is collected as well. The same list is filled and returned, so callers pass a new
     * one.
     */
    private static List<ListView> lists(View view, List<ListView> out) {
        if (view instanceof ListView && view.isShown()) {
            out.add((ListView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

}
