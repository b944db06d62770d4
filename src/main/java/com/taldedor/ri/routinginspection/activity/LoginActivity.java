/*
 * Runs a login screen that makes no network call. Tapping login picks a screen from the username
 * text alone: "1" opens TradeActivity, "2" SupervisionActivity, "3" SocietyActivity, and anything
 * else, including empty text, opens TradeActivity. The screen stays open after it navigates.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.tv_login)
    TextView login;

    @BindView(R.id.et_username)
    TextView et_username;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 登陆
     */
    @OnClick(R.id.tv_login)
    public void login() {

        String name = et_username.getText().toString();
        // The text is compared exactly, without trimming, so " 1" falls to the default case.
        switch (name) {
            case "1":
                startActivity(new Intent(LoginActivity.this, TradeActivity.class));
                break;
            case "2":
                startActivity(new Intent(LoginActivity.this, SupervisionActivity.class));
                break;
            case "3":
                startActivity(new Intent(LoginActivity.this, SocietyActivity.class));
                break;
            default:
                startActivity(new Intent(LoginActivity.this, TradeActivity.class));
        }
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPWD() {
        startActivity(new Intent(this, FindPassWordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
