/*
 * Returns the device brand string from Build.BRAND.
 */
package com.calrira.util;

import android.os.Build;

/**
 * 手机信息
 */
public class PhoneUtils {

    /**
     * 手机厂商，例如 HUAWEI、Xiaomi
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
