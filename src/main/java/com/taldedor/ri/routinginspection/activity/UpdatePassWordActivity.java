/*
 * Lets a user set a new password, on a screen opened with phone, taskId and code extras in its
 * Intent. initView reads those extras once. Each tap on the button reloads the three text fields
 * through getEditText, runs the checks in order and stops at the first failing check with a toast.
 * Input that passes every check is posted as a form through OkHttpUtil. The reply is parsed as a
 * BaseBean: code 0 shows success and closes the screen, while any other code or a parse error
 * shows a failure toast and leaves the screen open.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.OkHttpUtil;
import com.google.gson.Gson;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;

import okhttp3.FormBody;

public class UpdatePassWordActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_sure_password)
    EditText et_sure_password;
    @BindView(R.id.btn_find_password)
    Button btn_find_password;


    private String username;
    private String password;

    private String password2;
    String taskId;
    String code ;

    @Override
    protected void initView() {
        initTitleBar("修改密码");
        // This value is replaced by the username field's text on every tap, before any check runs,
        // so the request always carries what the field holds.
        username = getIntent().getStringExtra("phone");
        // taskId and code are sent with the form exactly as received and are not checked on this
        // screen.
        taskId = getIntent().getStringExtra("taskId");
        code = getIntent().getStringExtra("code");
    }


    @OnClick(R.id.btn_find_password)
    public void find_password() {
        // The fields are read first so that every check below sees the current text and not a
        // value left from an earlier tap.
        getEditText();
        if (TextUtil.isEmpty(username)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!AppUtils.isMobile(username)) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtil.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtil.isEmpty(password2)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Matching is checked before length, so "abc" typed twice reaches the length message,
        // while "abcdef" and "abcdeg" stop here with the mismatch message.
        if (!password.equals(password2)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
            return;
        }
        // Length is counted in chars: "12345" fails, "123456" and an 18-char entry pass, and a
        // 19-char entry fails.
        if (password.length() < 6 || password.length() > 18) {
            Toast.makeText(this, "密码必须为6-18个字符", Toast.LENGTH_LONG).show();
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("username", username)
                .add("password", password)
                    .add("taskId", taskId)
                    .add("code", code)
                .build();
        OkHttpUtil.OkHttpPost(this, "https://auth.example/api/V_ServerUrlInfo/UpdatePws", formBody, new OkHttpUtil.OnDataFinish() {
            @Override
            public void OnSuccess(String json) {
                try {
                    // An exception while parsing or reading the reply, such as a null bean from
                    // empty input, falls to the catch block and is reported like a refused change.
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    if(bean.code == 0){
                        Toast.makeText(UpdatePassWordActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                        // finish runs only for code 0, so the entered text stays on screen for a
                        // retry after a failure.
                        finish();
                    }else {
                        Toast.makeText(UpdatePassWordActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(UpdatePassWordActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    private void getEditText() {
        username = et_username.getText().toString();
        password = et_new_password.getText().toString();
        password2 = et_sure_password.getText().toString();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pass_word;
    }

    @Override
    protected void initData() {

    }
}
