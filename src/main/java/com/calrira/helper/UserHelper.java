package com.calrira.helper;

import android.content.Context;

/**
 * 库里读写用户信息的入口。
 * The values live in the app's own UserHelper store (same keys), so the library and the app
 * always see the same token, sid, name, password and imei. The context parameter is kept for
 * the library callers; the app's store reads through the application context.
 */
public class UserHelper {

    public static String getToken(Context context) {
        return com.taldedor.ri.routinginspection.helper.UserHelper.getToken();
    }

    public static void setToken(Context context, String token) {
        com.taldedor.ri.routinginspection.helper.UserHelper.setToken(token);
    }

    public static String getSid(Context context) {
        return com.taldedor.ri.routinginspection.helper.UserHelper.getSid();
    }

    public static void setSid(Context context, String sid) {
        com.taldedor.ri.routinginspection.helper.UserHelper.setSid(sid);
    }

    public static void setName(Context context, String name) {
        com.taldedor.ri.routinginspection.helper.UserHelper.setName(name);
    }

    public static void setPwd(Context context, String pwd) {
        com.taldedor.ri.routinginspection.helper.UserHelper.setPwd(pwd);
    }

    public static void setImei(Context context, String imei) {
        com.taldedor.ri.routinginspection.helper.UserHelper.setImei(imei);
    }
}
