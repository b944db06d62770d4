/*
 * Shows an opening animation and then either sends the user to Login2Activity or logs in
 * automatically with the name and password stored in UserHelper. If no base URL is stored yet,
 * getCode first exchanges the credentials for a server code, and getUrl then turns that code into
 * the set of service URLs before loginActivty runs. Otherwise loginActivty runs directly. A
 * successful login saves session fields and opens a screen chosen by the returned role key, while
 * every failure path falls back to Login2Activity. The "push" string from the launch intent is
 * held in pushBundle and forwarded on each of these exits.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.ServerCodeBean;
import com.taldedor.ri.routinginspection.bean.UrlsInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.OkHttpUtil;
import com.taldedor.ri.routinginspection.view.OpeningStartAnimation;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.SPUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Created in doAnimation; its view is also used to post the delayed login step once the
     * animation finishes.
     */
    private OpeningStartAnimation openingStartAnimation;
    /**
     * The four credential fields are filled only inside the post-animation runnable in
     * doAnimation, so getCode, getUrl and loginActivty must not run before that runnable.
     */
    private String userName;
    private String pwd;
    private String openid;
    private String unionid;
    private Context context;
    /**
     * Milliseconds to wait after the animation ends before routing: 1000 when a stored name or
     * password is empty, 0 when both are present (set in initData).
     */
    private int delayMill;
    /**
     * Raw "push" extra from the launching intent, or null when there is none; it is passed along
     * to whichever screen is opened next.
     */
    private String pushBundle;

    @Override
    protected int getLayoutId() {
        LogUtils.d("open_receiver","SplashActivity");
        return R.layout.activity_splash;

    }

    @Override
    protected void initView() {
        context = this;
        // Read here, before initData starts the animation, so it is available to every exit path.
        pushBundle = getIntent().getStringExtra("push");


    }

    @Override
    protected void initData() {
        // Uses the same empty-name-or-password test as the routing step in doAnimation, so the
        // 1000 ms pause applies exactly when the user will be sent to the login screen.
        if (TextUtils.isEmpty(UserHelper.getName()) || TextUtils.isEmpty(UserHelper.getPwd())) {
            delayMill = 1000;
        } else {
            delayMill = 0;
        }
        doAnimation();
        MyApplication.isRun = true;
    }

    /**
     * First hop of the URL lookup: posts LoginName and LoginPwd as form fields and expects a
     * ServerCodeBean. On code 0 it continues to getUrl with the returned server code; otherwise it
     * shows a failure toast and opens Login2Activity.
     */
    private void getCode() {
        RequestBody requestBody = new FormBody.Builder()
                .add("LoginName", userName)
                .add("LoginPwd", pwd)
                .build();
        OkHttpUtil.OkHttpPost(SplashActivity.this,
                "https://server-config.example/api/V_ServerUrlInfo/GetServerUrlByUserInfoListByLogin",
                requestBody, new OkHttpUtil.OnDataFinish() {
            @Override
            public void OnSuccess(String result) {
                // Any exception in parsing or in reading getData() (for example malformed JSON or
                // a missing data object) ends in the catch below, which opens Login2Activity
                // without a toast.
                try {
                    Gson gson = new Gson();
                    ServerCodeBean serverCodeBean = gson.fromJson(result, ServerCodeBean.class);
                    // The server code is converted to text by string concatenation and stored
                    // before the response code is examined.
                    UserHelper.setServercode(serverCodeBean.getData().getServerCode() + "");
                    if (serverCodeBean.code == 0) {
                        // The cached Http.httpService and Http.retrofit are cleared before
                        // continuing, because the stored server settings have just changed.
                        Http.httpService = null;
                        Http.retrofit = null;
                        getUrl(serverCodeBean.getData().getServerCode());
                    } else {
                        startAcytivityWithBundle(context, Login2Activity.class, pushBundle);
                        Toast.makeText(SplashActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    startAcytivityWithBundle(context, Login2Activity.class, pushBundle);
                }

            }
        });
    }

    /**
     * Second hop: posts the server code and receives a list of entries, each with a UrlCode and a
     * UrlInfo. Each recognised code is stored through the matching UserHelper setter. Codes that
     * are not recognised are skipped, and if a code repeats, the later entry overwrites the
     * earlier one.
     */
    private void getUrl(String serverCode) {
        RequestBody requestBody = new FormBody.Builder()
                .add("ServerCode", serverCode)
                .build();
        OkHttpUtil.OkHttpPost(SplashActivity.this,
                "http://server-config.example/api/V_ServerUrlInfo/SelectServerUrlByServerCodeList",
                requestBody, new OkHttpUtil.OnDataFinish() {
            @Override
            public void OnSuccess(String result) {
                Gson gson = new Gson();
                UrlsInfoBean urlsInfoBean = gson.fromJson(result, UrlsInfoBean.class);
                if (urlsInfoBean.code == 0) {
                    // Example: data holding Code_ServerUrl and Code_ExamUrl entries sets the base
                    // and exam URLs and leaves the stored image and notice URLs as they were.
                    for (int i = 0; i < urlsInfoBean.getData().size(); i++) {
                        if (urlsInfoBean.getData().get(i).getUrlCode().equals("Code_ServerUrl")) {
                            UserHelper.setBaseUrl(urlsInfoBean.getData().get(i).getUrlInfo());
                        } else if (urlsInfoBean.getData().get(i).getUrlCode().equals("Code_JicUrl")) {
                            UserHelper.setImgUrl(urlsInfoBean.getData().get(i).getUrlInfo());
                        } else if (urlsInfoBean.getData().get(i).getUrlCode().equals("Code_NoticeUrl")) {
                            UserHelper.setNoticeUrl(urlsInfoBean.getData().get(i).getUrlInfo());
                        } else if (urlsInfoBean.getData().get(i).getUrlCode().equals("Code_ExamUrl")) {
                            UserHelper.setExamUrl(urlsInfoBean.getData().get(i).getUrlInfo());
                        }
                    }
                    // The Http cache is cleared again after the base URL has been stored, right
                    // before loginActivty calls Http.getHttpService().
                    Http.httpService = null;
                    Http.retrofit = null;

                    loginActivty();
                } else {
                    startAcytivityWithBundle(context, Login2Activity.class, pushBundle);
                    Toast.makeText(SplashActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Performs the login request on the io scheduler and delivers the result on the main thread. A
     * network or parse error goes to onError, and a non-zero code goes to the else branch of
     * onNext; both open Login2Activity.
     */
    private void loginActivty() {
        Http.getHttpService().login(userName, pwd, openid, unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        startAcytivityWithBundle(context, Login2Activity.class, pushBundle);
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        LogUtils.e("code", "" + bean.code);
                        // On success the crash reporter user id is set, and the role key, token,
                        // sid, unit id, ukey and eid are saved to UserHelper. The eid is also
                        // registered as the push alias with sequence 0.
                        if (bean.code == 0) {
                            CrashReport.setUserId(UserHelper.getName());
                            UserHelper.setRoleId(bean.getData().getKey());
                            UserHelper.setToken(bean.getData().getToken());
                            UserHelper.setSid(bean.getData().getSid());
                            UserHelper.setUnitId(bean.getData().getUnitId());
                            UserHelper.setUkey(bean.getData().getUkey());
                            bean.getData().getEid();
                            UserHelper.setEid(bean.data.getEid());
                            JPushInterface.setAlias(SplashActivity.this, 0, bean.getData().getEid());
                            // Routing by role key: A1001 goes to SocietyActivity, A1002 to
                            // TradeActivity, A1003 stores duty and goes to SupervisionActivity,
                            // and any other key goes to NinePlaceActivity. These intents set only
                            // "push" and never the "hasPush" flag that startAcytivityWithBundle
                            // adds.
                            switch (bean.getData().getKey()) {
                                case "A1001":
                                    startActivity(new Intent(SplashActivity.this, SocietyActivity.class)
                                            .putExtra("push", pushBundle));
                                    finish();
                                    break;
                                case "A1002":
                                    startActivity(new Intent(SplashActivity.this, TradeActivity.class)
                                            .putExtra("push", pushBundle));
                                    finish();
                                    break;
                                case "A1003":
                                    UserHelper.setDuty(bean.getData().duty);
                                    startActivity(new Intent(SplashActivity.this, SupervisionActivity.class)
                                            .putExtra("push", pushBundle));
                                    finish();
                                    break;
                                default:
                                    startActivity(new Intent(SplashActivity.this, NinePlaceActivity.class)
                                            .putExtra("push", pushBundle));
                                    finish();
                                    break;
                            }
                        } else {
                            // A rejected login clears the stored imei, token, sid, image URL and
                            // base URL but keeps the name and password. Because the base URL is
                            // now empty, the next launch goes through getCode and getUrl again
                            // before logging in.
                            UserHelper.setImei("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setImgUrl("");
                            UserHelper.setBaseUrl("");
                            startAcytivityWithBundle(context, Login2Activity.class, pushBundle);
                            Toast.makeText(SplashActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void pageJump() {
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if ((boolean) SPUtils.get(SplashActivity.this, "is_login", false)) {
                    startAcytivityWithBundle(context, MainActivity.class, pushBundle);
                } else {
                    startAcytivityWithBundle(context, Login2Activity.class, pushBundle);
                }
                finish();
            }
        }.start();
    }

    /**
     * Adds both the "push" extra and hasPush=true only when pushBundle is neither null nor empty,
     * then finishes the splash screen so it is not left on the back stack.
     */
    private void startAcytivityWithBundle(Context context, Class classes, String pushBundle) {
        Intent intent = new Intent(context, classes);
        if (!TextUtils.isEmpty(pushBundle)) {
            intent.putExtra("push", pushBundle);
            intent.putExtra("hasPush", true);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Builds and shows the opening animation with a 1000 ms interval. The finish callback performs
     * the actual routing after delayMill.
     */
    private void doAnimation() {
        // The SDKs are initialised here only when the ShowPermissions preference is true; when it
        // is false or unset, this call is skipped.
        boolean isShowPermissions = (boolean) SPUtils.get(this, "ShowPermissions", false);
        if (isShowPermissions) {
            MyApplication app = (MyApplication) getApplication();
            app.initAllSDK();
        }
        // 构建动画
        openingStartAnimation = new OpeningStartAnimation.Builder(this)
                .setAnimationInterval(1000)
                .setFinishCallback(new OpeningStartAnimation.Builder.OnFinishCallback() {
                    @Override
                    public void onFinished() {
                        openingStartAnimation.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The credentials are read at this moment rather than earlier, so
                                // the values used are the ones stored when the animation ends.
                                userName = UserHelper.getName();
                                pwd = UserHelper.getPwd();
                                openid = UserHelper.getOpenid();
                                unionid = UserHelper.getUnionid();
                                if (TextUtils.isEmpty(UserHelper.getName())
                                        || TextUtils.isEmpty(UserHelper.getPwd())) {
                                    startAcytivityWithBundle(context, Login2Activity.class, pushBundle);
                                } else {
                                    // An empty stored base URL means the service URLs are unknown,
                                    // so they are resolved through getCode first; otherwise the
                                    // existing URLs are used to log in at once.
                                    if (TextUtil.isEmpty(UserHelper.getBaseUrl())) {
                                        getCode();
                                    } else {
                                        loginActivty();
                                    }

                                }

                            }
                        }, delayMill);
                    }
                }).create();
        openingStartAnimation.show(this);
    }
}
