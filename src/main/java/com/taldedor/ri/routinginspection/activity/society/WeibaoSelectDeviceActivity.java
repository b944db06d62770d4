/*
 * Lets the user pick a device of the unit to start a maintenance record from, filtering by device
 * type, building and keyword. initData fills the type and building lists shown by the popups and
 * requests the devices; each filter change calls getDeviceList, which sends all three current
 * filters and replaces deviceList on success. Tapping a device hands it to WeibaoAddActivity as a
 * Serializable extra with type device and the unitId, then finishes this screen. The three initial
 * requests run independently, so a popup opened before its list arrives shows no choices.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.WeibaoSelectDeviceAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.BuildingBean;
import com.taldedor.ri.routinginspection.bean.DeviceInfoBean;
import com.taldedor.ri.routinginspection.bean.DeviceTypeBean;
import com.taldedor.ri.routinginspection.dialog.TListSelectPop;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.listener.TSelectListener;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择设备
 */
public class WeibaoSelectDeviceActivity extends BaseActivity {
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.layout_buiding)
    LinearLayout layoutBuilding;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.et_keys)
    EditText etKeys;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.lv_device)
    ListView lvDevice;
    private WeibaoSelectDeviceActivity activity;
    private String unitId;
    private WeibaoSelectDeviceAdapter adapter;
    /**
     * Keyword filter, empty until search is pressed; text typed but not searched is not sent.
     */
    private String strKeys = "";
    /**
     * Shared by reference with the adapter and refilled in place by getDeviceList.
     */
    private List<DeviceInfoBean.DeviceInfoItem> deviceList = new ArrayList<>();
    /**
     * Typed as Object for TListSelectPop; onClickType casts each picked item back to
     * DeviceTypeBean.DataBean.
     */
    private List<Object> deviceTypeList = new ArrayList<>();
    /**
     * Null means no type filter, sent as an empty string; nothing in this class sets it back to
     * null once a type is chosen.
     */
    private DeviceTypeBean.DataBean selectType = null;
    private List<Object> buildingList = new ArrayList<>();
    /**
     * Same rule as selectType: while null, an empty building id is sent.
     */
    private BuildingBean.Data selectBuilding = null;

    @Override
    protected void initView() {
        activity = this;
        unitId = getIntent().getStringExtra("unitId");
        initTitleBar("选择设备");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weibao_select_device;
    }

    @Override
    protected void initData() {
        adapter = new WeibaoSelectDeviceAdapter(activity, deviceList);
        lvDevice.setAdapter(adapter);
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast requires DeviceInfoItem to be Serializable, otherwise it throws
                // ClassCastException; finishing here means backing out of the add screen skips
                // this list.
                startActivity(new Intent(activity, WeibaoAddActivity.class).putExtra("data", (Serializable) deviceList.get(i)).putExtra("type", "device").putExtra("unitId", unitId));
                activity.finish();
            }
        });
        // The three requests may finish in any order; only the device request touches the adapter,
        // the other two just fill popup sources.
        getTypeList();
        getBuildings();
        getDeviceList();
    }

    @OnClick(R.id.layout_type)
    public void onClickType() {
        TListSelectPop typeSelectPop = new TListSelectPop(activity, deviceTypeList);
        typeSelectPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow可触
        typeSelectPop.setOutsideTouchable(true);
        typeSelectPop.showAsDropDown(layoutType);
        typeSelectPop.setSelectListener(new TSelectListener() {
            @Override
            public void onSelect(Object bean) {
                // Assumes every entry in deviceTypeList is a DeviceTypeBean.DataBean.
                selectType = (DeviceTypeBean.DataBean) bean;
                tvType.setText(selectType.getPointTypeName());
                // Refetches with the new type together with the current building and keyword.
                getDeviceList();
            }


        });
    }

    @OnClick(R.id.layout_buiding)
    public void onClickBuilding() {
        TListSelectPop buildingSelectPop = new TListSelectPop(activity, buildingList);
        buildingSelectPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow可触
        buildingSelectPop.setOutsideTouchable(true);
        buildingSelectPop.showAsDropDown(layoutBuilding);
        buildingSelectPop.setSelectListener(new TSelectListener() {
            @Override
            public void onSelect(Object bean) {
                // Assumes every entry in buildingList is a BuildingBean.Data.
                selectBuilding = (BuildingBean.Data) bean;
                tvBuilding.setText(selectBuilding.getBuildingName());
                getDeviceList();
            }

        });
    }

    @OnClick(R.id.btn_search)
    public void onClickSearch() {
        // Trimmed, so input made only of spaces sends an empty keyword.
        strKeys = etKeys.getText().toString().trim();
        getDeviceList();
    }

    /**
     * 获取设备类型
     */
    @SuppressLint("CheckResult")
    private void getTypeList() {
        // Sends only token and sid, so unlike buildings and devices the type list is not scoped to
        // unitId.
        Http.getHttpService().getDeviceType(UserHelper.getToken(),
                UserHelper.getSid())
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<DeviceTypeBean>() {
                    @Override
                    public void onCompleted() {
                        //不用
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "获取设备类型失败");
                    }

                    @Override
                    public void onNext(DeviceTypeBean bean) {
                        if (bean.code == 0) {
                            // Appends without clearing; a non-zero code adds nothing and shows no
                            // message.
                            deviceTypeList.addAll(bean.getData());
                        }
                    }
                });
    }

    /**
     * 获取楼栋列表
     */
    @SuppressLint("CheckResult")
    private void getBuildings() {
        Http.getHttpService().getBuildings(UserHelper.getToken(),
                UserHelper.getSid(),
                unitId)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<BuildingBean>() {
                    @Override
                    public void onCompleted() {
                        //不用
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "获取楼栋列表失败");
                    }

                    @Override
                    public void onNext(BuildingBean bean) {
                        if (bean.code == 0) {
                            // Same as the type list: appended once, and nothing is added on a
                            // non-zero code.
                            buildingList.addAll(bean.getData());
                        }
                    }
                });
    }

    /**
     * 获取设备列表
     */
    @SuppressLint("CheckResult")
    private void getDeviceList() {
        // Always asks for page "1" with size "10", passed as strings, so only that first page is
        // ever requested here.
        Http.getHttpService().getDeviceList(UserHelper.getToken(),
                UserHelper.getSid(),
                unitId,
                (selectBuilding == null) ? "" : selectBuilding.getBuildingID(),
                (selectType == null) ? "" : selectType.getPointTypeID(),
                strKeys, "1", "10")
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<DeviceInfoBean>() {
                    @Override
                    public void onCompleted() {
                        //不用
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "获取设备列表失败");
                    }

                    @Override
                    public void onNext(DeviceInfoBean bean) {
                        if (bean.code == 0) {
                            // Cleared first so each filter change replaces the results; when data
                            // is null or empty the list is left empty and still refreshed.
                            deviceList.clear();
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                deviceList.addAll(bean.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a non-zero code the previous results stay on screen and the
                            // server message is shown.
                            ToastUtils.showToast(activity, bean.getMsg());
                        }

                    }
                });
    }
}
