/*
 * Robolectric tests for the news screens (activity centre, news list, news detail, home ticker and
 * banner) and for push and local notifications, checking which screen each tap or notification
 * starts and with which id extra. tapLook clicks the news_look view in a row of a chosen list,
 * started asserts the next started activity and empties the start queue, and push sends the app's
 * receiver a broadcast shaped like a push-service notification. The reminder test follows a local
 * alarm from scheduling to the posted notification, its stored history entry and the game it
 * opens.
 */
package com.cyberia.game;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.MessageActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsListActivity;
import com.cyberia.game.util.JpushUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News and activities (activity centre, news list, news detail, home ticker and banner) and push notifications. */
public class NewsPushTest extends AppCase {

    /**
     * The centre shows two lists; the first row of each leads to a different news id.
     */
    @Test
    public void activityCentreListsBothKindsAndOpensTheDetail() {
        Activity me = tab(startMain(), 4);
        me.findViewById(R.id.ll_activity).performClick();
        ActivityCenterActivity centre = follow(ActivityCenterActivity.class);
        waitFor("activities", () -> texts(centre).contains("服务器维护公告"));
        tapLook(centre, 0, 0);
        assertEquals("606", started(NewsDetailActivity.class).getStringExtra("newsId"));
        // act_sign_parent switches to the second list, which is then found as the second ListView
        // in the window.
        centre.findViewById(R.id.act_sign_parent).performClick();
        idle(10);
        tapLook(centre, 1, 0);
        assertEquals("601", started(NewsDetailActivity.class).getStringExtra("newsId"));
    }

    @Test
    public void newsListOpensTheDetailWithItsGame() {
        // The news list is started on its own, without going through the main screen.
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        waitFor("news", () -> texts(list).contains("傲世神途 GM助手使用说明"));
        assertTrue(texts(list).contains("本周五 2:00-4:00 进行服务器维护，期间暂停充值与交易。"));
        // Row 1 is a guide tied to a game, so its detail shows a game section linking to game 401.
        tapLook(list, 0, 1);
        NewsDetailActivity detail = follow(NewsDetailActivity.class);
        waitFor("detail", () -> texts(detail).contains("傲世神途GM版"));
        assertTrue(texts(detail).contains("傲世神途 GM助手使用说明"));
        detail.findViewById(R.id.game_parent).performClick();
        assertEquals("401", started(GameDetailActivity.class).getStringExtra("gameId"));

        // Row 0 is a notice with no game, so its detail hides game_parent entirely.
        tapLook(list, 0, 0);
        NewsDetailActivity notice = follow(NewsDetailActivity.class);
        waitFor("notice", () -> texts(notice).contains("服务器维护公告"));
        assertEquals(View.GONE, notice.findViewById(R.id.game_parent).getVisibility());
    }

    @Test
    public void homeTickerAndBannerOpenTheNews() {
        // Tab 1 is the home tab, where the headline ticker and the banner live.
        Activity home = tab(startMain(), 1);
        waitFor("headline", () -> ((TextView) home.findViewById(R.id.top_news_text)).getText().length() > 0);
        String headline = ((TextView) home.findViewById(R.id.top_news_text)).getText().toString();
        // Tapping the ticker opens the headline's own detail page, checked by waiting for the same
        // text there.
        home.findViewById(R.id.act_parent).performClick();
        NewsDetailActivity news = follow(NewsDetailActivity.class);
        waitFor("the headline's page", () -> texts(news).contains(headline));
        // The starts from the ticker tap are dropped so started() sees only the banner's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BGABanner banner = home.findViewById(R.id.banner_main_stack);
        // The banner page is found by its tip text, moved to, and given 500 ms to settle before
        // its image is clicked.
        int index = banner.getTips().indexOf("维护公告");
        banner.setCurrentItem(index);
        idle(500);
        banner.getItemImageView(index).performClick();
        assertEquals("601", started(NewsDetailActivity.class).getStringExtra("newsId"));
    }

