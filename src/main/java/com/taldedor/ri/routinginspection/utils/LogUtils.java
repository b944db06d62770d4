/*
 * Thin wrappers over android.util.Log at debug, error and info level.
 */
package com.taldedor.ri.routinginspection.utils;

import android.util.Log;

/**
 * 日志输出。消息为null时按"null"输出，避免Log因空消息抛异常
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
