/*
 * Lists the devices of one building by type in an expandable list, using the same layout as the
 * agent-id variant. The building id, name and unit id come from intent extras. The name becomes
 * the title, and the unit and building ids go to getDevicesForBuild with the token and sid. On a
 * successful reply, each group is split into five parallel lists: title, normal value, abnormal
 * value, offline value and its points. MyExpandableListAdapter3 receives these with unitId. A null
 * or empty group list hides the scroll view and shows the no-data view.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuildEquipmentActivity extends BaseActivity {
    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.sv_data)
    ScrollView sv_data;

    private CommonPopupWindow window;
    private ListView dataList;
    private List<String> datas;
    private List<BuildingBean.Data> buildings;
    private MyExpandableListAdapter3 adapter;

    /**
     * Parallel lists: index i in each belongs to the same group, so they must stay equal in length
     * and order. All five are recreated on every reply with code 0.
     */
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<String> groupOffLineList;
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    /**
     * Raw group list from the most recent reply with code 0.
     */
    private List<AllTypePollingsiteBean.Data> data;

    private String buildId;
    private String buildName;
    /**
     * Unit id from the "unitId" extra; it is used both for the request and by the adapter.
     */
    private String unitId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_equipment;
    }

    @Override
    protected void initView() {
        buildId = getIntent().getStringExtra("buildId");
        buildName = getIntent().getStringExtra("buildName");
        unitId = getIntent().getStringExtra("unitId");
        initTitleBar(buildName);
    }

    @Override
    protected void initData() {
        getDevices();
    }

    private void getDevices() {
        // The request is subscribed on the IO scheduler and observed on the main thread, so onNext
        // can touch views. Errors are only logged.
        Http.getHttpService().getDevicesForBuild(UserHelper.getToken(), UserHelper.getSid(), unitId, buildId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllTypePollingsiteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AllTypePollingsiteBean result) {

                        // A non-zero code only logs the server message and leaves the list and
                        // no-data visibility as they were.
                        if (result.code == 0) {
                            groupTypeList = new ArrayList<>();
                            groupNormalList = new ArrayList<>();
                            groupAbNormalList = new ArrayList<>();
                            childrenList = new ArrayList<>();
                            groupOffLineList = new ArrayList<>();
                            data = result.getData();

                            // Example: three groups in the reply give three entries in each of the
                            // five lists, and the list shows three headers.
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    groupTypeList.add(data.get(i).getTitleName());
                                    groupNormalList.add(data.get(i).getNormal());
                                    groupAbNormalList.add(data.get(i).getAbnormal());
                                    groupOffLineList.add(data.get(i).getOffLine());
                                    childrenList.add(data.get(i).getPointsInfo());
                                }
                                adapter = new MyExpandableListAdapter3(BuildEquipmentActivity.this, groupTypeList, groupNormalList, groupAbNormalList, groupOffLineList, childrenList, unitId);
                                elv_polling_site.setAdapter(adapter);
                                // Passing null hides the default expand/collapse arrow.
                                elv_polling_site.setGroupIndicator(null);
                                sv_data.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            } else {
                                sv_data.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            LogUtils.e("error", result.getMsg());
                        }

                    }
                });
    }
}