    @Test
    public void aLocalReminderIsPostedStoredAndOpensItsGame() throws Exception {
        login("shanhai01", "abc12345");
        // Game 103 opened with type "1" offers the reminder entry ll_yy once loaded.
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "103").putExtra("type", "1")).setup().get();
        waitFor("game", () -> game.findViewById(R.id.ll_yy).isShown() && "魔域骑士团".equals(text(game, R.id.title_text)));
        game.findViewById(R.id.ll_yy).performClick();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Tapping ll_yy schedules an alarm; the test waits for it and fires it by hand instead of
        // advancing time.
        waitFor("reminder", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        shadowOf(alarms).fireAlarm(alarm);
        idle(10);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 103, the same number as the game id.
        Notification posted = shadowOf(notices).getNotification(103);
        assertEquals("魔域骑士团", shadowOf(posted).getContentTitle().toString());
        MessageActivity history = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The posted text is also recorded in the message history screen.
        assertTrue(texts(history).contains(shadowOf(posted).getContentText().toString()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Sending the content intent acts as a tap on the notification; afterwards the game opens
        // with id 103 and isSetPush reports no reminder for it.
        posted.contentIntent.send();
        idle(10);
        assertEquals("103", started(GameDetailActivity.class).getStringExtra("gameId"));
        assertFalse(JpushUtil.isSetPush(RuntimeEnvironment.getApplication(), "103"));
    }

    @Test
    public void pushedNotificationsOpenTheirGameNewsOrRebate() throws Exception {
        // Each case is {extra payload, expected activity, extra key, expected value}; an unknown
        // type, text that is not JSON and a null payload all fall back to MainActivity, with no
        // extra checked.
        String[][] cases = {
                {"{\"type\":\"game\",\"id\":\"101\"}", GameDetailActivity.class.getName(), "gameId", "101"},
                {"{\"type\":\"news\",\"id\":\"601\"}", NewsDetailActivity.class.getName(), "newsId", "601"},
                {"{\"type\":\"rebate\",\"id\":\"9601\"}", FlsqDetailActivity.class.getName(), "rebateId", "9601"},
                {"{\"type\":\"other\"}", MainActivity.class.getName(), null, null},
                {"not json", MainActivity.class.getName(), null, null},
                {null, MainActivity.class.getName(), null, null},
        };
        // Ids count up from 91, so each case gets its own notification id and alert text, such as
        // 91 and "推送91".
        int id = 90;
        for (String[] c : cases) {
            // Each case is first received, then opened under the same id, as the push service
            // would deliver them.
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, ++id, "推送" + id, c[0]);
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, id, "推送" + id, c[0]);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(c[0], c[1], opened.getComponent().getClassName());
            if (c[2] != null) {
                assertEquals(c[3], opened.getStringExtra(c[2]));
            }
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
    }

    /**
     * Fails with a message if nothing was started, checks the class, empties the queue and lets
     * the looper run before returning the first start.
     */
    private static Intent started(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the rest
        }
        idle(10);
        return next;
    }

    /** Taps "查看" on the given row of the n-th list shown. */
    private static void tapLook(Activity screen, int listIndex, int row) {
        // Lists are taken in the order views returns them from the decor view, so listIndex
        // depends on layout order.
        List<ListView> lists = views(screen.getWindow().getDecorView(), ListView.class);
        ListView list = lists.get(listIndex);
        // Child index is the row plus the list's header count minus the first visible position;
        // for row 0 with one header at the top, child 1 is tapped.
        waitFor("row " + row + " laid out", () -> list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition()) != null);
        View item = list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        item.findViewById(R.id.news_look).performClick();
        idle(10);
    }

    /** A notification as the push service hands it to the app's receiver. */
    static void push(String action, int id, String alert, String extra) {
        Intent intent = new Intent(action);
        // Limiting the broadcast to the app's package delivers it only to the app's own receivers.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The looper is run so the receiver has handled the broadcast before the caller checks
        // anything.
        idle(10);
    }
}
