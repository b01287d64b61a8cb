/*
 * Drives the game app's download flow end to end through its screens under Robolectric, against
 * the stub server the base case holds in `server`. Downloads are started from a game's detail
 * screen, from ranked and searched list rows and from the download manager. The tests then check
 * button labels, installer and launch intents, files under Configuration.getInstallGamePath() and
 * the manager's rows. Before each test the FileProvider root cache is cleared, and after each one
 * every stored download record is removed, so no test sees another's files or records. holdServer
 * and release bracket the steps that need a download to stay unfinished.
 */
package com.cyberia.game.detail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppCase;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.Configuration;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static com.cyberia.game.detail.GameDetailTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading a game from its detail and from list rows, pause and resume, the limit of three, the download manager. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest extends AppCase {

    @After
    public void forgetDownloads() {
        idle(0);
        // OkDownload.restore turns every record the download database holds into a task, and
        // remove(true) drops each one together with its file. The next test therefore begins with
        // an empty manager and no apk left over.
        for (DownloadTask task : OkDownload.restore(DownloadManager.getInstance().getAll())) {
            task.remove(true);
        }
    }

    /**
     * A finished download turns the detail button to the install label and fires the installer.
     * Once the package is registered as installed, the same button and the manager row launch the
     * game instead, and deleting the row removes the apk.
     */
    @Test
    public void downloadFromDetailInstallThenOpen() {
        MainActivity main = startMain();
        GameDetailActivity detail = GameDetailTest.bySearch("江湖侠客录");
        TextView button = detail.findViewById(R.id.down_text);
        assertEquals("下载", button.getText().toString());
        detail.findViewById(R.id.down_btn).performClick();
        waitFor("download", () -> "安装".equals(button.getText().toString()));
        assertInstallerStarted("江湖侠客录.apk");
        File apk = new File(Configuration.getInstallGamePath(), "江湖侠客录.apk");
        // A size over 1000 bytes shows the file's body was written, not just an empty file
        // created.
        assertTrue(apk.length() > 1000);

        // Here tab 1's share_img opens the manager; later it is reached from tab 4's
        // my_game_parent, so both entries are covered.
        tab(main, 1).findViewById(R.id.share_img).performClick();
        DownManagerNewActivity manager = follow(DownManagerNewActivity.class);
        View row = row(manager, "江湖侠客录");
        assertEquals("可安装", text(row, R.id.game_status));
        // Tapping a finished row's down_bar fires the installer again, for the same file name as
        // from the detail screen.
        row.findViewById(R.id.down_bar).performClick();
        assertInstallerStarted("江湖侠客录.apk");
        manager.finish();

        // Registering the package with a launcher activity makes the app treat the game as
        // installed, so the detail button now starts that package rather than the installer.
        installedByTheSystem("com.example.jianghu");
        detail.findViewById(R.id.down_btn).performClick();
        assertEquals("com.example.jianghu", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        tab(main, 4).findViewById(R.id.my_game_parent).performClick();
        DownManagerNewActivity again = follow(DownManagerNewActivity.class);
        View opened = row(again, "江湖侠客录");
        assertEquals("可打开", text(opened, R.id.game_status));
        opened.findViewById(R.id.down_bar).performClick();
        assertEquals("com.example.jianghu", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        // Deleting asks for confirmation in a sheet, and the apk goes and the empty view shows
        // only after ensure_text is tapped.
        opened.findViewById(R.id.delete_img).performClick();
        dialog(again).findViewById(R.id.ensure_text).performClick();
        idle(50);
        assertFalse(apk.exists());
        assertTrue(again.findViewById(R.id.no_data_view).isShown());
    }

    /**
     * The task is paused from a ranked list row, shows as paused in the manager, is resumed from
     * there, and once finished the list row shows the install label too.
     */
    @Test
    public void pauseFromAListRowAndResumeInTheManager() throws Exception {
        MainActivity main = startMain();
        Activity games = tab(main, 2);
        games.findViewById(R.id.game_rank_text).performClick();
        waitFor("ranked rows", () -> rowButton(games, "三国烽火令") != null);
        assertEquals("下载", text(rowButton(games, "三国烽火令"), R.id.down_text));

        DownManagerNewActivity manager;
        // While the held socket keeps the server busy the download cannot finish, so pause and
        // resume act on a task that is still running. Try-with-resources closes the socket even
        // when a wait fails.
        try (Socket held = holdServer()) {
            rowButton(games, "三国烽火令").findViewById(R.id.down_btn).performClick();
            waitFor("downloading", () -> "暂停".equals(text(rowButton(games, "三国烽火令"), R.id.down_text)));
            idle(1000);
            rowButton(games, "三国烽火令").findViewById(R.id.down_btn).performClick();
            waitFor("paused", () -> "继续".equals(text(rowButton(games, "三国烽火令"), R.id.down_text)));

            tab(main, 4).findViewById(R.id.my_game_parent).performClick();
            manager = follow(DownManagerNewActivity.class);
            assertEquals("已暂停", text(row(manager, "三国烽火令"), R.id.game_status));
            row(manager, "三国烽火令").findViewById(R.id.down_bar).performClick();
            // In the manager the label is the text of down_bar itself, not of a down_text child as
            // in the list rows.
            waitFor("resumed", () -> "暂停".equals(text(row(manager, "三国烽火令"), R.id.down_bar)));

            // Completing the held request frees the server; only then can the resumed download
            // finish.
            release(held);
            waitFor("finished", () -> "安装".equals(text(row(manager, "三国烽火令"), R.id.down_bar)));
        }
        manager.finish();
        tab(main, 2);
        // Back on the games tab, the list row has caught up with a download that finished while
        // the manager was on top.
        assertEquals("安装", text(rowButton(games, "三国烽火令"), R.id.down_text));
        assertTrue(new File(Configuration.getInstallGamePath(), "三国烽火令.apk").isFile());
    }

    /**
     * A fourth download is refused while three are running: the refusal is a toast and the fourth
     * row keeps its download label. Once the three finish, the fourth goes through.
     */
    @Test
    public void atMostThreeDownloadsAtOnce() throws Exception {
        MainActivity main = startMain();
        Activity games = tab(main, 2);
        games.findViewById(R.id.game_rank_text).performClick();
        waitFor("ranked rows", () -> rowButton(games, "三国烽火令") != null);
        String[] names = {"问剑仙途", "江湖侠客录", "傲世神途GM版"};
        Activity[] found = new Activity[3];
        // The three search screens are opened before the server is held, since each search waits
        // for rows from the server.
        for (int i = 0; i < 3; i++) {
            found[i] = search(games, names[i]);
        }

        try (Socket held = holdServer()) {
            for (int i = 0; i < 3; i++) {
                Activity screen = found[i];
                String name = names[i];
                rowButton(screen, name).findViewById(R.id.down_btn).performClick();
                // Each download must reach the pause label before the next one starts, so all
                // three are running when the fourth is asked for.
                waitFor(name, () -> "暂停".equals(text(rowButton(screen, name), R.id.down_text)));
            }
            rowButton(games, "三国烽火令").findViewById(R.id.down_btn).performClick();
            assertEquals("最多同时支持3个下载任务", ShadowToast.getTextOfLatestToast());
            assertEquals("下载", text(rowButton(games, "三国烽火令"), R.id.down_text));
            release(held);
        }
        // getDownloading() empty means none of the three is still in progress in the download
        // database, so a slot is free.
        waitFor("three finished", () -> DownloadManager.getInstance().getDownloading().isEmpty());
        idle(1000);
        rowButton(games, "三国烽火令").findViewById(R.id.down_btn).performClick();
        waitFor("fourth", () -> "安装".equals(text(rowButton(games, "三国烽火令"), R.id.down_text)));

        // the manager's edit mode: tick one row and delete it; select all, untick one and delete the others; then the last
        tab(main, 4).findViewById(R.id.my_game_parent).performClick();
        DownManagerNewActivity manager = follow(DownManagerNewActivity.class);
        // Four rows: the three earlier games plus the fourth.
        assertEquals(4, ((ListView) manager.findViewById(R.id.down_list_view)).getCount());
        manager.findViewById(R.id.title_bar_right).performClick();
        idle(10);
        // Ticking one row and deleting it leaves three rows and removes that game's apk from disk.
        row(manager, "江湖侠客录").findViewById(R.id.rl_checkbox_img).performClick();
        manager.findViewById(R.id.delete_text).performClick();
        dialog(manager).findViewById(R.id.ensure_text).performClick();
        idle(50);
        assertEquals(3, ((ListView) manager.findViewById(R.id.down_list_view)).getCount());
        assertFalse(new File(Configuration.getInstallGamePath(), "江湖侠客录.apk").exists());
        selectAll(manager);
        // After select all, unticking this one game means the delete removes the other two and
        // leaves this row.
        row(manager, "问剑仙途").findViewById(R.id.rl_checkbox_img).performClick();
        manager.findViewById(R.id.delete_text).performClick();
        dialog(manager).findViewById(R.id.ensure_text).performClick();
        idle(50);
        assertEquals("the unticked row stays", 1, ((ListView) manager.findViewById(R.id.down_list_view)).getCount());
        selectAll(manager);
        manager.findViewById(R.id.delete_text).performClick();
        dialog(manager).findViewById(R.id.ensure_text).performClick();
        idle(50);
        assertTrue(manager.findViewById(R.id.no_data_view).isShown());
    }

    /**
     * With the server stopped the download fails and the button offers to continue; after a
     * restart on the same port, continuing finishes the download.
     */
    @Test
    public void aFailedDownloadCanBeResumed() {
        GameDetailActivity detail = GameDetailTest.bySearch("星辰卡牌师");
        TextView button = detail.findViewById(R.id.down_text);
        // The port is read from api_base_url before stopping, so the restarted server listens
        // where the app's requests still go.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        server.stop();
        try {
            detail.findViewById(R.id.down_btn).performClick();
            waitFor("failed", () -> "继续".equals(button.getText().toString()));
        } finally {
            // Restarting in finally leaves the server field pointing at a live server even when
            // the wait throws.
            server = StubServer.start(port);
        }
        detail.findViewById(R.id.down_btn).performClick();
        waitFor("downloaded", () -> "安装".equals(button.getText().toString()));
    }

    /**
     * After its apk is deleted from disk, a finished download disappears from the manager, while
     * the other finished row stays with its install status.
     */
    @Test
    public void aFinishedDownloadWhoseFileIsGoneLeavesTheManagerAndTheOtherRowsStay() {
        for (String name : new String[]{"江湖侠客录", "问剑仙途"}) {
            GameDetailActivity detail = GameDetailTest.bySearch(name);
            detail.findViewById(R.id.down_btn).performClick();
            waitFor(name, () -> "安装".equals(((TextView) detail.findViewById(R.id.down_text)).getText().toString()));
        }
        assertTrue(new File(Configuration.getInstallGamePath(), "江湖侠客录.apk").delete());
        tab(startMain(), 4).findViewById(R.id.my_game_parent).performClick();
        DownManagerNewActivity manager = follow(DownManagerNewActivity.class);
        idle(50);
        ListView list = manager.findViewById(R.id.down_list_view);
        // getChildCount counts the laid-out rows, so 1 means the row of the missing file is not
        // shown at all.
        assertEquals(1, list.getChildCount());
        assertEquals("问剑仙途", text(row(manager, "问剑仙途"), R.id.game_name));
        assertEquals("可安装", text(row(manager, "问剑仙途"), R.id.game_status));
    }

    // ---- helpers

    private static void assertInstallerStarted(String file) {
        // getNextStartedActivity takes the oldest started intent not yet read, so each call
        // consumes one start.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Comparing authorities checks that the apk is handed over as a content URI through the
        // app's FileProvider, not as a file path.
        assertEquals(Uri.parse("content://com.cyberia.game.fileprovider").getAuthority(), install.getData().getAuthority());
        // The last path segment is the apk name, e.g. 江湖侠客录.apk; the full URI serves as the
        // failure message.
        assertTrue(install.getData().toString(), install.getData().getLastPathSegment().equals(file));
    }

    /** What the system installer leaves: the game's package with a launcher screen. */
    private static void installedByTheSystem(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The launcher component and its MAIN/LAUNCHER filter let a launch intent for the package
        // resolve; the package alone would have no screen to start.
        ComponentName launcher = new ComponentName(pkg, pkg + ".GameActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Keeps the server's one worker waiting for the rest of a request, so the downloads asked for meanwhile stay under way. */
    private static Socket holdServer() throws Exception {
        // The port comes from api_base_url, the same server the app's requests and downloads go
        // to.
        Socket socket = new Socket("127.0.0.1", Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        OutputStream out = socket.getOutputStream();
        // Content-Length announces 2 body bytes but only "{" is sent, so the server keeps reading
        // for the second byte and its worker stays on this request.
        out.write(("POST /base/common/getConfig HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Type: application/json\r\n"
                + "Content-Length: 2\r\n\r\n{").getBytes(StandardCharsets.UTF_8));
        out.flush();
        return socket;
    }

    private static void release(Socket held) throws Exception {
        // Sending "}" completes the two-byte body. Reading one byte of the reply then blocks until
        // the server has answered and is free again.
        held.getOutputStream().write('}');
        held.getOutputStream().flush();
        held.getInputStream().read();
    }

    /** The games tab's search screen with the results for this name. */
    private static Activity search(Activity games, String name) {
        // The steps match GameDetailTest.bySearch, but this stops at the result list instead of
        // opening the game, so the rows' download buttons can be used.
        games.findViewById(R.id.home_search_edit).performClick();
        SearchGameActivity search = follow(SearchGameActivity.class);
        ((EditText) search.findViewById(R.id.home_search_edit)).setText(name);
        search.findViewById(R.id.search_text).performClick();
        waitFor("search rows", () -> rowButton(search, name) != null);
        return search;
    }

    /** FileProvider keeps the roots it found in a static cache; each test runs in a new folder. */
    @org.junit.Before
    public void forgetFileRoots() throws Exception {
        // Reflection reaches the private static sCache. Clearing it makes FileProvider read its
        // roots again for the current test's folders, so install URIs point into them.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The shown list row with this game name and a download button. */
    private static View rowButton(Activity screen, String name) {
        // Every ListView under the window is searched, so the row is found whichever list on the
        // screen holds it.
        for (ListView list : views(screen.getWindow().getDecorView(), ListView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Rows without a shown download button are passed over. Returning null instead of
                // failing lets waitFor poll until the row appears.
                if (row.findViewById(R.id.down_btn) != null && row.findViewById(R.id.down_btn).isShown()
                        && name.equals(text(row, R.id.game_name))) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Edit mode again (its button takes a tap a second after the last one), then select all. */
    private static void selectAll(DownManagerNewActivity manager) {
        idle(1000);
        manager.findViewById(R.id.title_bar_right).performClick();
        idle(10);
        // The select-all control shows only in edit mode, so this checks that the second tap on
        // title_bar_right took effect.
        assertTrue(manager.findViewById(R.id.select_all_text).isShown());
        manager.findViewById(R.id.select_all_text).performClick();
        idle(1000);
    }

    private static View row(DownManagerNewActivity manager, String name) {
        ListView list = manager.findViewById(R.id.down_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.game_name))) {
                return list.getChildAt(i);
            }
        }
        // Unlike rowButton, a missing row fails at once, because callers expect the manager's rows
        // to be laid out already.
        throw new AssertionError("no download row for " + name);
    }

    private static String text(View parent, int id) {
        // The view is cast to TextView, so every id passed in, down_bar included, must name a
        // TextView or the cast fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
