/*
 * Shows the current fault record for one device. The device id comes from the launching intent,
 * and initData starts a single request. On the main thread, the reply either fills six text views
 * or swaps in a no-fault placeholder. The request runs on the IO scheduler, and its Subscription
 * is kept in a field so that onDestroy can cancel it. That keeps a late reply from reaching the
 * views of a destroyed screen.
 */
package com.taldedor.ri.routinginspection.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.DeviceFaultBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BreakDownActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_type_nam)
    TextView tv_type_nam;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_break_down)
    TextView tv_break_down;
    @BindView(R.id.tv_unit_name)
    TextView tv_unit_name;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;

    /**
     * Device id from the "deviceId" intent extra; it is null if the extra is absent and is sent to
     * the server unchanged.
     */
    private String deviceId;

    /**
     * Held only so that onDestroy can unsubscribe; it stays null until getDeviceFaultList has run.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_break_down;
    }

    @Override
    protected void initView() {
        initTitleBar("故障信息");
        // getDeviceFaultList reads this field when it builds the request, so the request carries
        // whatever value the field holds at that moment.
        deviceId = getIntent().getStringExtra("deviceId");
    }

    @Override
    protected void initData() {
        getDeviceFaultList();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before the request was started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }


    private void getDeviceFaultList() {
        // Token and sid are read from UserHelper at call time. Work is subscribed on the IO
        // scheduler and delivered on the main thread, so onNext can change views directly.
        subscription = Http.getHttpService().getDeviceFaultList(UserHelper.getToken(), UserHelper.getSid(), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceFaultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures are only logged; the detail and placeholder
                        // views keep the visibility they already had.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(DeviceFaultBean bean) {

                        // Only code 0 counts as a usable reply; any other code shows the
                        // placeholder and logs the server message.
                        if (bean.code == 0) {
                            // An empty or null creation time is read as "no current fault" even
                            // with code 0, so the same placeholder text is shown as for a failed
                            // reply.
                            if (TextUtils.isEmpty(bean.getData().creatTime)){
                                linearlayout.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无故障");
                            }else {
                                // The detail block and the placeholder are switched together so
                                // that exactly one of them is visible.
                                linearlayout.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                tv_name.setText(bean.getData().getDeviceName());
                                tv_address.setText(bean.getData().getDeviceAddress());
                                tv_type_nam.setText(bean.getData().getDeviceTypeName());
                                tv_time.setText(bean.getData().getCreatTime());
                                tv_break_down.setText(bean.getData().getAlarmCodeName());
                                tv_unit_name.setText(bean.getData().getUnitName());
                            }
                        } else {
                            linearlayout.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            tv_no_data.setText("暂无故障");
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }
}
