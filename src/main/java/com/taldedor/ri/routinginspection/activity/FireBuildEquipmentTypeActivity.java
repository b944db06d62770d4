/*
 * Shows one building's devices for a single state, grouped by type in an expandable list, with a
 * no-data view when there are none. initView reads the building, unit and device ids and the state
 * from the launching Intent. getDevices requests that state's groups on an IO thread and handles
 * the reply on the main thread. The groups are split into per-position lists that go, with the raw
 * group data, to MyExpandableListAdapter2. A static field exposes the live instance until
 * onDestroy.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.MyExpandableListAdapter2;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.BuildingBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FireBuildEquipmentTypeActivity extends BaseActivity {

    private List<String> datas;
    private ListView dataList;
    private CommonPopupWindow window;
    private String buildId;
    /**
     * Holds the state filter sent with the request and passed to the adapter; it defaults to 1
     * when the Intent carries no "state" extra.
     */
    private int state;
    private String buildName;
    private String deviceId;
    private List<BuildingBean.Data> buildings;
    private List<AllTypePollingsiteBean.Data> data;
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<String> groupOffLineList;
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    private String unitId;
    private MyExpandableListAdapter2 adapter;
    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;
    /**
     * Set in initView; onDestroy clears it only while it still points at this instance.
     */
    public static FireBuildEquipmentTypeActivity fireBuildEquipmentTypeActivity;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.sv_data)
    ScrollView sv_data;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_build_equipment;
    }

    @Override
    protected void initView() {
        fireBuildEquipmentTypeActivity = this;
        buildId = getIntent().getStringExtra("buildId");
        buildName = getIntent().getStringExtra("buildName");
        unitId = getIntent().getStringExtra("unitId");
        deviceId = getIntent().getStringExtra("deviceId");
        // A caller that omits the extra therefore gets the same request as one that sends state 1.
        state = getIntent().getIntExtra("state", 1);
        initTitleBar(buildName);
    }

    @Override
    protected void initData() {
        getDevices();
    }

    private void getDevices() {
        // Same request as the building view, plus the state; the returned subscription is not
        // stored.
        Http.getHttpService().getDevicesForState(UserHelper.getToken(),
                UserHelper.getSid(), unitId, deviceId, buildId, state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllTypePollingsiteBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the views keep their earlier visibility.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AllTypePollingsiteBean bean) {
                        // Only code 0 builds the list; any other code logs the message and changes
                        // nothing on screen.
                        if (bean.code == 0) {
                            // Rebuilt for each reply, so groups from earlier replies never
                            // accumulate.
                            groupTypeList = new ArrayList<>();
                            groupNormalList = new ArrayList<>();
                            groupAbNormalList = new ArrayList<>();
                            childrenList = new ArrayList<>();
                            groupOffLineList = new ArrayList<>();
                            data = bean.getData();
                            if (data != null && data.size() > 0) {
                                // Index i of each list describes group i; for two groups, each
                                // list ends up with two entries.
                                for (int i = 0; i < data.size(); i++) {
                                    groupTypeList.add(data.get(i).getTitleName());
                                    groupNormalList.add(data.get(i).getNormal());
                                    groupAbNormalList.add(data.get(i).getAbnormal());
                                    groupOffLineList.add(data.get(i).getOffLine());
                                    childrenList.add(data.get(i).getPointsInfo());
                                }
                                // This adapter also gets the state and the full data list, which
                                // are indexed like the group lists.
                                adapter = new MyExpandableListAdapter2(FireBuildEquipmentTypeActivity.this, groupTypeList, groupNormalList, groupAbNormalList, childrenList, state, data, unitId);
                                elv_polling_site.setAdapter(adapter);
                                // Null removes the default group arrow.
                                elv_polling_site.setGroupIndicator(null);
                                sv_data.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            } else {
                                // A null or empty group list swaps the scroll area for the no-data
                                // layout.
                                sv_data.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Prevents an older instance's teardown from clearing a newer instance's reference.
        if (fireBuildEquipmentTypeActivity == this) {
            fireBuildEquipmentTypeActivity = null;
        }
        super.onDestroy();
    }

}
