/*
 * Writes error-level log lines under one fixed tag, logging a null message as the text null.
 */
package com.calrira.util;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "calrira";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
