/*
 * Formats millisecond timestamps and Date objects with SimpleDateFormat in the default locale,
 * counts whole minutes and calendar days between two instants, and turns an elapsed time into a
 * Chinese relative label. Each call builds its own formatter, so no formatter state is shared
 * between calls or threads.
 */
package com.cyberia.common.commonutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与时间差
 */
public class TimeUtil {

    /**
     * Patterns for SimpleDateFormat: HH is the 0 to 23 hour, MM is the month and mm is the minute.
     */
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMD3 = "yyyyMMdd";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatMDHMS = "MM-dd HH:mm:ss";
    public static final String dateFormatHM = "HH:mm";

    /**
     * Millisecond units for the difference and relative-label methods; DAY is a fixed 24 hours.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 把毫秒时间按 format 格式化
     */
    public static String formatData(String format, long timeMillis) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 今天的日期，格式 yyyy-MM-dd
     */
    public static String getToday() {
        return getNextDays(0);
    }

    /**
     * 距今天 days 天（负数为之前）的日期，格式 yyyy-MM-dd
     */
    public static String getNextDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // add carries into the month and year, so days = 1 on 31 December gives 1 January of the
        // next year.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getStringByFormat(calendar.getTime(), dateFormatYMD);
    }

    /**
     * 从 fromMillis 到 toMillis 相隔的整分钟数（toMillis 在前时为负）
     */
    public static long getOffectMinutesS(long fromMillis, long toMillis) {
        // Integer division truncates toward zero: 90 seconds gives 1, and -90 seconds gives -1,
        // not -2.
        return (toMillis - fromMillis) / MINUTE;
    }

    /**
     * date1 与 date2 所在日期相差的天数（按日历日计算，date1 在后为正）
     */
    public static int getOffectDay(long date1, long date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(date2);
        // Both calendars are moved to local midnight so only the dates count; 23:59 and 00:01 on
        // the next day differ by one day.
        clearTime(c1);
        clearTime(c2);
        // Rounding absorbs 23- or 25-hour days at a daylight-saving change; a 23-hour gap gives
        // about 0.96, which rounds to 1.
        return (int) Math.round((c1.getTimeInMillis() - c2.getTimeInMillis()) / (double) DAY);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 与当前时间比较的相对说法：刚刚、N分钟前、N小时前、N天前，30 天以上显示日期
     */
    public static String getDateCompareNow(long timeMillis) {
        // A future time gives a negative diff and lands in the first branch. For example, 150
        // minutes passes the MINUTE and HOUR checks and gives 150 / 60 = 2, so 2小时前.
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        } else {
            return formatData(dateFormatYMD, timeMillis);
        }
    }
}
