/*
 * Shows one building's polling points, grouped by title, in an expandable list. initView reads
 * buildId and buildName from the launching Intent, which PollingSiteFragment fills, and uses the
 * name as the title. initData calls getDevices, which requests that building's groups and splits
 * each one into four parallel lists for PollingSiteAdapter2. An empty or null result hides the
 * scroll view and shows the no-data view. onUpdatePointSiteListener reloads through the same path.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.pollingsite.PollingSiteAdapter2;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.BuildingBean;
import com.taldedor.ri.routinginspection.bean.pollingsite.PollingSiteBean2;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PollingSiteGroupActivity extends BaseActivity{

    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;
    @BindView(R.id.layout_no_data)
    View noDataView;
    private CommonPopupWindow window;
    private List<BuildingBean.Data> buildings;
    private ListView dataList;
    private List<String> datas;
    /**
     * Sent with every getDevices request. It is null if the Intent carried no buildId extra.
     */
    private String buildId;
    private String buildName;
    private PollingSiteAdapter2 adapter;
    @BindView(R.id.sv_data)
    ScrollView sv_data;

    /**
     * Raw groups from the last successful reply.
     */
    private List<PollingSiteBean2.DataBean> data;
    /**
     * These four lists run in parallel: index i in each one describes the same group i of data.
     */
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<List<PollingSiteBean2.DataBean.PointInfosBean>> childrenList;
    /**
     * Public static handle to the last instance that ran initView. onDestroy clears it only if it
     * still points at this instance, so a newer instance keeps its handle.
     */
    public static PollingSiteGroupActivity pollingSiteGroupActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_equipment;
    }

    @Override
    protected void initView() {
        pollingSiteGroupActivity=this;
        // getDevices sends buildId, so it has to be read here before any load.
        buildId = getIntent().getStringExtra("buildId");
        buildName = getIntent().getStringExtra("buildName");
        initTitleBar(buildName);
    }

    @Override
    protected void initData() {
        getDevices();
    }

    @Override
    protected void onDestroy() {
        if (pollingSiteGroupActivity == this) {
            pollingSiteGroupActivity = null;
        }
        super.onDestroy();
    }

    private void getDevices() {
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        String unitId = UserHelper.getUnitId();
        Http.getHttpService().getPollingSite2(token,sid,unitId,buildId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PollingSiteBean2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the views keep whatever they showed before.
                        LogUtils.e("error",e.toString());
                    }

                    @Override
                    public void onNext(PollingSiteBean2 bean) {
                        if (bean.code==0){

                            // New lists on each success, so a reload does not add groups on top of
                            // the previous ones.
                            groupTypeList = new ArrayList<>();
                            groupNormalList = new ArrayList<>();
                            groupAbNormalList = new ArrayList<>();
                            childrenList= new ArrayList<>();
                            data = bean.getData();
                            if (data!=null&&data.size()>0){
                                // For example, two groups give lists of size 2 each, and
                                // childrenList.get(1) holds the points of the second group.
                                for (int i = 0; i < data.size(); i++) {
                                    groupTypeList.add(data.get(i).getTitleName());
                                    groupNormalList.add(data.get(i).getNormal());
                                    groupAbNormalList.add(data.get(i).getAbnormal());
                                    childrenList.add(data.get(i).getPointInfos());
                                }
                                adapter = new PollingSiteAdapter2(PollingSiteGroupActivity.this,groupTypeList,
                                        groupNormalList, groupAbNormalList,childrenList,UserHelper.getUnitId());
                                elv_polling_site.setAdapter(adapter);
                                // Passing null removes the default expand indicator.
                                elv_polling_site.setGroupIndicator(null);
                                sv_data.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            }else{

                                sv_data.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }

                        }else {
                            // A non-zero code changes neither the list nor which view is visible.
                            LogUtils.e("error",bean.getMsg());
                        }
                    }

                });
    }

    public void onUpdatePointSiteListener() {
        initData();
    }
}
