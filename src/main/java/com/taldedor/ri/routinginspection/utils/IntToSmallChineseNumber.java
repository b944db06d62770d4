/*
 * Spells an int in Chinese numerals. It splits the number into four-digit sections from the low
 * end, spells each one with sectionToCH and appends 万 or 亿. It then inserts 零 where a section
 * leaves a gap.
 */
package com.taldedor.ri.routinginspection.utils;

/**
 * 整数转小写中文数字，如 1 -> 一，10 -> 十，15 -> 十五，21 -> 二十一，105 -> 一百零五
 */
public class IntToSmallChineseNumber {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    public static String ToCH(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        if (number < 0) {
            // Widening to long before negating keeps Integer.MIN_VALUE from overflowing.
            return "负" + ToCH(-(long) number);
        }
        return ToCH((long) number);
    }

    private static String ToCH(long number) {
        StringBuilder result = new StringBuilder();
        int sectionIndex = 0;
        boolean needZero = false;
        while (number > 0) {
            // Example 10001: the low section 1 gives 一; the high section 1 then gets 零 and then 一万
            // in front, giving 一万零一.
            int section = (int) (number % 10000);
            if (needZero) {
                result.insert(0, DIGITS[0]);
            }
            if (section != 0) {
                result.insert(0, sectionToCH(section) + SECTION_UNITS[sectionIndex]);
            }
            //本节不足千位且前面还有高位时，中间要补"零"
            needZero = section < 1000 && result.length() > 0 && result.charAt(0) != '零';
            number /= 10000;
            sectionIndex++;
        }
        String text = result.toString();
        //"一十"开头读作"十"
        if (text.startsWith("一十")) {
            // 10 gives 一十, which is shortened to 十; 105 keeps 一百零五.
            text = text.substring(1);
        }
        return text;
    }

    /**
     * 0~9999 的一节
     */
    private static String sectionToCH(int section) {
        StringBuilder builder = new StringBuilder();
        boolean zero = true;
        int unitIndex = 0;
        while (section > 0) {
            int digit = section % 10;
            if (digit == 0) {
                // Trailing zeros add nothing because zero starts as true; a run of inner zeros
                // adds one 零, so 1005 gives 一千零五.
                if (!zero) {
                    zero = true;
                    builder.insert(0, DIGITS[0]);
                }
            } else {
                zero = false;
                builder.insert(0, DIGITS[digit] + UNITS[unitIndex]);
            }
            unitIndex++;
            section /= 10;
        }
        return builder.toString();
    }
}
