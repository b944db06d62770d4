/*
 * Thin wrapper over com.calrira.util.SPUtils. The overloads without a Context pass
 * MyApplication.context, so they work only after that field has been set.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;

import com.taldedor.ri.routinginspection.application.MyApplication;
import com.calrira.util.SPUtils;

/**
 * SharedPreferences读写，值的类型由传入的值（或默认值）决定。
 * 与com.calrira.util.SPUtils共用同一个文件；不带Context的方法使用MyApplication.context
 */
public class SpUtils {

    public static void put(String key, Object object) {
        put(MyApplication.context, key, object);
    }

    public static void put(Context context, String key, Object object) {
        SPUtils.put(context, key, object);
    }

    public static Object get(String key, Object defaultObject) {
        return get(MyApplication.context, key, defaultObject);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return SPUtils.get(context, key, defaultObject);
    }

    public static String getString(Context context, String key, String defaultValue) {
        Object value = SPUtils.get(context, key, defaultValue);
        // A null from SPUtils falls back to the default, and a stored value that is not a String
        // is turned into text with toString.
        return value == null ? defaultValue : value.toString();
    }
}
