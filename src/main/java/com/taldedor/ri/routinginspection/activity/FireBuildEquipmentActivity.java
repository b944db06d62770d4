/*
 * Shows one building's devices grouped by type in an expandable list, with a no-data view when
 * there are none. initView reads the building, unit and device ids from the launching Intent and
 * sets the title. getDevices then requests the groups on an IO thread and handles the reply on the
 * main thread. Each group is split into parallel per-position lists (title, normal, abnormal and
 * offline values, points) that feed MyExpandableListAdapter3. A static field exposes the live
 * instance, and onDestroy clears it and cancels any request still pending.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.MyExpandableListAdapter3;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FireBuildEquipmentActivity extends BaseActivity {

    private List<String> datas;
    private ListView dataList;
    private CommonPopupWindow window;
    private String buildId;
    private String buildName;
    private String deviceId;
    private List<BuildingBean.Data> buildings;
    private List<AllTypePollingsiteBean.Data> data;
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<String> groupOffLineList;
    /**
     * Entry i holds the points of group i, so this list must stay the same length and order as the
     * four group lists.
     */
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    private String unitId;
    private MyExpandableListAdapter3 adapter;
    /**
     * Kept so onDestroy can cancel a request still in flight; without it, onNext could reach views
     * after the activity is gone.
     */
    private Subscription devicesSubscription;
    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;
    /**
     * Set in initView; onDestroy clears it only while it still points at the instance being
     * destroyed.
     */
    public static FireBuildEquipmentActivity fireBuildEquipmentActivity;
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
        fireBuildEquipmentActivity = this;
        // getStringExtra gives null for a missing extra, and these values go to the request
        // unchanged.
        buildId = getIntent().getStringExtra("buildId");
        buildName = getIntent().getStringExtra("buildName");
        unitId = getIntent().getStringExtra("unitId");
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(buildName);
    }

    @Override
    protected void initData() {
        getDevices();
    }

    @Override
    protected void onDestroy() {
        if (devicesSubscription != null && !devicesSubscription.isUnsubscribed()) {
            devicesSubscription.unsubscribe();
        }
        // The identity check stops an older instance being destroyed from wiping the reference to
        // a newer one.
        if (fireBuildEquipmentActivity == this) {
            fireBuildEquipmentActivity = null;
        }
        super.onDestroy();
    }

    private void getDevices() {
        // Token and sid come from UserHelper; unitId, deviceId and buildId come from the Intent
        // extras read in initView.
        devicesSubscription = Http.getHttpService().getDevicesForBuild(UserHelper.getToken(),
                UserHelper.getSid(), unitId, deviceId, buildId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllTypePollingsiteBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the views keep whatever visibility they
                        // already had.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AllTypePollingsiteBean bean) {
                        // Only code 0 builds the list; any other code logs the message and leaves
                        // the screen unchanged.
                        if (bean.code == 0) {
                            // The lists are rebuilt for each reply, so groups from an earlier
                            // reply never pile up.
                            groupTypeList = new ArrayList<>();
                            groupNormalList = new ArrayList<>();
                            groupAbNormalList = new ArrayList<>();
                            childrenList = new ArrayList<>();
                            groupOffLineList = new ArrayList<>();
                            data = bean.getData();
                            if (data != null && data.size() > 0) {
                                // With three groups, every list gets three entries at indices 0 to
                                // 2, and the adapter matches them up by group position.
                                for (int i = 0; i < data.size(); i++) {
                                    groupTypeList.add(data.get(i).getTitleName());
                                    groupNormalList.add(data.get(i).getNormal());
                                    groupAbNormalList.add(data.get(i).getAbnormal());
                                    groupOffLineList.add(data.get(i).getOffLine());
                                    childrenList.add(data.get(i).getPointsInfo());
                                }
                                adapter = new MyExpandableListAdapter3(FireBuildEquipmentActivity.this, groupTypeList, groupNormalList, groupAbNormalList, groupOffLineList, childrenList, unitId);
                                elv_polling_site.setAdapter(adapter);
                                // Passing null removes the default expand/collapse arrow drawn for
                                // each group.
                                elv_polling_site.setGroupIndicator(null);
                                sv_data.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            } else {
                                // A null or empty group list hides the scroll area and shows the
                                // no-data layout instead.
                                sv_data.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

}
