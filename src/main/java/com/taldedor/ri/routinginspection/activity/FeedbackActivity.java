/*
 * Collects feedback text, a contact name and a phone number, and sends them with the user's token
 * and sid from UserHelper through the AddBackInfo service call. submit runs when the bound button
 * is clicked. It checks the three fields in order and stops at the first empty one, then drops the
 * submission when AppUtils.isFastClick returns true. The request runs on the io scheduler, and its
 * result comes back on the main thread, where the server message is shown.
 */
package com.taldedor.ri.routinginspection.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;
import com.calrira.util.AppUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.et_username)
    EditText et_username;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freed_back;
    }

    @Override
    protected void initView() {
        initTitleBar("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        String content = et_content.getText().toString();
        String username = et_username.getText().toString();
        String phone = et_phone.getText().toString();
        // The checks run in the order content, name, phone, and only the first missing field is
        // reported; text made only of spaces passes because isEmpty does not trim.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(FeedbackActivity.this,"请填写反馈信息",Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(FeedbackActivity.this,"请填写联系人",Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(FeedbackActivity.this,"请填写联系方式",Toast.LENGTH_LONG).show();
            return;
        }
        // This comes after the field checks, so repeated taps are filtered only once the form is
        // complete.
        if (AppUtils.isFastClick()) {
            return;
        }
        // observeOn the main thread is what lets onNext show toasts and call finish safely from
        // the callback.
        Http.getHttpService().AddBackInfo(UserHelper.getToken(), UserHelper.getSid(),content,username,phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure is only logged; the user sees no message
                        // and can tap submit again.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Both branches show bean.msg, but only code 0 also finishes, so for any
                        // other code the entered text stays for another try.
                        if (bean.code == 0) {
                            ToastUtils.showShortToast(FeedbackActivity.this, bean.msg);
                            finish();
                        } else {
                            ToastUtils.showShortToast(FeedbackActivity.this, bean.msg);
                        }
                    }
                });
    }
}
