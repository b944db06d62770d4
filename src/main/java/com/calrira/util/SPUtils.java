/*
 * Saves and reads key-value pairs in one private SharedPreferences file. The typed put or get is
 * chosen from the runtime class of the value, or of the default when reading. Writes go through
 * apply, which updates memory at once and writes to disk in the background, so a get right after a
 * put already sees the new value.
 */
package com.calrira.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，值的类型由传入的值（或默认值）决定
 */
public class SPUtils {

    //保存在手机里面的文件名
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据：String、Integer、Boolean、Float、Long 按各自类型存，其它类型存 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            // Null deletes the key, so a later get returns its default.
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, such as Double, are stored as toString text, so they come back as a
            // String.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型读；没有该键时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // For a null default or one of any other type, whatever is stored under the key is
        // returned untyped from getAll; a missing key gives back the default itself.
        return sp.contains(key) ? sp.getAll().get(key) : defaultObject;
    }
}
