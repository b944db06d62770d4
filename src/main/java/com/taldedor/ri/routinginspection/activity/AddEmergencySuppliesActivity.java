/*
 * Form for recording an emergency supplies item: name, quantity, responsible person, purchase time
 * and expiry time. initData makes both time fields open a date picker. Tapping the principal field
 * opens SelectPeopleCheckActivity, and its result fills in the displayed name and the eid sent
 * with the request. onClickAdd checks each field in turn, sends them with the user's token, sid
 * and unit id, and closes the screen on code 0.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddEmergencySuppliesActivity extends BaseActivity {

    @BindView(R.id.et_procurement_time)
    EditText et_procurement_time;
    @BindView(R.id.et_expiration_time)
    EditText et_expiration_time;
    @BindView(R.id.et_emergency_supplies_num)
    VoiceEditText et_emergency_supplies_num;
    @BindView(R.id.et_emergency_supplies_name)
    VoiceEditText et_emergency_supplies_name;
    @BindView(R.id.et_principal)
    EditText et_principal;
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Set only from the picker result; null until a person is chosen. It is passed both to the
     * picker and to the request.
     */
    private String eid;

    @Override
    protected void initView() {
        initTitleBar("添加");
    }

    @Override
    protected void initData() {
        // Both fields share showTime; the int picks the target field, 0 for purchase time and any
        // other value for expiry time.
        et_procurement_time.setOnClickListener(v -> {
            showTime(0);
        });

        et_expiration_time.setOnClickListener(v -> {
            showTime(1);
        });
    }

    @OnClick(R.id.et_principal)
    void selectPost() {
        // Sends the current eid, which is still null on the first pick.
        startActivityForResult(new Intent(this, SelectPeopleCheckActivity.class).putExtra("Eid", eid), REQUESTCODE);
    }


    /**
     * Opens a year-month-day picker limited to 2000-01-01 through 2100-12-31, with non-looping
     * wheels and AppUtils.getTime(4) as the shown date.
     */
    private void showTime(int type) {
        TimeSelector timeSelector = new TimeSelector(AddEmergencySuppliesActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The callback captures type, so a picker opened for expiry writes only
                // et_expiration_time.
                if (type == 0) {
                    et_procurement_time.setText(time);
                } else {
                    et_expiration_time.setText(time);
                }
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setShowDate(AppUtils.getTime(4));
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * 添加
     */
    @OnClick(R.id.btn_add)
    public void onClickAdd() {
        // Checks stop at the first empty field in this order: name, quantity, principal, purchase
        // time, expiry time. Only the principal is trimmed, and that trimmed value is the one
        // sent.
        if (TextUtils.isEmpty(et_emergency_supplies_name.getText().toString())) {
            ToastUtils.showShortToast(this, "请输入应急物资名称");
            return;
        }
        if (TextUtils.isEmpty(et_emergency_supplies_num.getText().toString())) {
            ToastUtils.showShortToast(this, "请输入应急物资数量");
            return;
        }
        String principal = et_principal.getText().toString().trim();
        if (TextUtils.isEmpty(principal)) {
            ToastUtils.showShortToast(this, "请选择一个负责人");
            return;
        }
        if (TextUtils.isEmpty(et_procurement_time.getText().toString())) {
            ToastUtils.showShortToast(this, "请选择采购时间");
            return;
        }
        if (TextUtils.isEmpty(et_expiration_time.getText().toString())) {
            ToastUtils.showShortToast(this, "请选择过期时间");
            return;
        }
        // Code 0 closes the screen. Any other code is only logged, a network error shows a
        // toast, and both leave the form open.
        Http.getHttpService().addEmergencySupplies(UserHelper.getToken(),
                UserHelper.getSid(), et_emergency_supplies_name.getText().toString(), et_emergency_supplies_num.getText().toString(),
                et_procurement_time.getText().toString(), et_expiration_time.getText().toString(), eid, principal, UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                        ToastUtils.showShortToast(AddEmergencySuppliesActivity.this, "提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            finish();
                        } else {
                            LogUtils.e("error", baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Request code for SelectPeopleCheckActivity; results under any other code are ignored.
     */
    private static final int REQUESTCODE = 1;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUESTCODE:
                // Result code 2 carries the person's username for display and Eid for the request;
                // other codes change nothing.
                if (resultCode == 2) {
                    et_principal.setText(data.getStringExtra("username"));
                    eid = data.getStringExtra("Eid");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_emergency_supplies;
    }

}
