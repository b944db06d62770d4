package com.calrira.timeselector;

/**
 * 字符串判空
 */
public class TextUtil {

    /**
     * null、空串或只有空白字符都算空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 能否按 Double.parseDouble 读成数字
     */
    public static boolean isNumber(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
