// Stand-in for the JPush SDK's message receiver base class (the SDK is not served by any reachable
// registry). It turns the stand-in's broadcasts (JPushInterface.ACTION_*) into the onMessage /
// onNotifyMessageOpened callbacks that the app's receiver overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            CustomMessage message = new CustomMessage();
            message.message = extras.getString(JPushInterface.EXTRA_MESSAGE);
            message.extra = extras.getString(JPushInterface.EXTRA_EXTRA);
            onMessage(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            message.notificationId = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            message.notificationTitle = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            message.notificationContent = extras.getString(JPushInterface.EXTRA_ALERT);
            message.notificationExtras = extras.getString(JPushInterface.EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        }
    }

    /** 收到自定义消息；子类覆盖处理，基类不做处理 */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** 用户点击了通知；子类覆盖处理，基类不做处理 */
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }
}
