/*
 * Receives the forwarded push broadcast and opens MessageActivity with the same "push" text, but
 * only while the keyguard is locked; when the screen is unlocked this receiver does nothing with
 * the broadcast.
 */
package com.taldedor.ri.routinginspection.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taldedor.ri.routinginspection.activity.MessageActivity;

/**
 * 锁屏消息：推送接收器把自定义消息转发到这里（action 即本类全名），手机锁屏时打开 MessageActivity，
 * 在锁屏之上显示消息标题，点击后打开对应界面。
 */
public class LockScreenMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardLocked()) {
            Intent message = new Intent(context, MessageActivity.class);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            message.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            message.putExtra("push", intent.getStringExtra("push"));
            context.startActivity(message);
        }
    }
}
