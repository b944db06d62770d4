/*
 * Shows, for one building or public area, unit and device type, the inspection points grouped by
 * type in an expandable list. initView reads buildId, buildName, unitId, deviceTypeNum and state
 * from the launching Intent, and getDevices sends those same fields with the request, so it relies
 * on initView having run first. The response is handled on the main thread. Each group's title,
 * normal value, abnormal value and point list are copied into four lists indexed alike, and these
 * lists plus the raw data feed the adapter. A missing or empty result swaps the scroll view for
 * the no-data view.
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

/**
 * 巡点界面
 */
public class BuildEquipmentTypeActivity extends BaseActivity {

    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site; // 主界面的列表
    private String buildId; // 楼栋或公区Id
    private String unitId; // 单位Id
    private String buildName;
    private CommonPopupWindow window;
    private String deviceTypeNum; // 类型编号
    private int state; // 巡点状态

    @BindView(R.id.layout_no_data)
    View noDataView;

    @BindView(R.id.sv_data)
    ScrollView sv_data;

    /**
     * These four lists run in parallel: index i in each holds the title, normal value, abnormal
     * value and points of data item i, so they must always grow together.
     */
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private MyExpandableListAdapter2 adapter;
    private List<List<AllTypePollingsiteBean.Point>> childrenList;

    private List<BuildingBean.Data> buildings;
    // 数据项
    private ListView dataList;
    private List<String> datas;
    private List<AllTypePollingsiteBean.Data> data;
    /**
     * Set to the current instance in initView and cleared in onDestroy, so other code can reach
     * the live screen while it exists.
     */
    public static BuildEquipmentTypeActivity buildEquipmentTypeActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_equipment;
    }

    @Override
    protected void initView() {
        buildEquipmentTypeActivity = this;
        buildId = getIntent().getStringExtra("buildId");
        buildName = getIntent().getStringExtra("buildName");
        unitId = getIntent().getStringExtra("unitId");
        deviceTypeNum = getIntent().getStringExtra("deviceTypeNum");
        // When the extra is absent, state is 1; the value is both sent with the request and handed
        // to the adapter.
        state = getIntent().getIntExtra("state", 1);
        initTitleBar(buildName);
    }

    @Override
    protected void initData() {
        getDevices();
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points at this instance, so a newer instance
        // that has already replaced it is not dropped.
        if (buildEquipmentTypeActivity == this) {
            buildEquipmentTypeActivity = null;
        }
        super.onDestroy();
    }

    private void getDevices() {
        // The request runs on the io scheduler and results are delivered on the main thread, which
        // onNext needs because it changes views.
        Http.getHttpService().getDevicesForType(
                UserHelper.getToken(),
                UserHelper.getSid(),
                unitId,
                buildId,
                deviceTypeNum,
                state
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllTypePollingsiteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the list and no-data views keep their current
                        // visibility.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AllTypePollingsiteBean bean) {
                        if (bean.code == 0) { // 数据获取正常
                            // 构建主界面数据
                            groupTypeList = new ArrayList();
                            groupNormalList = new ArrayList();
                            groupAbNormalList = new ArrayList();
                            childrenList = new ArrayList<>();
                            data = bean.getData();
                            if (data != null && data.size() > 0) {
                                // With two data items, groups 0 and 1 are built, and
                                // childrenList.get(1) holds the points of the second item.
                                for (int z = 0; z < data.size(); z++) {
                                    groupTypeList.add(data.get(z).getTitleName());
                                    groupNormalList.add(data.get(z).getNormal());
                                    groupAbNormalList.add(data.get(z).getAbnormal());
                                    childrenList.add(data.get(z).getPointsInfo());
                                }
                                // The adapter receives both the parallel lists and the full data
                                // list, along with state and unitId.
                                adapter = new MyExpandableListAdapter2(
                                        BuildEquipmentTypeActivity.this,
                                        groupTypeList,
                                        groupNormalList,
                                        groupAbNormalList,
                                        childrenList,
                                        state,
                                        bean.getData(),
                                        unitId
                                );
                                elv_polling_site.setAdapter(adapter);
                                elv_polling_site.setGroupIndicator(null); // 去掉默认带的箭头

                                sv_data.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            } else {
                                sv_data.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero code only logs the server message; nothing on screen
                            // changes.
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }
}
