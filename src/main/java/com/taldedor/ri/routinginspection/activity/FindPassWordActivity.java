/*
 * Runs a two-step phone verification before a password change. onClickGetCode checks the phone,
 * and getCode posts it; when the reply has code 0, getCode stores the returned taskId, disables
 * the get-code control and starts a 60-second countdown. btn_next needs that taskId and an entered
 * code and posts both for checking. On code 0 it stops the timer, opens UpdatePassWordActivity
 * with phone, taskId and code, and closes this screen. taskId, phone and the timer are shared
 * across these steps, and onDestroy cancels the timer.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.CodeBean;
import com.taldedor.ri.routinginspection.utils.OkHttpUtil;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.AppUtils;

import okhttp3.FormBody;

public class FindPassWordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;


    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    /**
     * phone is captured when a code is requested, not when next is tapped, so editing the field
     * afterwards does not change what is passed on.
     */
    private String phone, code;
    /**
     * Stays null until a code request succeeds; btn_next uses it as the sign that a code was sent.
     */
    private String taskId;

    @OnClick(R.id.tv_getCode)
    public void onClickGetCode() {
        phone = et_phone.getText().toString();
        // An invalid number only gets a toast, and taskId and the timer are left as they were.
        if (AppUtils.isMobile(phone)) {
            getCode();
        } else {
            ToastUtils.showLongToast(this, "请输入正确的手机号");
        }
    }

    @OnClick(R.id.btn_next)
    public void btn_next(){
        code=et_code.getText().toString();
        // taskId is checked before the code, so until a request succeeds the user is told to fetch
        // a code, whatever was typed.
        if(TextUtil.isEmpty(taskId)){
            ToastUtils.showLongToast(this, "请点击获取验证码");
        }else if(TextUtil.isEmpty(code)){
            ToastUtils.showLongToast(this, "请输入验证码");
        }else{
            OkHttpUtil.OkHttpPost(this, "https://login.example/api/V_ServerUrlInfo/VerificationShortMessage", new FormBody.Builder().add("taskId", taskId).add("code", code).build(), new OkHttpUtil.OnDataFinish() {
                @Override
                public void OnSuccess(String json) {
                    try {
                        // Only the code field of the reply is read; any value other than 0 is
                        // reported as a wrong code, and a parse failure goes to the catch.
                        BaseBean codeBean = new Gson().fromJson(json, BaseBean.class);
                        if(codeBean.code==0){
                            // Cancelling before leaving stops onTick from updating tv_getCode once
                            // the next screen is open.
                            timer.cancel();
                            startActivity(new Intent(FindPassWordActivity.this,UpdatePassWordActivity.class).putExtra("phone",phone).putExtra("taskId",taskId).putExtra("code",code));
                            finish();
                        }else{
                            Toast.makeText(FindPassWordActivity.this, "验证码错误", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(FindPassWordActivity.this, "验证失败", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    private void getCode() {
        OkHttpUtil.OkHttpPost(this, "https://login.example/api/V_ServerUrlInfo/GetShortMessage", new FormBody.Builder().add("phone", phone).build(), new OkHttpUtil.OnDataFinish() {
            @Override
            public void OnSuccess(String json) {
                try {
                    CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                    // A later successful request replaces the stored taskId, so only the newest
                    // code request is checked.
                    if (codeBean.code ==0) {
                        taskId=codeBean.getData();
                        // The control stays disabled until the timer's onFinish, which limits this
                        // control to one request per 60 seconds.
                        tv_getCode.setEnabled(false);
                        timer.start();
                    } else {
                        Toast.makeText(FindPassWordActivity.this, "" + codeBean.msg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(FindPassWordActivity.this, "获取验证码失败", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. onTick receives the remaining milliseconds, and
     * integer division truncates them, so 59500 remaining is shown as 59.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tv_getCode.setText("获取验证码(" + l / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Re-enables the control and restores its plain label so a new code can be requested.
            tv_getCode.setEnabled(true);
            tv_getCode.setText("获取验证码");
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar("忘记密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that are still pending from touching tv_getCode after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pass_word;
    }
}
