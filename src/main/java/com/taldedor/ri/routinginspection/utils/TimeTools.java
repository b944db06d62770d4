/*
 * Converts a millisecond count to whole minutes as text, rounding either down or up.
 */
package com.taldedor.ri.routinginspection.utils;

/**
 * 时间换算
 */
public class TimeTools {

    /**
     * 毫秒数换成整分钟数的文本。roundDown为true时不足一分钟的部分舍去（如59秒得"0"），
     * 为false时不足一分钟按一分钟算（如61秒得"2"）
     */
    public static String getCountTimeByLong(long millis, boolean roundDown) {
        long minuteMillis = 60 * 1000L;
        long minutes = millis / minuteMillis;
        // Example: 61,000 ms gives 1 minute with a remainder of 1,000, which becomes "2" when not
        // rounding down. An exact 120,000 stays "2" either way.
        if (!roundDown && millis % minuteMillis != 0) {
            minutes++;
        }
        return String.valueOf(minutes);
    }
}
