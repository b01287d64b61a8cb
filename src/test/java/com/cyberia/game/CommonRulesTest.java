/*
 * Checks, without the stub server, the library rules the screens depend on: storing and clearing
 * the login object in preferences, the one-second guard against double taps, the date and
 * elapsed-time texts, and the MD5 form. Each test runs on Robolectric's application, which starts
 * with empty preferences, so no test sees data from another.
 */
package com.cyberia.game;

import android.content.Context;
import android.view.View;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.bean.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules of the common library that the screens' jobs rest on (no server needed). */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginInfoSurvivesTheObjectRoundTripAndClear() {
        // Nothing has been stored yet, so the login key reads back as null.
        assertNull(SPUtils.getSharedObjectData(context, "sp_key_login_info"));
        LoginInfo info = new LoginInfo();
        info.setUser_id("1001");
        info.setToken("t0k3n");
        SPUtils.setSharedObjectData(context, "sp_key_login_info", info);

        LoginInfo back = (LoginInfo) SPUtils.getSharedObjectData(context, "sp_key_login_info");
        assertEquals("1001", back.getUser_id());
        assertEquals("t0k3n", back.getToken());

        // Writing null must replace the stored object rather than leave the earlier one in place.
        SPUtils.setSharedObjectData(context, "sp_key_login_info", null);
        assertNull("a stored null reads back as no login", SPUtils.getSharedObjectData(context, "sp_key_login_info"));
        SPUtils.setSharedObjectData(context, "sp_key_login_info", info);
        // clear wipes every key, unlike DataUtil.clearData in the data layer test, which keeps the
        // config.
        SPUtils.clear(context);
        assertNull(SPUtils.getSharedObjectData(context, "sp_key_login_info"));
    }

    @Test
    public void aSecondTapWithinASecondOfTheLastTakenTapIsIgnored() throws Exception {
        // A one-element array lets the anonymous listener count, because a captured local must be
        // effectively final.
        int[] taken = {0};
        View button = new View(context);
        button.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                taken[0]++;
            }
        });
        // Two taps at the same moment: only the first passes the guard.
        button.performClick();
        button.performClick();
        assertEquals(1, taken[0]);
        // The gaps are made with real sleeps, not the looper's clock. At 300 ms the third tap is
        // still inside the second after the taken tap.
        Thread.sleep(300);
        button.performClick();
        assertEquals("300 ms after the taken tap", 1, taken[0]);
        // This tap comes 1100 ms after the taken tap but only 800 ms after the ignored one, so its
        // passing shows the window counts from the last taken tap.
        Thread.sleep(800);
        button.performClick();
        assertEquals("the ignored tap does not restart the second", 2, taken[0]);
    }

    @Test
    public void timesShowAsTheScreensWriteThem() {
        Calendar at = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so the instant is exact and each
        // formatted string is fixed.
        at.clear();
        at.set(2024, Calendar.MARCH, 5, 9, 7, 3);
        long t = at.getTimeInMillis();
        assertEquals("2024-03-05", TimeUtil.formatData(TimeUtil.dateFormatYMD, t));
        assertEquals("2024-03-05 09:07:03", TimeUtil.formatData(TimeUtil.dateFormat, t));
        assertEquals("03-05 09:07", TimeUtil.formatData(TimeUtil.dateFormatMDHM, t));
        assertEquals("03-05 09:07:03", TimeUtil.formatData(TimeUtil.dateFormatMDHMS, t));
        assertEquals("20240305", TimeUtil.formatData(TimeUtil.dateFormatYMD3, t));

        long now = System.currentTimeMillis();
        long minute = 60 * 1000L;
        // Each offset is one second past its threshold (5 min + 1 s, 3 h + 1 s, 2 days + 1 s), so
        // rounding down still gives the whole count. An instant far in the past falls back to the
        // year-month-day form.
        assertEquals("刚刚", TimeUtil.getDateCompareNow(now - 30 * 1000L));
        assertEquals("5分钟前", TimeUtil.getDateCompareNow(now - 5 * minute - 1000));
        assertEquals("3小时前", TimeUtil.getDateCompareNow(now - 3 * 60 * minute - 1000));
        assertEquals("2天前", TimeUtil.getDateCompareNow(now - 2 * 24 * 60 * minute - 1000));
        assertEquals("2024-03-05", TimeUtil.getDateCompareNow(t));

        Calendar today = Calendar.getInstance();
        assertEquals(TimeUtil.formatData(TimeUtil.dateFormatYMD, today.getTimeInMillis()), TimeUtil.getToday());
        today.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(TimeUtil.formatData(TimeUtil.dateFormatYMD, today.getTimeInMillis()), TimeUtil.getNextDays(-1));

        // earlyToday is 00:07:03 on day 5 and lateYesterday is 23:07:03 on day 4. They are only 23
        // hours apart, yet the result is 1.
        Calendar lateYesterday = (Calendar) at.clone();
        lateYesterday.set(Calendar.DAY_OF_MONTH, 4);
        lateYesterday.set(Calendar.HOUR_OF_DAY, 23);
        Calendar earlyToday = (Calendar) at.clone();
        earlyToday.set(Calendar.HOUR_OF_DAY, 0);
        assertEquals("calendar days, not 24-hour spans", 1,
                TimeUtil.getOffectDay(earlyToday.getTimeInMillis(), lateYesterday.getTimeInMillis()));
        // The count is the second time minus the first: 30 minutes earlier gives -30. 90 min 59 s
        // later gives 90, so leftover seconds are dropped, not rounded.
        assertEquals(-30, TimeUtil.getOffectMinutesS(t, t - 30 * minute));
        assertEquals(90, TimeUtil.getOffectMinutesS(t, t + 90 * minute + 59 * 1000));
    }

    @Test
    public void md5IsLowerCaseHexOfTheUtf8Bytes() {
        // The expected values are lower-case hex digests. The Chinese input checks that the string
        // is hashed as its UTF-8 bytes, and the empty string still yields a full digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Security.getMD5("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Security.getMD5("中文"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Security.getMD5(""));
    }
}
