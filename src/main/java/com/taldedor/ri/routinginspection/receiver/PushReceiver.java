/*
 * Receives JPush callbacks by extending JPushMessageReceiver. onMessage forwards each custom
 * message's text as a package-local LockScreenMsgReceiver broadcast. When that text is itself JSON
 * with code "100", every live main-screen activity is asked to refresh its message count. Opening
 * a notification is handed straight to the superclass. A private login helper signs in again with
 * the credentials saved in UserHelper and opens the screen that matches the returned role.
 */
package com.taldedor.ri.routinginspection.receiver;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.taldedor.ri.routinginspection.activity.Login2Activity;
import com.taldedor.ri.routinginspection.activity.NinePlaceActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.calrira.timeselector.TextUtil;

import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The superclass handler runs first, and only then is the message forwarded and checked
        // here.
        super.onMessage(context, customMessage);

        Intent intent1 = new Intent();
        intent1.setPackage(AppUtils.getPackageName(context));
        intent1.setAction("com.taldedor.ri.routinginspection.receiver.LockScreenMsgReceiver");
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message text goes out under the key push, and setPackage limits delivery to this
        // app.
        intent1.putExtra("push", customMessage.message);
        context.sendBroadcast(intent1);
        String message = customMessage.message;
        if (!TextUtil.isEmpty(message)) {
            try {
                // Unlike the extras check in PushMessageReceiver, the message body itself is
                // parsed here; text that is not a JSON object or has no code key throws, and the
                // empty catch drops it.
                JSONObject jsonObject = new JSONObject(message);
                String code = jsonObject.getString("code");
                    if (code.equals("100")) {
                        // Each non-null static activity reference is refreshed on its own; for
                        // example, with only TradeActivity alive, a code "100" message refreshes
                        // just that screen.
                        if (SocietyActivity.societyActivity!=null) {
                            SocietyActivity.societyActivity.getMsgNum();
                        }
                        if (TradeActivity.tradeActivity!=null) {
                            TradeActivity.tradeActivity.getMsgNum();
                        }
                        if (NinePlaceActivity.ninePlaceActivity!=null) {
                            NinePlaceActivity.ninePlaceActivity.getMsgNum();
                        }
                        if (SupervisionActivity.supervisionActivity!=null) {
                            SupervisionActivity.supervisionActivity.getMsgNum();
                        }
                    }
                }catch (Exception e){

                }
            }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Only the superclass behaviour runs here, and no screen is opened.
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    /**
     * Signs in again on the io scheduler with the saved name, password, openid and unionid, and
     * handles the result on the main thread.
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
                        Intent intent1 = new Intent();
                        intent1.setClass(context, Login2Activity.class);
                        // On error the login screen is opened; NEW_TASK is needed because the
                        // context is not an Activity, and CLEAR_TOP finishes any activities above
                        // an existing login screen.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);

                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        LogUtils.e("code", loginBean.code + "");
                        // Code 0 sets the crash-report user id, stores the role id, token, sid,
                        // unit id, ukey and eid in UserHelper, and sets the eid as the JPush
                        // alias, then routes by the returned key.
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

                            // For example, key "A1001" opens SocietyActivity, "A1003" also saves
                            // duty and opens SupervisionActivity, and an unlisted key such as
                            // "B2000" opens NinePlaceActivity.
                            switch (roleId) {
                                case "A1003": {
                                    //监管员
                                    UserHelper.setDuty(loginBean.getData().duty);
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, SupervisionActivity.class);
                                    // CLEAR_TOP finishes any activities above an existing instance
                                    // of the target in its task.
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


}
