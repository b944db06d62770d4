/*
 * Keeps a process-wide registry of open activities in a static list, with isRun tracking whether
 * that list is non-empty, and starts the third-party SDKs. onCreate only creates the list and
 * stores the context, so initAllSDK has to be called separately before crash reporting, speech,
 * JPush push, JShare, Baidu Map, the notification channel or WeChat are usable. BaseActivity adds
 * each activity on creation and removes it in finish(). The removeALLActivity flag is shared state
 * that stops the per-activity removal from changing the list while removeALLActivity_ iterates
 * over it.
 */
package com.taldedor.ri.routinginspection.application;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.taldedor.ri.routinginspection.utils.VoiceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrira.base.BaseLibApp;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends BaseLibApp {

    /**
     * True once the list holds at least one activity; set back to false only by the remove methods
     * when the list becomes empty.
     */
    public static boolean isRun = false;
    public static Context context;

    /**
     * Created in onCreate, so the add and remove methods throw a NullPointerException if called
     * before it.
     */
    public static List<Activity> listActivity;
    /**
     * While true, removeActivity_ does nothing; without it, each finish() inside
     * removeALLActivity_ would remove from the list being iterated and throw
     * ConcurrentModificationException.
     */
    public static boolean removeALLActivity = false;

    private IWXAPI iwxapi;

    private final String APPID = "YOUR_WECHAT_APP_ID";

    public static String pushBundle;

    @Override
    public void onCreate() {
        super.onCreate();
        listActivity = new ArrayList<Activity>();
        context = this;
    }

    /**
     * The SDKs are initialized one after another; the channel is created before WeChat
     * registration, and nothing here catches a failing SDK.
     */
    public void initAllSDK() {
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //讯飞语音
        VoiceUtils.init(this, "YOUR_IFLYTEK_APP_ID");
		//极光推送
		JPushInterface.setDebugMode(false);    // 关闭调试日志
		JPushInterface.init(this);            // 初始化 JPush
		//极光分享
        JShareInterface.init(this);

        //百度地图
        SDKInitializer.initialize(getApplicationContext());

        //推送使用
        initChannel();

        //注册微信----
        initWX();
    }

    /**
     * Registers the app with WeChat now, and again whenever WeChat sends its refresh broadcast,
     * through a receiver that stays registered for the process.
     */
    private void initWX() {
        //通过WXAPIFactory工厂获取IWXApI的示例
        iwxapi = WXAPIFactory.createWXAPI(this, APPID, true);
        //将应用的当前及其注册到微信
        iwxapi.registerApp(APPID);

        //注册微信过程中 接收广播
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                iwxapi.registerApp(APPID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * 将activity添加到链表里面
     */
    public void addActivity_(Activity activity) {
        // Duplicates are ignored, so an activity appears at most once.
        if (listActivity.contains(activity) == false) {
            listActivity.add(activity);
        }
        if (listActivity != null && listActivity.size() > 0) {
            isRun = true;
        }
    }


    /**
     * 删除链表指定的activity
     */
    public void removeActivity_(Activity activity) {
        if (activity != null) {
            // During removeALLActivity_ this skips removal, because that method clears the whole
            // list itself afterwards.
            if (removeALLActivity == false) {
                if (listActivity.contains(activity)) {
                    listActivity.remove(activity);
                    // This finish() calls BaseActivity.finish(), which calls back into this
                    // method, but the activity is already out of the list, so contains() fails and
                    // the call ends there.
                    activity.finish();
                }
            }
        }
        if (listActivity != null && listActivity.size() == 0) {
            isRun = false;
        }
    }

    /**
     * 删除链表里面所有的activity
     */
    public void removeALLActivity_() {
        // Set before the loop so each finish() callback returns without touching the list, then
        // cleared and the list emptied in one step.
        removeALLActivity = true;
        for (Activity activity : listActivity) {
            activity.finish();
        }
        removeALLActivity = false;
        listActivity.clear();
        if (listActivity != null && listActivity.size() == 0) {
            isRun = false;
        }
    }


    public static long lastTime;
    public static long WAIT_TIME;

    private void initChannel() {
        // Notification channels and groups exist only from Android 8.0 (API 26), so older devices
        // skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup("MyGroupId", "自定义通知组");
                mNotificationManager.createNotificationChannelGroup(group);

                // Notifications posted to channel id "123456" get high importance, lights and
                // vibration, grouped under "MyGroupId".
                NotificationChannel mChannel = new NotificationChannel("123456", "自定义通知", NotificationManager.IMPORTANCE_HIGH);
                mChannel.setGroup("MyGroupId");
                mChannel.enableLights(true);//指示灯
                mChannel.enableVibration(true);//振动
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

}
