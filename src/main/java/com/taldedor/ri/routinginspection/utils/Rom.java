/*
 * Guesses the device's system flavour from two sources: a vendor system property, and
 * Build.MANUFACTURER compared without regard to case. Either source alone is enough to return
 * true, so a device without the property is still matched by its manufacturer string.
 */
package com.taldedor.ri.routinginspection.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断手机系统（ROM）
 */
public class Rom {

    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp(KEY_VERSION_EMUI))
                || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp(KEY_VERSION_OPPO))
                || "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 读系统属性，读不到时返回""
     */
    private static String getProp(String name) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; any
            // failure, such as a missing class or denied access, gives "" and the manufacturer
            // check decides.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, name, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
