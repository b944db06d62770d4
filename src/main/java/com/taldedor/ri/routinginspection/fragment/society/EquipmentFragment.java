/*
 * Shows the current unit's device types in a flat list and its inspection points in an expandable
 * grouped list. Both lists are loaded from the HTTP service with RxJava, which runs the request on
 * an IO thread and delivers the result on the main thread. initData, updateData and becoming
 * visible to the user each start both loads. A successful device-type load starts the polling-site
 * load again. The UpdateInfo callback restarts only the device-type load, which then reloads the
 * polling sites. Each successful response builds a new adapter rather than updating the old one in
 * place.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AddEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.EquipmentTypeActivity;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.adapter.DevicesAdapter;
import com.taldedor.ri.routinginspection.adapter.MyExpandableListAdapter3;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.DevicesTypeBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The single onUpdateInfoListener below serves as the callback method for both UpdateInfo
 * interfaces.
 */
public class EquipmentFragment extends BaseFragment implements DetailDangerXJActivity.UpdateInfo, AddEquipmentActivity.UpdateInfo {

    @BindView(R.id.listview)
    ListView listView;
    private DevicesAdapter devicesAdapter;
    /**
     * Device types left after the key-part filter, in server order; the item click handler indexes
     * into this list, so it must match what the adapter shows.
     */
    List<DevicesTypeBean.TypeData> datas;

    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;
    private MyExpandableListAdapter3 adapter;
    /**
     * Parallel lists with one entry per group in server order: index i of each list, and
     * childrenList.get(i), all come from the same AllTypePollingsiteBean.Data.
     */
    private List<String> groupTypeList, groupNormalList, groupAbNormalList, groupOffLineList;
    private List<AllTypePollingsiteBean.Data> data;
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    /**
     * Static reference assigned in initView; it holds whichever instance ran initView last.
     */
    public static EquipmentFragment equipmentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equipment;
    }

    @Override
    protected void initView() {
        equipmentFragment = this;
    }

    @Override
    protected void initData() {
        // The two requests run concurrently, and a successful device-type response triggers one
        // more polling-site request.
        getDevicesType();
        getAllPollingSite();
    }

    /**
     * 重新获取设备类型和巡检点
     */
    public void updateData() {
        getDevicesType();
        getAllPollingSite();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The view check skips the refresh until the layout exists, because the hint can arrive
        // before the bound views are set and they would still be null.
        if (isVisibleToUser && view != null) {
            updateData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Fetches the device types for the user's unit and role, binds them to listView with a click
     * handler that opens EquipmentTypeActivity, and on success chains into getAllPollingSite.
     */
    private void getDevicesType() {
        Http.getHttpService()
                .getDevicesType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DevicesTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matches the exception's full string form exactly, trailing space
                        // included, against two HTTP status texts; only these two cause a re-login
                        // with the stored name and password, and every other error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    // The fetch is retried only when login returns code 0. A
                                    // failed login stops here. If the retry fails with the same
                                    // statuses, it enters this path again.
                                    if (loginBean.code == 0) {
                                        getDevicesType();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(DevicesTypeBean bean) {
                        if (bean.code == 0) {
                            datas = new ArrayList<>();
                            // Drops every type whose point-type name equals the literal 重点部位 and
                            // keeps the rest in order. For example, with three server items where
                            // the second is excluded, list position 1 maps to the third server
                            // item.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (!bean.getData().get(i).getPointTypeName().equals("重点部位"))
                                    datas.add(bean.getData().get(i));
                            }
                            devicesAdapter = new DevicesAdapter(getActivity(), datas);
                            listView.setAdapter(devicesAdapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Sends the unit id and the clicked type's point-type id,
                                    // looked up through the filtered datas list.
                                    startActivity(new Intent(getActivity(), EquipmentTypeActivity.class)
                                            .putExtra("unitId", UserHelper.getUnitId())
                                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId()));
                                }
                            });
                            // Polling sites are reloaded after every successful device-type load,
                            // so an update callback refreshes both lists.
                            getAllPollingSite();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }


    /**
     * 获取单位下的所有巡检点
     */
    private void getAllPollingSite() {
        Http.getHttpService().getDevices(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(),
                UserHelper.getUkey(), 3)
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
                    public void onNext(AllTypePollingsiteBean bean) {
                        // Splits each group into its title, normal, abnormal and offline values
                        // plus its point list, which keeps all five lists aligned by group index.
                        if (bean.code == 0) {
                            groupTypeList = new ArrayList<>();
                            groupNormalList = new ArrayList<>();
                            groupAbNormalList = new ArrayList<>();
                            groupOffLineList = new ArrayList<>();
                            childrenList = new ArrayList<>();
                            data = bean.getData();
                            for (int i = 0; i < data.size(); i++) {
                                groupTypeList.add(data.get(i).getTitleName());
                                groupNormalList.add(data.get(i).getNormal());
                                groupAbNormalList.add(data.get(i).getAbnormal());
                                groupOffLineList.add(data.get(i).getOffLine());
                                childrenList.add(data.get(i).getPointsInfo());
                            }
                            adapter = new MyExpandableListAdapter3(getActivity(), groupTypeList, groupNormalList,
                                    groupAbNormalList, groupOffLineList, childrenList, UserHelper.getUnitId());
                            elv_polling_site.setAdapter(adapter);
                            // Passing null removes the default expand/collapse indicator.
                            elv_polling_site.setGroupIndicator(null);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Reloads only the device types directly; the polling sites follow through the chained call on
     * success.
     */
    @Override
    public void onUpdateInfoListener() {
        getDevicesType();
    }


}
