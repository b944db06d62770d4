/*
 * Converts dp and sp to pixels; both dp methods return the same value from
 * com.calrira.util.DensityUtils.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;

/**
 * 尺寸换算；dp转px交给com.calrira.util.DensityUtils
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return com.calrira.util.DensityUtils.dp2px(context, dpVal);
    }

    public static int dip2px(Context context, float dpVal) {
        return com.calrira.util.DensityUtils.dp2px(context, dpVal);
    }

    /**
     * sp转px（四舍五入）
     */
    public static int sp2px(Context context, float spVal) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 14sp at scaledDensity 2.75 is
        // 38.5, plus 0.5 gives 39.
        return (int) (spVal * scaledDensity + 0.5f);
    }
}
