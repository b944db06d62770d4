package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.taldedor.ri.routinginspection.helper.UserHelper;

/**
 * Entry for a user already logged in: opens the home screen of the stored role, as the launcher
 * does after login (A1001 society unit, A1002 trade, A1003 supervision, any other role the nine
 * small places), passing on the "push" extra when "hasPush" is set. Without a stored role it opens
 * the login screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String roleId = UserHelper.getRoleId();
        Class<?> home;
        if (TextUtils.isEmpty(roleId)) {
            home = Login2Activity.class;
        } else {
            switch (roleId) {
                case "A1001":
                    home = SocietyActivity.class;
                    break;
                case "A1002":
                    home = TradeActivity.class;
                    break;
                case "A1003":
                    home = SupervisionActivity.class;
                    break;
                default:
                    home = NinePlaceActivity.class;
                    break;
            }
        }
        Intent intent = new Intent(this, home);
        if (getIntent().getBooleanExtra("hasPush", false)) {
            intent.putExtra("push", getIntent().getStringExtra("push"));
        }
        startActivity(intent);
        finish();
    }
}
