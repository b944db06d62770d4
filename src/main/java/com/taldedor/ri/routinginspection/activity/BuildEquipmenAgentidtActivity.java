/*
 * Lists the devices of one building by type in an expandable list, for a query that also carries
 * an agent id. The building id, name, unit id and agent id come from intent extras. The name
 * becomes the title, and the other three go to getFloorDevices along with the token and sid. On a
 * successful reply, each returned group is split into five parallel lists, which
 * MyExpandableListAdapter3 receives together with unitId. An empty or null group list hides the
 * scroll view and shows the no-data view.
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

public class BuildEquipmenAgentidtActivity extends BaseActivity {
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
     * The five group lists are parallel: index i in each of them describes the same group. They
     * must keep the same length and order, and they are rebuilt on every reply with code 0.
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
    private String unitId;
    /**
     * Agent id from the "agentid" extra; it is passed to the request between unitId and buildId.
     */
    private String agentid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_equipment;
    }

    @Override
    protected void initView() {
        buildId = getIntent().getStringExtra("buildId");
        buildName = getIntent().getStringExtra("buildName");
        unitId = getIntent().getStringExtra("unitId");
        agentid = getIntent().getStringExtra("agentid");
        initTitleBar(buildName);
    }

    @Override
    protected void initData() {
        getDevices();
    }

    private void getDevices() {
        // The request is subscribed on the IO scheduler and observed on the main thread, so onNext
        // can set the adapter and visibility directly. Errors are only logged.
        Http.getHttpService().getFloorDevices(UserHelper.getToken(), UserHelper.getSid(), unitId, agentid, buildId)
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

                        // A non-zero code only logs the server message; the list and the no-data
                        // view keep their current visibility.
                        if (result.code == 0) {
                            groupTypeList = new ArrayList<>();
                            groupNormalList = new ArrayList<>();
                            groupAbNormalList = new ArrayList<>();
                            childrenList = new ArrayList<>();
                            groupOffLineList = new ArrayList<>();
                            data = result.getData();

                            // Example: a reply with two groups gives each of the five lists two
                            // entries, and the adapter shows two expandable headers.
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    groupTypeList.add(data.get(i).getTitleName());
                                    groupNormalList.add(data.get(i).getNormal());
                                    groupAbNormalList.add(data.get(i).getAbnormal());
                                    groupOffLineList.add(data.get(i).getOffLine());
                                    childrenList.add(data.get(i).getPointsInfo());
                                }
                                adapter = new MyExpandableListAdapter3(BuildEquipmenAgentidtActivity.this, groupTypeList, groupNormalList, groupAbNormalList, groupOffLineList, childrenList, unitId);
                                elv_polling_site.setAdapter(adapter);
                                // Passing null removes the default expand/collapse arrow from the
                                // group rows.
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
