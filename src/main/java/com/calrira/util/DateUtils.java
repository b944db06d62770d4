/*
 * Formats the current moment into zero-padded strings using SimpleDateFormat patterns in the
 * Chinese locale, and counts the days of a given month with Calendar. Each now-based call builds
 * its own formatter, so no formatter instance is shared between callers.
 */
package com.calrira.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，月份、日期都补足两位
 */
public class DateUtils {

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 当前年，例如 "2020"
     */
    public static String getCurrentYear() {
        return now("yyyy");
    }

    /**
     * 当前月，"01" 到 "12"
     */
    public static String getCurrentMonth() {
        return now("MM");
    }

    /**
     * 当前日，"01" 到 "31"
     */
    public static String getCurrentDay() {
        return now("dd");
    }

    /**
     * 当前年月，yyyy-MM
     */
    public static String getCurrentYM() {
        return now("yyyy-MM");
    }

    /**
     * 当前日期，yyyy-MM-dd
     */
    public static String getCurrentYMD() {
        return now("yyyy-MM-dd");
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime1() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前日期时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDate() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 本月第一天，yyyy-MM-01
     */
    public static String firstDay() {
        return now("yyyy-MM") + "-01";
    }

    /**
     * 某年某月的天数；month 从1开始
     */
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's day and time first, so a leftover day such as the 31st cannot roll
        // the calendar into the next month before the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at zero: month 2 becomes 1 (February), and getActualMaximum then
        // gives 28 or 29, depending on the leap year.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
