/*
 * Sends app-internal broadcasts; the finish broadcast reaches the receivers that BaseActivity
 * pages register, so open pages can close themselves.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;
import android.content.Intent;

import com.taldedor.ri.routinginspection.base.BaseActivity;

/**
 * 应用内广播
 */
public class BroadcastUtils {

    /**
     * 通知所有BaseActivity关闭自己（BaseActivity注册了RECEIVER_ACTION_FINISH_A）
     */
    public static void sendFinishActivityBroadcast(Context context) {
        Intent intent = new Intent(BaseActivity.RECEIVER_ACTION_FINISH_A);
        // setPackage limits delivery to this app's receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
