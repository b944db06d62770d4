/*
 * Converts dp to whole pixels by display density, rounding half up: 3dp at density 1.5 is 4.5, and
 * adding 0.5 truncates to 5.
 */
package com.calrira.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpVal * density + 0.5f);
    }
}
