// Stand-in for haibin CalendarView (com.haibin.calendarview), which no reachable registry serves:
// one day of the calendar (month 1-12). toString() is the yyyyMMdd key that setSchemeDate maps use,
// and getLunar() gives the Chinese lunar day name worked out with android.icu's ChineseCalendar.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class Calendar implements Serializable {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    /** 1-12 */
    private int month;
    private int day;
    /** 标记颜色，0 时用日历的默认标记色 */
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** 农历日：初一显示月名（如“正月”），其余为“初二”“十五”“廿三”等 */
    public String getLunar() {
        // Here the lunar day is worked out from year, month and day on every call, so it also
        // works on calendars the app builds itself. The library's Calendar instead returns a lunar
        // text that it stores on the days it builds for its month views.
        if (month < 1 || month > 12 || day < 1) {
            return "";
        }
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarMonth = chinese.get(ChineseCalendar.MONTH); // 0-11
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH); // 1-30
        if (lunarDay == 1) {
            String name = LUNAR_MONTHS[lunarMonth];
            return chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        return lunarDayName(lunarDay);
    }

    static String lunarDayName(int lunarDay) {
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return LUNAR_DAY_PREFIX[lunarDay / 10] + NUMBERS[lunarDay % 10 - 1];
    }

    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** 形如 20240503，作为标记日期的 key */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
