/*
 * Shows Toast messages and silently skips the call when the context is null; showToast and
 * showShortToast both use the short duration.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示，context为空（如fragment已脱离activity）时不提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding on to an Activity, and
        // String.valueOf shows "null" instead of throwing when msg is null.
        Toast.makeText(context.getApplicationContext(), String.valueOf(msg), duration).show();
    }
}
