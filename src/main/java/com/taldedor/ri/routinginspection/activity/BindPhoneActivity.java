/*
 * Signs a user in with phone and password, linking the openid and unionid received in the intent.
 * After local checks and privacy consent, it first asks a portal for the user's server code, then
 * for that server's URL list. It stores those URLs and clears the cached Http instances, then
 * calls login. A successful login stores the session in UserHelper, remembers or clears the
 * credentials, sets a push alias, posts "loginFinish" on RxBus and opens a home screen chosen by
 * role key. A non-zero code at any of the three steps shows a login-failed toast.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.ServerCodeBean;
import com.taldedor.ri.routinginspection.bean.UrlsInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AESUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.OkHttpUtil;
import com.taldedor.ri.routinginspection.utils.RxBus;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.calrira.util.SPUtils;

import okhttp3.FormBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhoneActivity extends BaseActivity {

    /**
     * Self reference used as the Context for toasts, intents and the HTTP helper inside anonymous
     * callbacks.
     */
    private BindPhoneActivity activity;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPass;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.checkbox_rember_psw)
    CheckBox checkbox_rember_psw;
    @BindView(R.id.cb_privacy)
    CheckBox cb_privacy;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    private String unionid;
    /**
     * Both ids come from the launching screen's "openid" and "unionid" extras and are sent with
     * the server-code request and with the login call.
     */
    private String wxOpenid;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        activity = this;
        wxOpenid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
        // Remember-password defaults to checked when nothing has been stored under "remberpwd"
        // yet.
        if ((Boolean) SPUtils.get(this, "remberpwd", true)){
            checkbox_rember_psw.setChecked(true);
        }else{ checkbox_rember_psw.setChecked(false);}
    }

    @Override
    protected void initData() {
        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field validation runs before the consent check, so an invalid form shows its own
                // message even when privacy is unchecked.
                if (checkParameter()) {
                    if (cb_privacy.isChecked()){
                        getCode();
                    }else {
                        ToastUtils.showLongToast(activity,"请先同意隐私政策声明");
                    }

                }
            }
        });
    }

    /**
     * Filled by checkParameter() and read later by getCode() and loginActivty(), so the trimmed
     * values that passed validation are the ones sent.
     */
    private String pwd, userName;

    @OnClick(R.id.tv_privacy)
    public void privacy(){
        startActivity(new Intent(activity, PrivacyActivity.class));
    }
    @OnClick(R.id.tv_forget_password)
    public void forgetPWD(){
        startActivity(new Intent(activity, FindPassWordActivity.class));
    }
    /**
     * Stops at the first failed rule and shows its message. Both fields must be non-empty after
     * trimming, the phone exactly 11 characters starting with "1", and the password 6 to 18
     * characters. For example, "12345678901" with "abc123" passes, "22345678901" fails the phone
     * rule, and "abc12" fails the length rule.
     */
    private boolean checkParameter() {
        userName = etPhone.getText().toString().trim();
        pwd = etPass.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if (userName.length() == 11 && userName.startsWith("1")) {

        } else {
            ToastUtils.showToast(activity, "请输入正确手机号");
            return false;
        }

        if (pwd.length() < 6 || pwd.length() > 18) {
            Toast.makeText(activity, "密码必须为6-18个字符", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
    private void getCode() {
        // Only this request carries the encrypted password; loginActivty() passes pwd to the login
        // call as typed.
        String password = AESUtils.encryptJava(pwd, "YOUR_AES_KEY_16B");
        FormBody body = new FormBody.Builder()
                .add("LoginName", userName)
                .add("LoginPwd", password)
                .add("WX_OpenID",wxOpenid)
                .add("WX_UnionID",unionid)
                .build();
        OkHttpUtil.OkHttpPost(activity, "https://portal.example/api/V_ServerUrlInfo/GetServerUrlByUserInfoListByLogin", body, new OkHttpUtil.OnDataFinish() {
            @Override
            public void OnSuccess(String json) {


                // Parsing sits in a try block, so malformed JSON or missing data hides the
                // progress dialog and shows the login-failed toast instead of throwing.
                try {
                    ServerCodeBean bean = new Gson().fromJson(json, ServerCodeBean.class);
                    Log.e("极光id",JPushInterface.getRegistrationID(activity));
                    // The server code is saved before the code check, so it is stored even when
                    // the response reports failure.
                    UserHelper.setServercode(bean.getData().getServerCode()+"");
                    if (bean.code == 0) {
                        // Cleared here and again once getUrl() has stored the new URLs, just
                        // before loginActivty() calls Http.getHttpService().
                        Http.httpService = null;
                        Http.retrofit = null;
                        getUrl(bean.getData().getServerCode());
                    } else {
                        dismissProgressDialog();
                        Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    private void getUrl(String ServerCode) {
        FormBody body = new FormBody.Builder()
                .add("ServerCode", ServerCode)
                .build();
        OkHttpUtil.OkHttpPost(activity, "http://portal.example/api/V_ServerUrlInfo/SelectServerUrlByServerCodeList", body, new OkHttpUtil.OnDataFinish() {
            @Override
            public void OnSuccess(String json) {

                UrlsInfoBean bean = new Gson().fromJson(json, UrlsInfoBean.class);
                if (bean.code == 0) {
                    // Each entry is matched by its UrlCode: the server, image, notice and exam
                    // URLs are stored, and unknown codes are skipped. If a code repeats, the last
                    // entry wins.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i).getUrlCode().equals("Code_ServerUrl") ) {
                            UserHelper.setBaseUrl(bean.getData().get(i).getUrlInfo());
                        }else if (bean.getData().get(i).getUrlCode().equals("Code_JicUrl")){
                            UserHelper.setImgUrl(bean.getData().get(i).getUrlInfo());
                        }else if (bean.getData().get(i).getUrlCode().equals("Code_NoticeUrl")){
                            UserHelper.setNoticeUrl(bean.getData().get(i).getUrlInfo());

                        }else if (bean.getData().get(i).getUrlCode().equals("Code_ExamUrl")){
                            UserHelper.setExamUrl(bean.getData().get(i).getUrlInfo());
                        }
                    }
                    Http.httpService = null;
                    Http.retrofit = null;
                    // Runs after the URLs are stored and the cached Http instances are cleared.
                    loginActivty();
                } else {
                    dismissProgressDialog();
                    Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void loginActivty() {
        UserHelper.getBaseUrl();
        Http.getHttpService().login(userName,pwd,wxOpenid,unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed login request clears the stored session and URLs and cancels
                        // the dialog, but shows no toast.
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
                    public void onNext(LoginBean bean) {
                        // Push is resumed on any response, whatever its code.
                        JPushInterface.resumePush(getApplicationContext());
                        LogUtils.e("code", bean.code + "");
                        if (bean.code == 0) {
                            // When remember is checked, the flag and the credentials with both ids
                            // are saved. Otherwise the flag is stored as false and saved
                            // credentials are cleared. The flag sets the checkbox default in
                            // initView().
                            if (checkbox_rember_psw.isChecked()) {
                                SPUtils.put(activity, "remberpwd", true);
                                UserHelper.setNameAndPwd(userName, pwd,wxOpenid,unionid);

                            } else {
                                SPUtils.put(activity, "remberpwd", false);
                                UserHelper.clearNameAndPwd();

                            }
                            CrashReport.setUserId(UserHelper.getName());
                            UserHelper.setUnitId(bean.getData().getUnitId());
                            UserHelper.setRoleId(bean.getData().getKey());
                            UserHelper.setToken(bean.getData().getToken());
                            UserHelper.setSid(bean.getData().getSid());
                            // Only role key "A1001" has a ukey stored.
                            if (bean.getData().getKey().equals("A1001")){
                                UserHelper.setUkey(bean.getData().getUkey());
                            }
                            UserHelper.setEid(bean.data.getEid());

                            // The Eid just stored also becomes the push alias.
                            JPushInterface.setAlias(activity, 0, bean.data.getEid());
                            // Posted on RxBus before navigation, so subscribers learn that login
                            // finished.
                            RxBus.getDefault().post("loginFinish");
                            // The role key picks the home screen: "A1001" opens SocietyActivity,
                            // "A1002" opens TradeActivity, and "A1003" stores duty first and opens
                            // SupervisionActivity. Any other key opens NinePlaceActivity. Every
                            // branch sets Login2Activity.finishTag to false and finishes this
                            // screen.
                            switch (bean.getData().getKey()) {
                                case "A1001":

                                    startActivity(new Intent(activity, SocietyActivity.class));
                                    Login2Activity.finishTag = false;
                                    finish();



                                    break;
                                case "A1002":
                                    startActivity(new Intent(activity, TradeActivity.class));
                                    Login2Activity.finishTag = false;
                                    finish();
                                    break;
                                case "A1003":
                                    UserHelper.setDuty(bean.getData().duty);
                                    startActivity(new Intent(activity, SupervisionActivity.class));
                                    Login2Activity.finishTag = false;
                                    finish();

                                    break;
                                default:
                                    startActivity(new Intent(activity, NinePlaceActivity.class));
                                    Login2Activity.finishTag = false;
                                    finish();
                                    break;
                            }
                        }else {
                            // A non-zero login code clears the same session fields as onError, and
                            // also hides the progress dialog and shows a toast.
                            dismissProgressDialog();
                            UserHelper.setImei("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setImgUrl("");
                            UserHelper.setBaseUrl("");
                            UserHelper.setUkey("");
                            Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();

                        }
                    }
                });
    }
}
