/*
 * Shows the details of one fire-alarm device taken from the launching Intent, then lists related
 * devices from the server, either grouped by type in an expandable list or grouped by building in
 * a flat list. initView reads the extras into point, unitId and state and builds the menu popup.
 * initData fills the detail views from point and requests the type-grouped list, so it depends on
 * initView having run first. Choosing a menu entry sets the shared field type, switches which list
 * is visible and issues getDevices or getBuilding. Both requests run on the IO scheduler and
 * deliver results on the main thread, and a picked child device is handed to GetVideoUrlUtil.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.BuildingTypeAdapter;
import com.taldedor.ri.routinginspection.adapter.MyExpandableListAdapter2;
import com.taldedor.ri.routinginspection.adapter.RightButtonPopWindowAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.BuildingEquipmentBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.dialog.ListSelectPop;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.listener.XselectListener;
import com.taldedor.ri.routinginspection.model.KeyValueModle;
import com.taldedor.ri.routinginspection.utils.GetVideoUrlUtil;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.DensityUtils;
import com.calrira.view.ListViewForScrollView;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：消防设备详情
 */
public class FireAlarmTypeActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_remank)
    TextView tvRemank;
    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;
    @BindView(R.id.lv_build)
    ListViewForScrollView lv_build;
    @BindView(R.id.ll_equipment_last_time)
    LinearLayout layoutLastTime;
    @BindView(R.id.tv_equipment_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_video_device)
    TextView tvVideoDevice;

    /**
     * Menu popup created in initPopupWindow; the title bar action shows it, so it must exist
     * before that action can be tapped.
     */
    private CommonPopupWindow window;
    private MyExpandableListAdapter2 adapter;
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<String> groupOffLineList;
    /**
     * One list of points per group, index-aligned with groupTypeList and the other group lists,
     * and rebuilt on every successful getDevices response.
     */
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    private List<AllTypePollingsiteBean.Data> data;
    /**
     * Taken from the state extra, 1 when the extra is absent, and passed only to
     * BuildingTypeAdapter; both requests send point's own device state instead.
     */
    private int state;
    private String unitId;
    private ListView dataList;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.sv_data)
    ScrollView sv_data;
    /**
     * Mode sent to getFireDevicesForState: 3 at startup and for the first menu row, 1 for the
     * second row; the value 1 also selects the building list instead of the expandable list.
     */
    private int type = 3;
    RightButtonPopWindowAdapter rightButtonPopWindowAdapter;
    AllTypePollingsiteBean.Point point;
    /**
     * Menu labels paired with a selection flag; the popup handler sets the chosen row to "1" and
     * the other to "0", and the first row starts selected to match the initial type of 3.
     */
    private String[][] datas = new String[][]{{"按类型查看", "1"}, {"按建筑查看", "0"}};
    private List<BuildingEquipmentBean.Data> buildings;
    /**
     * Key/label pairs for the device's children, rebuilt by setValue and shown by the popup in
     * selectDevice.
     */
    private List<KeyValueModle> videoDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_alarm;
    }

    @Override
    protected void initView() {
        // Every later method reads point, so the launching Intent is expected to carry the
        // equipment extra.
        point = (AllTypePollingsiteBean.Point) getIntent().getSerializableExtra("equipment");
        unitId = getIntent().getStringExtra("unitId");
        // The second argument is the default used when the Intent carries no state extra.
        state = getIntent().getIntExtra("state", 1);
        initTitleBar(point.getDeviceName());
        // Menu icon that drops the type/building popup down below itself.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_menu) {
            @Override
            public void performAction(View view) {
                window.showAsDropDown(view, 0, 0);
            }
        });
        initPopupWindow();
    }

    /**
     * Copies point into the detail views, showing a fixed placeholder text wherever a field is
     * empty, and collects the child devices for the video picker.
     */
    private void setValue() {
        if (TextUtil.isEmpty(point.getDeviceName())) {
            tvName.setText("暂无");
        } else {
            tvName.setText(point.getDeviceName());
        }
        // Device state 1 gives the green marker, 2 the red one, and any other value, such as 0 or
        // 3, the yellow one with the third label.
        if (point.getDeviceState() == 1) {
            tvState.setText("在线");
            view.setBackgroundResource(R.drawable.shape_circle_green);
        } else if (point.getDeviceState() == 2) {
            tvState.setText("异常");
            view.setBackgroundResource(R.drawable.shape_circle_red);
        } else {
            tvState.setText("离线");
            view.setBackgroundResource(R.drawable.shape_circle_yellow);
        }
        if (TextUtil.isEmpty(point.getDeviceNumber())) {
            tvNum.setText("暂无");
        } else {
            tvNum.setText(point.getDeviceNumber());
        }
        if (TextUtil.isEmpty(point.getDeviceType())) {
            tvType.setText("暂无");
        } else {
            tvType.setText(point.getDeviceType());
        }
        if (TextUtil.isEmpty(point.getAddress())) {
            tvAddress.setText("暂无");
        } else {
            tvAddress.setText(point.getAddress());
        }
        if (TextUtil.isEmpty(point.getRemark())) {
            tvRemank.setText("暂无");
        } else {
            tvRemank.setText(point.getRemark());
        }
        // Unlike the other fields, an empty last data time hides its whole row instead of showing
        // the placeholder.
        if (TextUtils.isEmpty(point.getLastDataTime())) {
            layoutLastTime.setVisibility(View.GONE);
        } else {
            layoutLastTime.setVisibility(View.VISIBLE);
            tvLastTime.setText(point.getLastDataTime());
        }
        //解析视频数据
        if (point.getDeviceChilds() != null && point.getDeviceChilds().size() > 0) {
            tvVideoDevice.setVisibility(View.VISIBLE);
            // Cleared before refilling so a repeated call does not add the same children twice.
            videoDataList.clear();
            List<AllTypePollingsiteBean.deviceChildItem> deviceChilds = point.getDeviceChilds();
            for (int j = 0; j < deviceChilds.size(); j++) {
                // A child without a name gets a label built from its index, e.g. the third unnamed
                // child (j = 2) gets the prefix followed by 2.
                String deviceName = !TextUtils.isEmpty(deviceChilds.get(j).getChildDeviceName())
                        ? deviceChilds.get(j).getChildDeviceName() : "设备" + j;
                // The key is the child device ID, which selectDevice later passes to
                // GetVideoUrlUtil.
                KeyValueModle keyValueModle = new KeyValueModle(deviceChilds.get(j).getChildDeviceID(), deviceName);
                videoDataList.add(keyValueModle);
            }

        } else {
            tvVideoDevice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setValue();
        // Details come from the Intent at once, while the grouped list arrives later from the
        // server.
        getDevices();
    }


    /**
     * Fetches the buildings holding devices with this device number and state, fills lv_build and
     * makes each row open FireBuildEquipmentTypeActivity for that building; failures are only
     * logged and leave the previous list shown.
     */
    private void getBuilding() {
        Http.getHttpService().getAllBuildingForState(UserHelper.getToken(), UserHelper.getSid(), unitId,
                point.getDeviceNum(), point.getDeviceState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BuildingEquipmentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BuildingEquipmentBean bean) {
                        // A code of 0 counts as success; any other code only logs the server
                        // message.
                        if (bean.code == 0) {
                            // Replaced on each success, and the click listener reads this field,
                            // so a row position always indexes the list the newest adapter shows.
                            buildings = new ArrayList<>();
                            buildings.addAll(bean.getData());
                            BuildingTypeAdapter adapter = new BuildingTypeAdapter(FireAlarmTypeActivity.this, buildings, state);
                            lv_build.setAdapter(adapter);
                            lv_build.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The device state and number sent on come from point, not
                                    // from the state extra.
                                    startActivity(new Intent(FireAlarmTypeActivity.this, FireBuildEquipmentTypeActivity.class)
                                            .putExtra("state", point.getDeviceState()).putExtra("deviceId", point.getDeviceNum())
                                            .putExtra("unitId", unitId)
                                            .putExtra("buildName", buildings.get(position).getBuildName())
                                            .putExtra("buildId", buildings.get(position).getBuildId()));
                                }
                            });
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.tv_video_device)
    public void selectDevice() {
        // A new popup is built on each click, listing the children gathered in setValue.
        ListSelectPop listSelectPop = new ListSelectPop(FireAlarmTypeActivity.this, videoDataList);
        listSelectPop.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        listSelectPop.setOutsideTouchable(true);
        listSelectPop.showAsDropDown(tvVideoDevice);
        listSelectPop.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle namekeyvalue) {
                // The picked entry's key is the child device ID.
                GetVideoUrlUtil.getVideoUrl(FireAlarmTypeActivity.this, namekeyvalue.getStrKey());
            }
        });
    }

    /**
     * Requests the device list for the current type and fills the expandable list, or shows the
     * no-data layout when the response holds no groups.
     */
    private void getDevices() {
        String deviceNum = point.getDeviceNum();
        int deviceState = point.getDeviceState();
        Http.getHttpService().getFireDevicesForState(UserHelper.getToken(), UserHelper.getSid(),
                unitId, point.getDeviceNum(), type, point.getDeviceState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllTypePollingsiteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Only these two exact exception texts, trailing space included, start a
                        // re-login with the stored name and password; any other error is only
                        // logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    // A successful login (code 0) repeats the whole request with
                                    // the same type and device values.
                                    if (loginBean.code == 0){
                                        getDevices();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(AllTypePollingsiteBean bean) {
                        if (bean.code == 0) {
                            // All five lists are replaced on each success; group i takes its
                            // title, counts and points from element i of data, keeping indices
                            // aligned.
                            groupTypeList = new ArrayList<>();
                            groupNormalList = new ArrayList<>();
                            groupAbNormalList = new ArrayList<>();
                            groupOffLineList = new ArrayList<>();
                            childrenList = new ArrayList<>();
                            FireAlarmTypeActivity.this.data = bean.getData();
                            if (FireAlarmTypeActivity.this.data != null && FireAlarmTypeActivity.this.data.size() > 0) {
                                for (int i = 0; i < FireAlarmTypeActivity.this.data.size(); i++) {
                                    groupTypeList.add(FireAlarmTypeActivity.this.data.get(i).getTitleName());
                                    groupNormalList.add(FireAlarmTypeActivity.this.data.get(i).getNormal());
                                    groupAbNormalList.add(FireAlarmTypeActivity.this.data.get(i).getAbnormal());
                                    groupOffLineList.add(FireAlarmTypeActivity.this.data.get(i).getOffLine());
                                    childrenList.add(FireAlarmTypeActivity.this.data.get(i).getPointsInfo());
                                }
                                // The adapter also receives the raw data, the device state and
                                // unitId.
                                adapter = new MyExpandableListAdapter2(FireAlarmTypeActivity.this, groupTypeList,
                                        groupNormalList, groupAbNormalList, childrenList, point.getDeviceState(),
                                        FireAlarmTypeActivity.this.data, unitId);
                                elv_polling_site.setAdapter(adapter);
                                // Passing null removes the default expand arrow from each group.
                                elv_polling_site.setGroupIndicator(null);
                                // Shows the list and hides the placeholder, undoing an earlier
                                // empty result.
                                sv_data.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            } else {
                                // A null or empty data list hides the scroll view and shows the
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

    private void initPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 屏幕高度（像素）
        int height = dm.heightPixels;
        // The popup is 130 dp wide and 70 % of the screen height, e.g. 1344 px on a 1920 px high
        // display.
        window = new CommonPopupWindow(this, R.layout.popup_list, DensityUtils.dp2px(FireAlarmTypeActivity.this, 130), (int) (height * 0.7)) {
            @Override
            protected void initView() {
                View view = getContentView();
                // Runs inside the popup's own initView, so dataList is looked up in the popup
                // layout, not the activity layout.
                dataList = (ListView) view.findViewById(R.id.data_list);
                rightButtonPopWindowAdapter = new RightButtonPopWindowAdapter(FireAlarmTypeActivity.this, datas);
                dataList.setAdapter(rightButtonPopWindowAdapter);
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row 0 selects type 3 and the expandable list; any other row selects type
                        // 1 and the building list, and either choice sends a fresh request.
                        if (position == 0) {
                            type = 3;
                        } else {
                            type = 1;
                        }
                        if (type == 1) {
                            elv_polling_site.setVisibility(View.GONE);
                            lv_build.setVisibility(View.VISIBLE);
                            getBuilding();
                        } else {
                            elv_polling_site.setVisibility(View.VISIBLE);
                            lv_build.setVisibility(View.GONE);
                            getDevices();
                        }
                        // The bound of 2 matches the two rows in datas: both flags are cleared,
                        // then the chosen row is marked.
                        for (int i = 0; i < 2; i++) {
                            datas[i][1] = "0";
                        }
                        datas[position][1] = "1";
                        // Dismissing here also runs the dismiss listener below, which restores the
                        // window.
                        window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                //单独处理屏幕的透明度
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = FireAlarmTypeActivity.this.getWindow().getAttributes();
                        params.alpha = 1.0f;
                        FireAlarmTypeActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        FireAlarmTypeActivity.this.getWindow().setAttributes(params);
                    }
                });
            }
        };
    }

}
