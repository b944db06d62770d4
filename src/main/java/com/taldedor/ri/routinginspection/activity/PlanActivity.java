/*
 * Shows the plans for the unit id passed in the intent. getPlans() fetches them with the saved
 * token and sid, then either fills a PlanAdapter or shows the no-data view when the list is empty.
 * If the request fails with one of two listed HTTP status strings, it logs in again through
 * LoginUtils and repeats getPlans() on success. A static planActivity reference exposes the live
 * instance, and onRefreshListener, from AddTrainActivity's listener interface, refetches the list.
 * call() copies a bundled document from assets to external storage and opens it; it is reached
 * through PlanActivityPermissionsDispatcher once storage permission is held.
 */
package com.taldedor.ri.routinginspection.activity;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PlanAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PlanBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.FileUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanActivity extends BaseActivity implements AddTrainActivity.OnRefreshListener {

    @BindView(R.id.listview)
    ListView listview;
    private List<PlanBean.PlanData> data;
    private PlanAdapter planAdapter;
    /**
     * Asset file names chosen by the position field in call(); both entries are the same name.
     */
    String[] paths = {"yuan.doc", "yuan.doc"};
    /**
     * Static, so the value is shared by every PlanActivity instance; an int field starts at 0, so
     * paths[0] is used until it is assigned.
     */
    private static int position;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private String unitId;
    /**
     * Holds the most recently created instance; onDestroy clears it only if it still points at
     * this activity, so destroying an older instance leaves a newer one in place.
     */
    public static PlanActivity planActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan;
    }

    @Override
    protected void initView() {
        initTitleBar("预案列表");
        planActivity = this;
        // Sent with every getPlans() request; it is null if the launching intent has no unitId
        // extra.
        unitId = getIntent().getStringExtra("unitId");

    }

    @Override
    protected void initData() {
        getPlans();
    }

    private void getPlans() {
        Http.getHttpService().getPlans(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())  // 子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())  // 回调到主线程
                .subscribe(new Observer<PlanBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // The test is an exact text match on the exception's toString, including
                        // the trailing space, and any other error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        // After a successful re-login the whole request is sent
                                        // again, reading the refreshed token and sid from
                                        // UserHelper.
                                        getPlans();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                    Toast.makeText(PlanActivity.this, "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(PlanBean planBean) {
                        if (planBean.code == 0) {
                            // A new list and adapter are built on every successful load, so a
                            // refresh replaces the shown rows rather than appending to them.
                            data = new ArrayList<>();
                            data.addAll(planBean.getData());
                            if (data.size() > 0) {
                                listview.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                planAdapter = new PlanAdapter(PlanActivity.this, data);
                                listview.setAdapter(planAdapter);
                            } else {
                                listview.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无预案");
                            }
                        } else {
                            // A non-zero code is only logged, and the list and empty view keep
                            // whatever state they had before.
                            LogUtils.e("error", planBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so that call() runs once the storage permissions come back granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        PlanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void call() {
        try {
            // Copies asset paths[position] to storage under the same name; on success it opens the
            // file, and on failure the error is only logged.
            FileUtils.getInstance(this).copyAssetsToSD(paths[position], paths[position]).setFileOperateCallback(new FileUtils.FileOperateCallback() {
                @Override
                public void onSuccess() {
                    // The opened path is the external storage root plus the same file name, for
                    // example the root plus /yuan.doc when position is 0.
                    String filePath = Environment.getExternalStorageDirectory() + "/" + paths[position];
                    IntentUtils.openWps(PlanActivity.this, filePath);
                }

                @Override
                public void onFailed(String error) {
                    LogUtils.e("error", error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshListener() {
        // Implements AddTrainActivity.OnRefreshListener by refetching the whole plan list.
        getPlans();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (planActivity == this) {
            planActivity = null;
        }
    }
}
