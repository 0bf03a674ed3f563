/*
 * Date helpers for formatting, day arithmetic and comparisons against a cached today and tomorrow.
 * initDates snapshots the current time into the static today, tomorrow and nowTime fields.
 * isToday, isTomorrow, isSameMonth, getCurrentHour, getTimeSlot, getToday and getTomorrow all read
 * that snapshot, so initDates must run first, and again whenever the date should move on.
 */
package com.baidu.idl.vae.fr.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static Calendar tomorrow;
    private static Calendar today;
    private static Time nowTime;

    /**
     * 计算两日之间相隔多少天
     * 
     * @param early 相对早的一天
     * @param late 相对晚的一天
     * @return 相隔天数
     */
    public static int daysBetween(Calendar early, Calendar late) {
        // Works on copies with hour, minute and second set to zero, so the inputs are untouched.
        // From 3 Jan 23:00 to 5 Jan 01:00 gives 2, and a late date before early gives a negative
        // count.
        Calendar e = Calendar.getInstance(Locale.getDefault());
        e.setTime(early.getTime());
        e.set(Calendar.HOUR_OF_DAY, 0);
        e.set(Calendar.MINUTE, 0);
        e.set(Calendar.SECOND, 0);
        Calendar l = Calendar.getInstance(Locale.getDefault());
        l.setTime(late.getTime());
        l.set(Calendar.HOUR_OF_DAY, 0);
        l.set(Calendar.MINUTE, 0);
        l.set(Calendar.SECOND, 0);
        return ((int)(l.getTime().getTime() / 1000) - (int)(e.getTime().getTime() / 1000))
                / 3600 / 24;
    }

    /**
     * 格式化月和日，如 5月6日
     * 
     * @param day
     * @return
     */
    public static String formatMonthDay(Calendar day) {
        int month = day.get(Calendar.MONTH) + 1;
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        String f = "";
        // The pattern letters M and d print without padding; MM and dd are chosen only when the
        // value already has two digits.
        if (month < 10) {
            f += "M月";
        } else {
            f += "MM月";
        }
        if (dayOfMonth < 10) {
            f += "d日";
        } else {
            f += "dd日";
        }
        return new SimpleDateFormat(f, Locale.getDefault()).format(day.getTime());
    }

    /**
     * 格式化日期为 yyyy-MM-dd
     */
    public static String formatDate(Calendar date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date.getTime());
    }

    /**
     * 格式化日期时间为 yyyy-MM-dd HH:mm:ss
     * 
     * @param date
     * @return
     */
    public static String formatDateTime(Calendar date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date.getTime());
    }

    /**
     * 获取上一天
     * 
     * @param curr
     * @return
     */
    public static Calendar getPreviousDay(Calendar curr) {
        Calendar result = Calendar.getInstance(Locale.getDefault());
        result.setTime(curr.getTime());
        // The input is copied first, so curr is unchanged. Calendar rolls over months, so 1 March
        // gives the last day of February.
        result.add(Calendar.DAY_OF_MONTH, -1);
        return result;
    }

    /**
     * 初始化当天和第二天
     */
    public static void initDates() {
        // today and tomorrow keep the current time of day, and tomorrow is exactly one calendar
        // day later. These fields are not refreshed until the next call.
        nowTime = new Time();
        today = Calendar.getInstance(Locale.getDefault());
        tomorrow = Calendar.getInstance(Locale.getDefault());
        nowTime.setToNow();
        tomorrow.add(Calendar.DATE, 1);
    }

    /**
     * 判断是否今天
     * 
     * @param day
     * @return
     */
    public static boolean isToday(Calendar day) {
        return day.get(Calendar.YEAR) == DateUtil.today.get(Calendar.YEAR)
                && day.get(Calendar.MONTH) == DateUtil.today.get(Calendar.MONTH)
                && day.get(Calendar.DAY_OF_MONTH) == DateUtil.today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 是否明天
     * 
     * @param day
     * @return
     */
    public static boolean isTomorrow(Calendar day) {
        return day.get(Calendar.YEAR) == DateUtil.tomorrow.get(Calendar.YEAR)
                && day.get(Calendar.MONTH) == DateUtil.tomorrow.get(Calendar.MONTH)
                && day.get(Calendar.DAY_OF_MONTH) == DateUtil.tomorrow
                        .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 是否今年月
     * 
     * @param d
     * @return
     */
    public static boolean isSameMonth(Calendar d) {
        return d.get(Calendar.YEAR) == DateUtil.today.get(Calendar.YEAR)
                && d.get(Calendar.MONTH) == DateUtil.today.get(Calendar.MONTH);
    }

    public static int getCurrentHour() {
        // Returns the hour captured by initDates, not the live clock.
        return nowTime.hour;
    }

    /**
     * 获时辰: 1为早餐,2为午餐,3为晚餐
     * 
     * @return
     */
    public static int getTimeSlot() {
        int h = getCurrentHour();
        // Hours 0 to 9 give 1, 10 to 13 give 2, and 14 to 23 give 3; for example, 13:59 gives 2
        // and 14:00 gives 3.
        if (h >= 0 && h < 10) {
            return 1;
        } else if (h >= 10 && h < 14) {
            return 2;
        } else {
            return 3;
        }
    }

    public static Calendar getToday() {
        // Returns the shared instance, so changing it also changes what isToday and isSameMonth
        // compare against.
        return today;
    }

    public static Calendar getTomorrow() {
        return tomorrow;
    }

    public static Calendar getThreeMonthsAgo() {
        Calendar threeMonthsAgo = Calendar.getInstance(Locale.getDefault());
        threeMonthsAgo.add(Calendar.MONTH, -3);
        return threeMonthsAgo;
    }

}
