/*
 * Changes the signed-in user's password and, once the server accepts the change, signs the user
 * out. Each tap reads the three fields, checks them in order and stops at the first failing check
 * with a toast. Input that passes goes to passwordUpdate with the stored token and sid on an IO
 * thread, and the reply is handled on the main thread. Code 0 clears the stored session values,
 * removes the push alias, cancels notifications, closes open activities and opens Login2Activity;
 * any other code shows the server's message. Both reply cases finish this screen, while a network
 * error leaves it open.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_sure_password)
    EditText et_sure_password;
    @BindView(R.id.btn_update_password)
    Button btn_update_password;


    /**
     * Filled by getEditText on each tap and used only by that tap's checks and request.
     */
    private String oldPassword;
    private String newPassword;
    private String newPassword2;
    /**
     * Holds the most recently created instance. It is assigned in initView and cleared in
     * onDestroy; a reply that arrives later closes the open activities through its own instance.
     */
    public static UpdatePwdActivity updatePwdActivity;

    @Override
    protected void initView() {
        updatePwdActivity = this;
        initTitleBar("修改密码");
    }


    @OnClick(R.id.btn_update_password)
    public void find_password() {
        getEditText();
        if (TextUtil.isEmpty(oldPassword)) {
            Toast.makeText(this, "旧密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtil.isEmpty(newPassword)) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // Length is checked before the confirmation field, so a 5-char new password shows the
        // length message even when the confirm field is empty.
        if (newPassword.length() < 6 || newPassword.length() > 18) {
            Toast.makeText(this, "密码必须为6-18个字符", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtil.isEmpty(newPassword2)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!newPassword.equals(newPassword2)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only after both new entries match, so this message shows when the current
        // password is typed as the new one in both fields.
        if (oldPassword.equals(newPassword)) {
            Toast.makeText(this, "旧密码和新密码一致", Toast.LENGTH_LONG).show();
            return;
        }

        // Token and sid are read from UserHelper at the moment of the tap; no request is sent if
        // any check above returned early.
        Http.getHttpService().passwordUpdate(UserHelper.getToken(), UserHelper.getSid(), oldPassword, newPassword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are logged and shown in a toast. The screen stays open.
                        LogUtils.e("error", e.toString());
                        Toast.makeText(UpdatePwdActivity.this, "修改密码失败，请检查网络后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            Toast.makeText(UpdatePwdActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                            // clear the stored login and return to the login screen
                            UserHelper.setImei("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setName("");
                            UserHelper.setBaseUrl("");
                            // Removing the push alias stops pushes meant for this account from
                            // being tied to the device after sign-out.
                            JPushInterface.deleteAlias(MyApplication.context, 0);
                            NotificationManager notificationManager = (NotificationManager) MyApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // cancelAll removes every notification this app has posted, not only
                            // those from pushes.
                            notificationManager.cancelAll();
                            // The session values are already cleared when the open activities are
                            // closed, and the login screen is started only after this call
                            // returns.
                            UpdatePwdActivity.this.removeALLActivity();
                            startActivity(new Intent(UpdatePwdActivity.this, Login2Activity.class));
                        } else {
                            Toast.makeText(UpdatePwdActivity.this, baseBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                        // finish runs for both codes, so a rejected change also leaves this screen
                        // after its message is shown.
                        finish();
                    }
                });
    }


    private void getEditText() {
        oldPassword = et_old_password.getText().toString();
        newPassword = et_new_password.getText().toString();
        newPassword2 = et_sure_password.getText().toString();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance in the static field when an older instance is
        // destroyed after it.
        if (updatePwdActivity == this) {
            updatePwdActivity = null;
        }
        super.onDestroy();
    }
}
