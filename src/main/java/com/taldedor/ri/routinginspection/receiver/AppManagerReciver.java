/*
 * Logs the user out on every broadcast it receives. It clears the stored user data and the saved
 * name and password, removes the JPush alias, cancels all notifications and then opens the login
 * screen in a fresh task.
 */
package com.taldedor.ri.routinginspection.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.activity.Login2Activity;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.helper.UserHelper;

public class AppManagerReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        UserHelper.clearAll();
        UserHelper.clearNameAndPwd();
        JPushInterface.deleteAlias(MyApplication.context,0);
        NotificationManager notificationManager = (NotificationManager) MyApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();//删除所有通知

            Intent intent1 = new Intent(context, Login2Activity.class);
            // NEW_TASK is required to start an activity from a receiver's Context, and CLEAR_TASK
            // drops the existing back stack so the earlier screens are not left behind the login
            // screen.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent1);

    }


}
