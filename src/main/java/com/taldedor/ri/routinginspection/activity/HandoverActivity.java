/*
 * Lets the user pick a handover recipient, choose one of two handover types in a dialog and post
 * the handover; a successful post logs the user out to the login screen. Tapping et_handover opens
 * SelectHandoverPeopleActivity for a result, and onActivityResult stores the returned eid and
 * shows the username. submit() opens the dialog only once eid is set, and each dialog button
 * passes its type to send(). The eid and dialog fields carry state between these steps.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 交接班
 */
public class HandoverActivity extends BaseActivity {


    @BindView(R.id.et_handover)
    EditText et_handover;
    /**
     * Request code sent with the picker launch; onActivityResult only accepts a result carrying
     * it.
     */
    private static final int REQUESTCODE = 0x0001;
    /**
     * Recipient id; null until a picker result arrives, then read by submit() and posted by
     * send().
     */
    private String eid;
    AlertDialog.Builder builder;
    Dialog dialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_handover;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar("岗位交接");
    }

    @OnClick(R.id.et_handover)
    void selectPost(){
        // Passes the current eid, which is null on the first tap, along with the picker launch.
        startActivityForResult(new Intent(HandoverActivity.this,SelectHandoverPeopleActivity.class).putExtra("eid",eid),REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's RESULTCODE and this screen's request code must match before data is
        // read, so other results are ignored.
        if(resultCode==SelectHandoverPeopleActivity.RESULTCODE&&requestCode==REQUESTCODE){
            et_handover.setText(data.getStringExtra("username"));
            eid=data.getStringExtra("eid");
        }
    }

    private void createDialog() {
        view = LayoutInflater.from(HandoverActivity.this).inflate(R.layout.dialog_handover, null);
        Button btn_dimission = view.findViewById(R.id.btn_dimission);
        Button btn_transfer_position = view.findViewById(R.id.btn_transfer_position);
        // Both buttons cancel the dialog and clear the field before sending; the dimission button
        // posts type 1 and the transfer button posts type 2.
        btn_dimission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog=null;
                send(1);
            }
        });
        btn_transfer_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog=null;
                send(2);
            }
        });
        builder= new AlertDialog.Builder(HandoverActivity.this);
        builder.setView(view);
        builder.setView(view);
        // Kept in a field so the button listeners created above can cancel it.
        dialog = builder.create();
        dialog.show();

    }

    /**
     * Posts the handover for the chosen eid. On code 0 the session ends and the app returns to
     * login; any other code is only logged, and an error is logged and shown to the user.
     */
    private void send(int type) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toast and activity changes below run on the UI thread.
        Http.getHttpService().postHandover(UserHelper.getToken(),UserHelper.getSid(),eid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        ToastUtils.showLongToast(HandoverActivity.this, "交接失败，请重试");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Clears the stored imei, token, sid and saved name and password before
                        // removeALLActivity and opening Login2Activity, so the login screen starts
                        // without the old session.
                        if (bean.code == 0) {
                            UserHelper.setImei("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.clearNameAndPwd();
                            removeALLActivity();
                            startActivity(new Intent(HandoverActivity.this,Login2Activity.class));
                            finish();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }



    @OnClick(R.id.btn_sure)
    public void submit() {
        // eid is only set from a picker result, so the dialog can only open after a recipient has
        // been chosen.
        if (TextUtil.isEmpty(eid)) {
            ToastUtils.showLongToast(this, "请选择交接人");
        } else {
            createDialog();
        }
    }
}
