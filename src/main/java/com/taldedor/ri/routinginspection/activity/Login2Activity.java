/*
 * Runs the login screen, which finds the user's server before it authenticates. A login click
 * checks the input and needs the privacy box ticked. It then either sends the credentials to the
 * lookup service (getCode) when no base URL is stored, or logs in at once. getCode returns a
 * server code, getUrl turns that code into the base, image, notice and exam URLs kept in
 * UserHelper, and loginActivty calls the login API through Http and opens a screen chosen by the
 * role key. A WeChat authorization result comes in as a JSON string on RxBus and starts getCode
 * again with the openid and unionid. userName, pwd, wxOpenid and unionid are shared fields:
 * checkParameter and the RxBus handler fill them, and both network steps read them.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.ServerCodeBean;
import com.taldedor.ri.routinginspection.bean.UrlsInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AESUtils;
import com.taldedor.ri.routinginspection.utils.ImageCode;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.OkHttpUtil;
import com.taldedor.ri.routinginspection.utils.RxBus;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.SPUtils;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Login2Activity extends BaseActivity {

    private static final int REQUEST_CODE_SCAN = 0;

    @BindView(R.id.tv_login)
    TextView login;

    @BindView(R.id.et_username)
    TextView et_username;

    @BindView(R.id.et_password)
    TextView etPwd;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.checkbox_rember_psw)
    CheckBox checkbox_rember_psw;

    @BindView(R.id.cb_privacy)
    CheckBox cb_privacy;
    @BindView(R.id.image_code)
    ImageView imageCode;

    @BindView(R.id.tv_privacy)
    TextView tv_privacy;

    @BindView(R.id.image_wechat)
    ImageView imageWechat;

    /**
     * Filled by checkParameter and read by getCode and loginActivty instead of the views. On the
     * WeChat path they keep their last values, which are empty if no password login was tried.
     */
    private String userName = "";
    private String pwd = "";
    /**
     * Set from the RxBus WeChat payload and sent with every lookup and login. It stays empty for a
     * password login unless a WeChat result came in earlier.
     */
    private String wxOpenid = "";
    private String unionid = "";
    /**
     * Kept so onDestroy can stop the RxBus subscription.
     */
    private Subscription rxSubscription;

    @Override
    protected void initView() {
        // The remember-password setting defaults to true, so the box starts checked on first
        // launch.
        if ((boolean) SPUtils.get(this, "remberpwd",
                true)) {
            checkbox_rember_psw.setChecked(true);
        } else {
            checkbox_rember_psw.setChecked(false);
        }

        // Clears any rank stored by an earlier session before a new login.
        cleanUserHelper();

        // Shows the consent dialog until the user has agreed once.
        permissionIntroduceDialog();
        // Draws a fresh image code; tapping the image draws another.
        imageCode.setImageBitmap(ImageCode.getInstance().createBitmap());


    }

    private void cleanUserHelper() {
        UserHelper.setRank("");
    }

    void call() {

    }

    @Override
    protected void initData() {
        // Listens for String events on the shared RxBus while the activity lives. "loginFinish"
        // closes this screen, and any other string is parsed as WeChat authorization JSON.
        rxSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                if (s.equals("loginFinish")) {
                    finish();
                } else {
                    try {
                        // getString throws JSONException when a key is absent, so a payload
                        // without openid, access_token, refresh_token or scope is only logged.
                        // unionid uses optString and becomes empty when absent.
                        JSONObject json = new JSONObject(s);
                        String openid = json.getString("openid");
                        json.getString("access_token");
                        json.getString("refresh_token");
                        json.getString("scope");
                        unionid = json.optString("unionid");//微信统一id
                        Login2Activity.this.wxOpenid = openid;
                        // The WeChat path skips checkParameter and the privacy check and goes
                        // straight to the server lookup.
                        getCode();


                    } catch (JSONException e) {
                        LogUtils.e("JSONException", e.getMessage());
                    }
                }
            }
        });


    }

    /**
     * 登陆
     */
    @OnClick(R.id.tv_login)
    public void login() {
        // checkParameter also copies the trimmed inputs into userName and pwd, which the network
        // steps then use.
        if (checkParameter()) {
            if (cb_privacy.isChecked()) {
                showLoginProgressDialog();
                // With no stored base URL the server must first be found from the credentials.
                // Failed logins clear the base URL, so the next attempt goes back through getCode.
                if (TextUtil.isEmpty(UserHelper.getBaseUrl()))
                    getCode();
                else loginActivty();

            } else
                ToastUtils.showLongToast(this, "请先同意隐私政策声明");


        }

    }

    @OnClick(R.id.image_code)
    public void onClickImageCode() {
        imageCode.setImageBitmap(ImageCode.getInstance().createBitmap());
    }
    @OnClick(R.id.tv_privacy)
    public void privacy() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    /**
     * First network step: posts the login name, the encrypted password and any WeChat ids to the
     * lookup service, then acts on the returned code.
     */
    private void getCode() {
        // The password is AES-encrypted before it is posted.
        String password = AESUtils.encryptJava(pwd, "YOUR_AES_KEY_16B");

        OkHttpUtil.OkHttpPost(this, "https://login.example/api/V_ServerUrlInfo/GetServerUrlByUserInfoListByLogin", new FormBody.Builder().
                add("LoginName", userName).add("LoginPwd", password).
                add("WX_OpenID", wxOpenid).add("WX_UnionID", unionid).
                build(), new OkHttpUtil.OnDataFinish() {
            @Override
            public void OnSuccess(String string) {
                LogUtils.e("getcoderesult", "---" + string + "---");
                try {
                    final ServerCodeBean serverCodeBean = new Gson().fromJson(string, ServerCodeBean.class);
                    LogUtils.e("极光id", JPushInterface.getRegistrationID(Login2Activity.this));
                    // Code 0 stores the server code, clears the cached Http objects and fetches
                    // that server's URLs. Code 604 opens BindPhoneActivity with both WeChat ids.
                    // Any other code shows the server's message.
                    if (serverCodeBean.code == 0) {
                        UserHelper.setServercode("" + serverCodeBean.getData().getServerCode());
                        // 将地址设置为空，使调用重新访问成功后初始化
                        Http.httpService = null;
                        Http.retrofit = null;
                        getUrl(serverCodeBean.getData().getServerCode());
                    } else if (serverCodeBean.code == 604) {
                        dismissProgressDialog();
                        Intent intent = new Intent(Login2Activity.this, BindPhoneActivity.class);
                        intent.putExtra("openid", wxOpenid);
                        intent.putExtra("unionid", unionid);
                        startActivity(intent);
                    } else {
                        dismissProgressDialog();
                        Toast.makeText(Login2Activity.this, "" + serverCodeBean.msg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    Toast.makeText(Login2Activity.this, "登录失败，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Second step: fetches the URL list for a server code and stores each entry by its UrlCode.
     * Entries with other codes are ignored. A code absent from the list leaves that UserHelper
     * value untouched.
     */
    private void getUrl(String serverCode) {
        OkHttpUtil.OkHttpPost(this,
                "http://login.example/api/V_ServerUrlInfo/SelectServerUrlByServerCodeList",
                new FormBody.Builder().add("ServerCode", serverCode).build(),
                new OkHttpUtil.OnDataFinish() {
                    @Override
                    public void OnSuccess(String string) {
                        LogUtils.e("geturlresult", "---" + string + "---");
                        UrlsInfoBean urlsInfoBean = new Gson().fromJson(string, UrlsInfoBean.class);
                        if (urlsInfoBean.code == 0) {
                            for (int i = 0; i < urlsInfoBean.getData().size(); i++) {
                                // If two entries share a code, the later one wins, because each
                                // match overwrites the stored value.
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
                            // 将地址设置为空，使调用重新访问成功后初始化
                            Http.httpService = null;
                            Http.retrofit = null;

                            // Login starts only after every entry in the list has been stored.
                            loginActivty();
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(Login2Activity.this, "" + urlsInfoBean.getMsg(), Toast.LENGTH_LONG).show();
                        }


                    }
                });

    }

    /**
     * 验证输入的参数
     */
    private boolean checkParameter() {


        // Trimming means leading and trailing spaces are never part of the stored or sent values.
        userName = et_username.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        etCode.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return false;
        }

        // The length is counted after trimming: "abc12" (5 chars) fails, "abc123" (6) passes, and
        // 19 chars fails. Each failing check shows one toast and returns false at once.
        if (pwd.length() < 6 || pwd.length() > 18) {
            Toast.makeText(this, "密码必须为6-18个字符", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * 登陆请求网络
     */
    private void loginActivty() {
        // Final step: calls the login API on an IO thread and handles the result on the main
        // thread. On success it stores the session ids and opens the home screen for the role key.
        UserHelper.getBaseUrl();
        Http.getHttpService().login(userName, pwd, wxOpenid, unionid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<LoginBean>() {

                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A transport error clears the token, sid, URLs and ukey, which forces a
                        // fresh server lookup on the next try.
                        UserHelper.setImei("");
                        UserHelper.setToken("");
                        UserHelper.setSid("");
                        UserHelper.setImgUrl("");
                        UserHelper.setBaseUrl("");
                        UserHelper.setUkey("");
                        dialog.cancel();
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Push is resumed on every response, whether or not the login succeeded.
                        JPushInterface.resumePush(getApplicationContext());
                        if (loginBean.code == 0) {
                            // The checkbox state is saved so initView can restore it. Only a
                            // checked box keeps the name, password and WeChat ids in UserHelper.
                            if (checkbox_rember_psw.isChecked()) {
                                SPUtils.put(Login2Activity.this, "remberpwd", true);
                                UserHelper.setNameAndPwd(userName, pwd, wxOpenid, unionid);

                            } else {
                                SPUtils.put(Login2Activity.this, "remberpwd", false);
                                UserHelper.clearNameAndPwd();
                            }
                            CrashReport.setUserId(userName);
                            UserHelper.setUnitId(loginBean.getData().getUnitId());
                            UserHelper.setRoleId(loginBean.getData().getKey());
                            UserHelper.setToken(loginBean.getData().getToken());
                            UserHelper.setSid(loginBean.getData().getSid());
                            // Only role key A1001 stores a ukey.
                            if (loginBean.getData().getKey().equals("A1001")) {
                                UserHelper.setUkey(loginBean.getData().getUkey());
                            }
                            LogUtils.e("key", loginBean.getData().getKey());
                            UserHelper.setEid(loginBean.data.getEid());
                            // Binds the push alias to the eid; 0 is the sequence number passed to
                            // JPush.
                            JPushInterface.setAlias(Login2Activity.this, 0,
                                    loginBean.data.getEid());
                            // Each branch opens the screen for its role key, clears finishTag so
                            // finish leaves MyApplication.isRun unchanged, and closes this screen.
                            // Unknown keys go to NinePlaceActivity.
                            switch (loginBean.getData().getKey()) {
                                case "A1003"://监管
                                    UserHelper.setDuty(loginBean.getData().duty);
                                    startActivity(new Intent(Login2Activity.this, SupervisionActivity.class));
                                    finishTag = false;
                                    finish();
                                    break;
                                case "A1001"://社会
                                    startActivity(new Intent(Login2Activity.this, SocietyActivity.class));
                                    finishTag = false;
                                    finish();
                                    break;
                                case "A1002"://行业
                                    startActivity(new Intent(Login2Activity.this, TradeActivity.class));
                                    finishTag = false;
                                    finish();
                                    break;
                                default:
                                    startActivity(new Intent(Login2Activity.this, NinePlaceActivity.class));
                                    finishTag = false;
                                    finish();
                            }

                        } else {
                            // A non-zero code clears the same session values as onError and shows
                            // the server's message.
                            dismissProgressDialog();
                            UserHelper.setImei("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setImgUrl("");
                            UserHelper.setBaseUrl("");
                            UserHelper.setUkey("");
                            Toast.makeText(Login2Activity.this, "" + loginBean.msg, Toast.LENGTH_LONG).show();
                        }
                    }

                });


    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPWD() {
        startActivity(new Intent(this, FindPassWordActivity.class));
    }

    @OnClick(R.id.image_wechat)
    public void getWechatCode() {

        // Requests WeChat authorization with user-info scope. The RxBus handler in initData is the
        // path that takes an openid/unionid JSON and continues the login.
        String APP_ID = "YOUR_WECHAT_APP_ID";

        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Static, so it is shared by all instances. When false, finish closes the screen without
     * marking the app as not running.
     */
    public static boolean finishTag = true;//登录成功后finish，不改变MyApplication.isRun

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;

    }

    /**
     * Adds action_B to the finish filter, so a broadcast with that action also reaches mRecevier.
     */
    @Override
    protected void registerFinishReciver() {
        super.registerFinishReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_B");
        registerReceiver(mRecevier, intentFilter);
    }

    /**
     * Shows the consent dialog again on return, for example after PrivacyActivity, if consent is
     * still not given.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        permissionIntroduceDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops RxBus delivery so events no longer reach a destroyed activity.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. "View" opens the policy,
     * "Refuse" finishes this screen, and "Agree" starts all SDKs through MyApplication and stores
     * ShowPermissions so the dialog is not shown again.
     */
    private void permissionIntroduceDialog() {
        if (!(boolean) SPUtils.get(this, "ShowPermissions",
                false)) {
            new AlertDialog.Builder(Login2Activity.this).setCancelable(false).setMessage("您需要阅读并同意隐私政策，才可继续使用本应用。").setPositiveButton(
                    "去查看", new

                            DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Login2Activity.this, PrivacyActivity.class));
                        }
                    }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).setNeutralButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((MyApplication) getApplication()).initAllSDK();
                    SPUtils.put(Login2Activity.this, "ShowPermissions",
                            true);
                    dialog.dismiss();
                }
            }).show();
        }

    }
    /**
     * Every finish calls removeActivity. MyApplication.isRun is set false unless a successful
     * login cleared finishTag.
     */
    @Override
    public void finish() {
        if (finishTag) {
            MyApplication.isRun = false;
        }
        removeActivity();
        super.finish();
    }

}
