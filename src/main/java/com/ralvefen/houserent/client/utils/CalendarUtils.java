/*
 * Formats and compares days with SimpleDateFormat under Locale.CHINA and the device's default time
 * zone. Server times arrive as seconds, and every getUnixToTime variant goes through unixToTime,
 * so all of them reject the same bad input.
 */
package com.ralvefen.houserent.client.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具. 服务器的时间是 Unix 秒数的字符串.
 */
public class CalendarUtils {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * 今天, 格式 yyyy-MM-dd
     */
    public static String getCurrentDay() {
        return format(DAY, new Date());
    }

    /**
     * 当前时间, 用作文件名
     */
    public static String getDetailsTime() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /**
     * 两个 yyyy-MM-dd 日期相差的天数
     */
    public static int getGapCount(String startDay, String endDay) {
        SimpleDateFormat sdf = new SimpleDateFormat(DAY, Locale.CHINA);
        try {
            long gap = sdf.parse(endDay).getTime() - sdf.parse(startDay).getTime();
            // Rounding absorbs days of 23 or 25 hours across clock changes; the next day gives 1,
            // an earlier end gives a negative count, and any unparsable day gives 0.
            return (int) Math.round(gap / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Unix 秒数转成 yyyy-MM-dd, 无效时为 ""
     */
    public static String getUnixToTime(String time) {
        return unixToTime(time, DAY);
    }

    /**
     * type 为 1 时转成 yyyy年MM月dd日, 其他为 yyyy-MM-dd
     */
    public static String getUnixToTime(String time, int type) {
        return unixToTime(time, type == 1 ? "yyyy年MM月dd日" : DAY);
    }

    /**
     * Unix 秒数转成 yyyy-MM-dd HH:mm
     */
    public static String getUnixToTimeHM(String time) {
        return unixToTime(time, "yyyy-MM-dd HH:mm");
    }

    private static String unixToTime(String time, String pattern) {
        // Only plain digits pass, so empty, negative or decimal strings give ""; seconds are
        // multiplied by 1000, so "60" becomes 60000 ms.
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return "";
        }
        return format(pattern, new Date(Long.parseLong(time) * 1000));
    }

    private static String format(String pattern, Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
