/*
 * Handles JPush broadcasts by dispatching on the intent action. A custom message is forwarded as a
 * package-local broadcast, and when its extras carry code "100" every live main-screen activity is
 * asked to refresh its message count. Opening a notification stores the parsed extras in
 * Constants.pushBean. A running app is then routed to the screen for the stored role id; if the
 * app is not running, it logs in again with the saved credentials and routes by the role the
 * server returns. Other actions are only logged.
 */
package com.taldedor.ri.routinginspection.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.activity.Login2Activity;
import com.taldedor.ri.routinginspection.activity.NinePlaceActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.bean.Constants;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PushBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.Rom;
import com.tencent.bugly.crashreport.CrashReport;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.GsonUtils;

import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG";
    /**
     * Fetched lazily on the first broadcast and kept for later broadcasts handled by this receiver
     * instance.
     */
    private   NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The extras bundle is read up front, and each branch below pulls different JPush keys
        // from it.
        Bundle bundle = intent.getExtras();


        // The registration id is only logged, not stored.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.d("rid","[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            // The raw message text is sent again under the LockScreenMsgReceiver action with the
            // key push, limited to this app's package.
            Intent intent1 = new Intent();
            intent1.setPackage(AppUtils.getPackageName(context));
            intent1.setAction("com.taldedor.ri.routinginspection.receiver.LockScreenMsgReceiver");
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("push", bundle.getString(JPushInterface.EXTRA_MESSAGE));
            context.sendBroadcast(intent1);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // The extras are parsed as JSON; malformed text or a missing code key throws a
            // JSONException, which the empty catch swallows, so the refresh is simply skipped.
            if (!TextUtil.isEmpty(extras)) {
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    String code = jsonObject.getString("code");
                    if (code.equals("100")) {
                        // Each screen's static instance field is checked on its own, so every
                        // screen whose field is set gets refreshed and null ones are passed over.
                        if (SocietyActivity.societyActivity != null) {
                            SocietyActivity.societyActivity.getMsgNum();
                        }
                        if (TradeActivity.tradeActivity != null) {
                            TradeActivity.tradeActivity.getMsgNum();
                        }
                        if (NinePlaceActivity.ninePlaceActivity != null) {
                            NinePlaceActivity.ninePlaceActivity.getMsgNum();
                        }
                        if (SupervisionActivity.supervisionActivity != null) {
                            SupervisionActivity.supervisionActivity.getMsgNum();
                        }
                    }
                } catch (Exception e) {

                }
            }

        }  else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification id is read only for logging, and receivingNotification likewise
            // only logs.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            receivingNotification(context,bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.d("open_receiver","dakai");
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(extras)) {
                // Constants.pushBean is set before the EMUI/OPPO return below, so it is stored on
                // those devices as well.
                Constants.pushBean = GsonUtils.fromJson(extras, PushBean.class);
                //EMUI 和 OPPO 机型不在此处跳转
                if (Rom.isEmui()||Rom.isOppo()){
                    return;
                }
                // When the app is running, the role id saved at the last login picks the screen:
                // for example "A1002" opens TradeActivity, and an unlisted value such as "A1004"
                // falls to the default and opens NinePlaceActivity.
                if (AppUtils.isAppRun(context)){
                    String roleId = UserHelper.getRoleId();
                    switch (roleId) {
                        case "A1003": {
                            //监管员
                            Intent intent1 = new Intent();
                            intent1.setClass(context, SupervisionActivity.class);
                            // NEW_TASK is needed to start an activity from a receiver's
                            // non-Activity context; CLEAR_TOP finishes any activities above an
                            // existing instance of the target in its task.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;
                        case "A1001": {
                            Intent intent1 = new Intent();
                            intent1.setClass(context, SocietyActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;
                        case "A1002": {
                        Intent intent1 = new Intent();
                        intent1.setClass(context, TradeActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        }

                        break;
                        default: {
                            //默认
                        Intent intent1 = new Intent();
                        intent1.setClass(context, NinePlaceActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        }
                            break;

                    }
                }else {
                    //如果程序没有在运行,重新登录
                    login(context);

                }

            }

        } else {
            // Any other JPush action is only logged by name.
            LogUtils.d(TAG, intent.getAction());
        }
    }


    /**
     * Logs in again with the name, password, openid and unionid saved in UserHelper; the request
     * runs on the io scheduler and its result is handled on the main thread.
     */
    private void login(Context context) {
        //重新登录
        String phone = UserHelper.getName();
        String pwd = UserHelper.getPwd();
        String openId = UserHelper.getOpenid();
        String unionid = UserHelper.getUnionid();

        Http.getHttpService()
                .login(phone, pwd, openId, unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // An error from the request or its parsing sends the user to the login
                        // screen instead of a role screen.
                        context.startActivity(new Intent(context, Login2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        LogUtils.e("code", loginBean.code + "");
                        // On code 0 the crash-report user id is set to the saved name, the session
                        // values and eid are written to UserHelper, and the eid becomes the JPush
                        // alias, all before any screen is started.
                        if (loginBean.code == 0) {
                            CrashReport.setUserId(UserHelper.getName());
                            UserHelper.setRoleId(loginBean.getData().getKey());
                            UserHelper.setToken(loginBean.getData().getToken());
                            UserHelper.setSid(loginBean.getData().getSid());
                            UserHelper.setUnitId(loginBean.getData().getUnitId());
                            UserHelper.setUkey(loginBean.getData().getUkey());
                            String eid = loginBean.getData().getEid();
                            UserHelper.setEid(loginBean.data.getEid());
                            JPushInterface.setAlias(context, 0, loginBean.getData().getEid());
                            String roleId = loginBean.getData().getKey();

                            // Routing uses the role key the server just returned, not the stored
                            // one, and only "A1003" also saves the duty value before opening
                            // SupervisionActivity.
                            switch (roleId) {
                                case "A1003": {
                                    //监管员
                                    UserHelper.setDuty(loginBean.getData().duty);
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, SupervisionActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                break;
                                case "A1001": {
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, SocietyActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                break;
                                case "A1002": {
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, TradeActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }

                                break;
                                default: {
                                    //默认
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, NinePlaceActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                break;
                            }
                        } else {
                            UserHelper.setImei("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setImgUrl("");
                            UserHelper.setBaseUrl("");
                            Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
                        }


                    }
                });


    }

    /**
     * Only logs the notification's title, alert text and extras; it posts nothing and changes no
     * state.
     */
    private void receivingNotification(Context context, Bundle bundle) {
        LogUtils.d(TAG, " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        LogUtils.d(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        LogUtils.d(TAG, "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }



}
