/*
 * Drives the reservation and server-opening screens the way a user would, then checks what
 * reminders leave behind. It inspects three things: the push id string stored under
 * sp_key_push_ids, the alarms recorded by the shadow AlarmManager, and the notification a fired
 * alarm posts. Screens are reached through the app's own navigation, such as openReservations or
 * the game detail's server link. List rows are found by a visible text through row, so a row can
 * only be found once it is laid out. The stored id string and the alarm list are shared between
 * activities, so a reminder set on one screen can be checked or cancelled from another.
 */
package com.cyberia.game;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.KFTodayInfo;
import com.cyberia.game.ui.fragment.ForeshowFragment;
import com.cyberia.game.ui.main.activity.ForeshowActivity;
import com.cyberia.game.ui.main.activity.ForeshowsActivity;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.KaifuActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.NewGameActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.widget.FullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reservations of upcoming games with a local reminder, and server openings with reminders and the reminder's tap. */
@Config(qualifiers = "w360dp-h1800dp")
public class ReservationsOpeningsTest extends AppCase {

    @Test
    public void reserveUpcomingGameWithReminderThenCancel() throws Exception {
        login("shanhai01", "abc12345");
        ForeshowsActivity reservable = openReservations();
        ListView list = reservable.findViewById(R.id.tradeListView);
        waitFor("reservable games", () -> row(list, "魔域骑士团") != null);
        // A fresh row offers 预约. The same rl_down control is clicked again further down to cancel,
        // so each click toggles the reservation.
        assertTrue(allTexts(row(list, "魔域骑士团")).contains("预约"));

        row(list, "魔域骑士团").findViewById(R.id.rl_down).performClick();
        waitFor("reserved", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // After this single reservation the stored id string is exactly the game id 103.
        assertEquals("103", SPUtils.getSharedStringData(reservable, "sp_key_push_ids"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // starting_time is in seconds and alarms are in milliseconds, hence the factor 1000. For
        // example, 1700000000 s gives 1700000000000 ms, and the expected trigger is 1800000 ms
        // earlier.
        long launch = Long.parseLong(startingTimeOf103(list)) * 1000;
        assertEquals("reminder 30 minutes before the launch", launch - 30 * 60 * 1000, alarm.getTriggerAtMs());
        waitFor("row shows reserved", () -> allTexts(row(list, "魔域骑士团")).contains("已预约"));

        // Resetting the toast record means the latest toast can only come from the cancel click.
        ShadowToast.reset();
        row(list, "魔域骑士团").findViewById(R.id.rl_down).performClick();
        waitFor("cancelled", () -> "已取消预约".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling removes the only alarm this test scheduled, so none is left.
        assertNull(alarms().getNextScheduledAlarm());
        assertFalse(SPUtils.getSharedStringData(reservable, "sp_key_push_ids").contains("103"));
        waitFor("row shows not reserved", () -> !allTexts(row(list, "魔域骑士团")).contains("已预约"));
    }

    @Test
    public void myReservationsCancelRemovesTheRowAndItsReminder() {
        login("shanhai01", "abc12345");
        ForeshowsActivity reservable = openReservations();
        ListView games = reservable.findViewById(R.id.tradeListView);
        waitFor("reservable games", () -> row(games, "魔域骑士团") != null);
        tap(row(games, "魔域骑士团").findViewById(R.id.rl_down));
        waitFor("reserved", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // The app's own check reports game 103 as reminded once the reservation succeeds.
        assertTrue(JpushUtil.isSetPush(reservable, "103"));

        tap(reservable.findViewById(R.id.tv_myy));
        ForeshowActivity mine = follow(ForeshowActivity.class);
        ListView list = mine.findViewById(R.id.tradeListView);
        // My reservations lists the game just reserved and also 龙渊秘境, which shows as reserved
        // without being reserved in this test.
        waitFor("my reservations", () -> row(list, "魔域骑士团") != null && row(list, "龙渊秘境") != null);
        assertTrue(allTexts(row(list, "龙渊秘境")).contains("已预约"));
        for (String game : new String[]{"魔域骑士团", "龙渊秘境"}) {
            // Each cancel follows a second of idling. A cancelled row leaves the list, so row
            // returning null is the sign that it worked.
            idle(1000);
            tap(row(list, game).findViewById(R.id.rl_down));
            waitFor("cancelled " + game, () -> row(list, game) == null);
        }
        assertFalse("the cancelled game no longer reminds", JpushUtil.isSetPush(mine, "103"));
        assertNull(alarms().getNextScheduledAlarm());

        // A newly built activity loads the list again. With both reservations gone, it must show
        // the no-data view in place of the list.
        ForeshowActivity again = Robolectric.buildActivity(ForeshowActivity.class).setup().get();
        waitFor("empty list", () -> again.findViewById(R.id.no_data_view).isShown() && !again.findViewById(R.id.tradeListView).isShown());
    }

    /** A person taps only what is shown. */
    private static void tap(View control) {
        // This fails when a control exists in the layout but is hidden, which a bare performClick
        // would not notice.
        assertTrue(control.isShown());
        control.performClick();
    }

    @Test
    public void reservationRulesForGuestsAndTheListFragment() {
        // No login happens in this test before the checks, so both reserving and opening my
        // reservations lead to the login screen.
        ForeshowsActivity reservable = openReservations();
        ListView list = reservable.findViewById(R.id.tradeListView);
        waitFor("reservable games", () -> row(list, "魔域骑士团") != null);
        row(list, "魔域骑士团").findViewById(R.id.rl_down).performClick();
        follow(LoginActivity.class);
        reservable.findViewById(R.id.tv_myy).performClick();
        follow(LoginActivity.class);

        // The fragment is hosted in a bare FragmentActivity and committed with commitNow, so its
        // view exists when the list is looked up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ForeshowFragment fragment = new ForeshowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView games = fragment.getView().findViewById(R.id.tradeListView);
        waitFor("fragment list", () -> row(games, "龙渊秘境") != null);
        fragment.getView().findViewById(R.id.tv_myy).performClick();
        follow(LoginActivity.class);
        // In the fragment, rl_down on 龙渊秘境 opens the game detail for id 203 instead of reserving.
        row(games, "龙渊秘境").findViewById(R.id.rl_down).performClick();
        assertEquals("203", follow(GameDetailActivity.class).getIntent().getStringExtra("gameId"));

        // Once logged in, the fragment's my-reservations link leads to ForeshowActivity rather
        // than to login.
        login("shanhai01", "abc12345");
        fragment.getView().findViewById(R.id.tv_myy).performClick();
        follow(ForeshowActivity.class);
    }

    @Test
    public void serverOpeningsTodayUpcomingHistory() {
        // The MainActivity from startMain is the caller that starts the openings screen.
        HomeKFActivity.startAction(startMain());
        HomeKFActivity openings = follow(HomeKFActivity.class);
        waitFor("today", () -> kaifu(openings, 0).contains("烽火2服"));
        // 烽火3服 belongs only on the upcoming page.
        assertFalse(kaifu(openings, 0).contains("烽火3服"));

        // 仙门3服 opens in two hours: today's page, or the upcoming one late in the evening
        openings.findViewById(R.id.game_rank_text).performClick();
        waitFor("upcoming", () -> kaifu(openings, 1).contains("骑士1服"));
        List<String> upcoming = kaifu(openings, 1);
        // Exactly one page holds 仙门3服. The check passes if today's page has it and upcoming did
        // not, or the reverse. remove also drops it from this copy, so the next assertion compares
        // the same list either way.
        assertTrue(kaifu(openings, 0).contains("仙门3服") != upcoming.remove("仙门3服"));
        assertEquals("[烽火3服, 仙门4服, 骑士1服]", upcoming.toString());
        openings.findViewById(R.id.game_new_text).performClick();
        // Waiting on the size rather than on one name makes sure all three history entries have
        // arrived.
        waitFor("history", () -> kaifu(openings, 2).size() == 3);
        assertEquals("[仙门2服, 烽火1服, 仙门1服]", kaifu(openings, 2).toString());

        ListView later = list(openings, 1);
        View row = row(later, "烽火3服");
        // down_text is the per-row reminder control. Its label flips between 提醒 and 取消.
        TextView remind = row.findViewById(R.id.down_text);
        assertEquals("提醒", remind.getText().toString());
        remind.performClick();
        assertEquals("取消", remind.getText().toString());
        // Setting the reminder stores the id string 1023 and schedules exactly one alarm.
        assertEquals("1023", SPUtils.getSharedStringData(openings, "sp_key_push_ids"));
        assertEquals(1, alarms().getScheduledAlarms().size());
        // A click on the row itself, not on its button, opens the game detail of game 102.
        later.performItemClick(row, later.getPositionForView(row), 0);
        assertEquals("102", follow(GameDetailActivity.class).getIntent().getStringExtra("gameId"));
    }

    @Test
    public void gameServerReminderOnOffAndItsTap() throws Exception {
        // Game 101's detail is opened from the main screen, and its ll_kaifu link leads to that
        // game's server list.
        GameDetailActivity.startAction(startMain(), "101", "问剑仙途");
        GameDetailActivity detail = follow(GameDetailActivity.class);
        waitFor("game detail", () -> detail.findViewById(R.id.ll_kaifu).isShown());
        detail.findViewById(R.id.ll_kaifu).performClick();
        KaifuActivity servers = follow(KaifuActivity.class);
        ListView list = servers.findViewById(R.id.game_kaifu_listview);
        // A short idle lets the list lay out its rows before names reads its attached children.
        idle(50);
        assertEquals("[仙门4服, 仙门3服, 仙门2服, 仙门1服]", names(list, R.id.kf_name).toString());
        // Servers already open show 已开服, and their button is not clickable, as the next line
        // checks for 仙门2服.
        assertEquals("[提醒, 提醒, 已开服, 已开服]", names(list, R.id.kf_hint_btn).toString());
        assertFalse(row(list, "仙门2服").findViewById(R.id.kf_hint_btn).isClickable());
        assertFalse(texts(servers).contains("暂无开服信息"));

        TextView remind = row(list, "仙门4服").findViewById(R.id.kf_hint_btn);
        remind.performClick();
        assertEquals("取消提醒", remind.getText().toString());
        // Setting the reminder on 仙门4服 stores 1014. Clicking again clears it and removes its
        // alarm, and a third click sets it once more.
        assertEquals("1014", SPUtils.getSharedStringData(servers, "sp_key_push_ids"));
        idle(1000);
        remind.performClick();
        assertEquals("提醒", remind.getText().toString());
        assertNull(alarms().getNextScheduledAlarm());
        idle(1000);
        remind.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The trigger must fall within a minute of now plus 50 hours, which is 180000000 ms ahead.
        assertTrue("reminder at the opening time", Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 50 * 3600 * 1000L) < 60000);

        // the reminder goes off and a person taps it: JPushReceiver opens the game and forgets the reminder
        alarm.operation.send();
        idle(50);
        // The first notification the shadow NotificationManager recorded is the one the alarm
        // posted.
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("问剑仙途仙门4服即将开服", shadowOf(shown).getContentText().toString());
        // Clearing earlier starts makes getNextStartedActivity return the activity this tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shown.contentIntent.send();
        idle(50);
        // After the tap, the stored id list is empty.
        assertEquals("", SPUtils.getSharedStringData(servers, "sp_key_push_ids"));
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("101", game.getStringExtra("gameId"));
        // A MainActivity start follows the game detail start.
        follow(MainActivity.class);
    }

    @Test
    public void reminderTapIgnoredWhenPushIsOff() throws Exception {
        // Push is switched off through the settings switch, reached from tab 4, before any
        // reminder is set.
        MainActivity main = startMain();
        tab(main, 4).findViewById(R.id.setting_parent).performClick();
        follow(SettingActivity.class).findViewById(R.id.switch_parent).performClick();
        GameDetailActivity.startAction(main, "101", "问剑仙途");
        GameDetailActivity detail = follow(GameDetailActivity.class);
        waitFor("game detail", () -> detail.findViewById(R.id.ll_kaifu).isShown());
        detail.findViewById(R.id.ll_kaifu).performClick();
        KaifuActivity servers = follow(KaifuActivity.class);
        idle(50);
        row(servers.findViewById(R.id.game_kaifu_listview), "仙门4服").findViewById(R.id.kf_hint_btn).performClick();
        // The alarm still fires and a notification is still posted. Only its tap is ignored.
        alarms().getNextScheduledAlarm().operation.send();
        idle(50);
        shadowOf(notifications()).getAllNotifications().get(0).contentIntent.send();
        idle(50);
        // With push off, the tap starts nothing and the id 1014 stays stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("1014", SPUtils.getSharedStringData(servers, "sp_key_push_ids"));
    }

    /** Home tab, past the notice, grid entry 新游首发, then the header's more link. */
    private static ForeshowsActivity openReservations() {
        Activity home = tab(startMain(), 1);
        waitFor("home notice", () -> home.findViewById(R.id.ensure_btn) != null);
        home.findViewById(R.id.ensure_btn).performClick();
        idle(50);
        // Clearing earlier starts means only starts caused by the grid click are queued for
        // follow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The first page of the home pager is a GridView. Its first entry leads to
        // NewGameActivity.
        GridView grid = (GridView) ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        NewGameActivity newGames = follow(NewGameActivity.class);
        newGames.findViewById(R.id.tv_gengd).performClick();
        return follow(ForeshowsActivity.class);
    }

    /**
     * Reads the launch time from the adapter's game beans, so the expected alarm comes from the
     * same data the list shows. Fails the test if game 103 is not listed.
     */
    private static String startingTimeOf103(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.cyberia.game.bean.GameInfo.GameListBean game = (com.cyberia.game.bean.GameInfo.GameListBean) list.getAdapter().getItem(i);
            if ("103".equals(game.getGame_id())) {
                return game.getStarting_time();
            }
        }
        throw new AssertionError("game 103 not listed");
    }

    /**
     * The shadow of the application's AlarmManager lets tests read, and fire, the alarms the app
     * schedules.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The platform NotificationManager; tests read the notifications it has recorded through
     * shadowOf.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The outer pager's fragment holds its own viewPage pager, whose first child is a FullListView
     * wrapping a pull-to-refresh ListView. Returns null while the fragment has no view yet.
     */
    private static ListView list(HomeKFActivity openings, int page) {
        Fragment f = ((FragmentPagerAdapter) ((ViewPager) openings.findViewById(R.id.viewPage)).getAdapter()).getItem(page);
        View pages = f.getView() == null ? null : ((ViewPager) f.getView().findViewById(R.id.viewPage)).getChildAt(0);
        return pages == null ? null : ((FullListView) pages).getPullListView().getRefreshableView();
    }

    /** The server names a HomeKFActivity page lists (today's page groups them by hour). */
    private static List<String> kaifu(HomeKFActivity openings, int page) {
        List<String> out = new ArrayList<>();
        ListView list = list(openings, page);
        // A null list gives an empty result instead of failing, so waitFor simply tries again.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof KFInfo.KaifuListBean) {
                out.add(((KFInfo.KaifuListBean) item).getKaifu_name());
            } else if (item instanceof KFTodayInfo) {
                for (KFInfo.KaifuListBean server : ((KFTodayInfo) item).getKaifu_list()) {
                    out.add(server.getKaifu_name());
                }
            }
        }
        return out;
    }

    /**
     * Reads view id's text from each attached child, so only rows currently laid out are returned,
     * in screen order.
     */
    private static List<String> names(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the first attached row in which withText finds the text, or null. Rows not laid out
     * are not children and cannot be found.
     */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
