/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings into short display labels through one private parse and
 * format pair. parse yields a Calendar or null, and each label method turns null into "". The
 * month and week labels compare the date with the device clock, so the same input can give a
 * different label later.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.content.Context;

import com.evmerex.smartcontrol.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具; the parsing methods take "yyyy-MM-dd HH:mm:ss" and give "" for input they cannot read
 */
public class DateUtil {

    private static final String yyyy_MM_dd_HHmmss = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDateTimeyyyyMMddHHmmss() {
        // Locale.US keeps the fourteen digits from following the device language.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static long getCurrentMilliseconds() {
        return System.currentTimeMillis();
    }

    /**
     * 月份标题: month_this for the current month, otherwise "yyyy-MM"
     */
    public static String getMonthByyyyy_MM_dd_HHmmss(Context context, String date) {
        Calendar cal = parse(date);
        if (cal == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        // The same month of another year falls through to "yyyy-MM".
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            return context.getString(R.string.month_this);
        }
        return format(cal, "yyyy-MM");
    }

    /**
     * 星期: week_this for a date in the current week, otherwise the day's name
     */
    public static String getWeekByyyyy_MM_dd_HHmmss(Context context, String date) {
        Calendar cal = parse(date);
        if (cal == null) {
            return "";
        }
        Calendar weekStart = Calendar.getInstance();
        // Moves to the locale's first day of this week, and the lines below clear the time. With
        // Monday first, the window runs from Monday midnight up to, but not including, next Monday
        // midnight, so Sunday evening still counts.
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        Calendar weekEnd = (Calendar) weekStart.clone();
        weekEnd.add(Calendar.DAY_OF_MONTH, 7);
        if (!cal.before(weekStart) && cal.before(weekEnd)) {
            return context.getString(R.string.week_this);
        }
        // Unlike the other formats, the day name follows the device locale.
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(cal.getTime());
    }

    /**
     * "MM-dd"
     */
    public static String getMonthDayByyyyy_MM_dd_HHmmss(String date) {
        return format(parse(date), "MM-dd");
    }

    /**
     * "HH:mm"
     */
    public static String getHourMinuteByYyyy_MM_dd_HHmmss(String date) {
        return format(parse(date), "HH:mm");
    }

    private static Calendar parse(String date) {
        if (StringUtil.isNullOrEmpty(date)) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(yyyy_MM_dd_HHmmss, Locale.US);
            // Strict parsing refuses out-of-range fields such as month 13 instead of rolling them
            // over; text after the seconds is still ignored.
            sdf.setLenient(false);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(date));
            return cal;
        } catch (Exception e) {
            return null;
        }
    }

    private static String format(Calendar cal, String pattern) {
        return cal == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(cal.getTime());
    }
}
