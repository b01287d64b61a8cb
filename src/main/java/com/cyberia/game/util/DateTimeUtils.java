/*
 * Formats the current time, optionally shifted by an offset, as text in the China locale.
 */
package com.cyberia.game.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * 当前时间，格式 yyyyMMddHHmmss
     */
    public static String getCurrentTimeForBACKEND() {
        // Produces 14 digits with a 24-hour clock and no separators.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * 当前时间加上偏移量后按格式输出
     *
     * @param amount 偏移量
     * @param unit   1 分钟，2 小时，3 天
     * @param format 时间格式
     */
    public static String getExcursionTime(int amount, int unit, String format) {
        Calendar calendar = Calendar.getInstance();
        // Units other than 1 to 3 leave the time unshifted instead of failing, and a negative
        // amount moves it backwards. Calendar.add carries over, so adding 90 minutes also advances
        // the hour.
        switch (unit) {
            case 1:
                calendar.add(Calendar.MINUTE, amount);
                break;
            case 2:
                calendar.add(Calendar.HOUR_OF_DAY, amount);
                break;
            case 3:
                calendar.add(Calendar.DAY_OF_MONTH, amount);
                break;
            default:
                break;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(calendar.getTime());
    }
}
