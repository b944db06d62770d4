// Stand-in for the JPush push SDK's JPushInterface (the SDK is not served by any reachable registry,
// and its push service cannot be reached from here). It keeps the alias, the push switch and a
// locally made registration id in SharedPreferences, so the app's login/logout code runs.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_STOPPED = "stopped";

    // 广播 action：清单里接收者登记的 action；extra 名称为本地约定
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.api.EXTRA_REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.api.EXTRA_MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.api.EXTRA_EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.api.EXTRA_NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.api.EXTRA_NOTIFICATION_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.api.EXTRA_ALERT";

    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * 初始化：第一次调用时在本机生成注册 id 并保存，然后把注册结果广播给本应用的接收者。
     */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        String regId = sp.getString(KEY_REGISTRATION_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_REGISTRATION_ID, regId).apply();
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, regId);
        context.sendBroadcast(intent);
        if (debugMode) {
            Log.d(TAG, "init, registration id " + regId);
        }
    }

    /** 注册 id；init 之前为空串 */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * The alias is only saved in local preferences and no result follows, unlike the real JPush
     * SDK, which registers it with the push server and reports the outcome to the app's receiver
     * asynchronously.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        if (debugMode) {
            Log.d(TAG, "setAlias #" + sequence + ": " + alias);
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        if (debugMode) {
            Log.d(TAG, "deleteAlias #" + sequence);
        }
    }

    /**
     * Only writes a flag to preferences, unlike the real JPush SDK, which restarts a stopped push
     * service.
     */
    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /** 通知点击上报：没有推送服务可上报，只写日志 */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
        Log.i(TAG, "notification opened: " + msgId + " (sdk " + whichPushSdk + ")");
    }
}
