/*
 * Collects app-level helpers. Phone-number, fast-click and integer parsing are handed to
 * com.calrira.util.AppUtils. Running state, version name, installed-package checks and the today
 * check are worked out here from MyApplication's page list, the package manager and Calendar.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.taldedor.ri.routinginspection.application.MyApplication;

import java.util.Calendar;

/**
 * 应用相关的工具方法；与com.calrira.util.AppUtils相同的功能交给它
 */
public class AppUtils {

    /**
     * 是否为11位的大陆手机号
     */
    public static boolean isMobile(String phone) {
        return com.calrira.util.AppUtils.isMobile(phone);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 应用是否已在运行：以MyApplication记录的、仍存活的页面为准
     */
    public static boolean isAppRun(Context context) {
        // The context is not consulted; the answer depends only on whether
        // MyApplication.listActivity holds at least one page.
        return MyApplication.listActivity != null && !MyApplication.listActivity.isEmpty();
    }

    /**
     * 当前应用的版本名(versionName)，取不到时为""
     */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be absent from the package info, so null is turned into "", the same
            // as the not-found case.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 是否为快速重复点击（1秒内再次点击返回true）
     */
    public static boolean isFastClick() {
        return com.calrira.util.AppUtils.isFastClick();
    }

    /**
     * 取文本中的第一个整数，没有数字时为0
     */
    public static int getIntValue(String text) {
        return com.calrira.util.AppUtils.getIntValue(text);
    }

    /**
     * 手机上是否安装了指定包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Null input answers false without reaching the package manager.
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that is the only way false is reached past the null check.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isAvilible(context, "com.tencent.mm");
    }

    /**
     * 给定日期是否为今天，month从1开始
     */
    public static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: in March it is 2 and matches month 3.
        return now.get(Calendar.YEAR) == year
                && now.get(Calendar.MONTH) + 1 == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }
}
