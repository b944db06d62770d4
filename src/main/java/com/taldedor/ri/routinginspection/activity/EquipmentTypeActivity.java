/*
 * Shows a unit's devices, filtered by a device type number and a state taken from the launching
 * Intent, in one of two groupings. The first grouping is an expandable list built from
 * getDevicesByType. The second is a flat list of buildings from getAllBuildingForType. A popup
 * menu opened from the title bar sets type, swaps which list is visible and reloads from the
 * matching request. Both requests run on the io scheduler and deliver results on the main thread,
 * where the views are updated. Tapping a building opens BuildEquipmentTypeActivity with that
 * building and the same filters.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.BuildingTypeAdapter;
import com.taldedor.ri.routinginspection.adapter.MyExpandableListAdapter2;
import com.taldedor.ri.routinginspection.adapter.RightButtonPopWindowAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.BuildingEquipmentBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;
import com.calrira.util.DensityUtils;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipmentTypeActivity extends BaseActivity {
    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;

    @BindView(R.id.lv_build)
    ListView lv_build;

    @BindView(R.id.layout_no_data)
    View noDataView;

    @BindView(R.id.sv_data)
    ScrollView sv_data;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Read from the "deviceTypeNum" extra and passed unchanged to both requests and to the
     * building screen.
     */
    String deviceTypeNum;
    /**
     * Popup rows as label and flag pairs. The flag is "1" for the selected row and "0" for the
     * other. Row 0 maps to type 3 and row 1 to type 1, so the initial flags match type's starting
     * value.
     */
    private String[][] datas = {{"\u6309\u7c7b\u578b\u67e5\u770b", "1"}, {"\u6309\u5efa\u7b51\u67e5\u770b", "0"}};
    private int state;
    private String unitId;
    private List<AllTypePollingsiteBean.Data> data;
    private ListView dataList;
    private CommonPopupWindow window;
    /**
     * Set in initView. onDestroy clears it only while it still points at the instance being
     * destroyed, so an older instance's destroy cannot clear a newer one.
     */
    public static EquipmentTypeActivity equipmentTypeActivity;
    RightButtonPopWindowAdapter rightButtonPopWindowAdapter;
    private int type = 3; // 3是表示按类型查看,1表示按建筑查看
    private MyExpandableListAdapter2 adapter;
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<BuildingEquipmentBean.Data> buildings;
    /**
     * Index-aligned with the three group lists: index i of each list comes from data.get(i).
     */
    private List<List<AllTypePollingsiteBean.Point>> childrenList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_type;
    }


    @Override
    protected void initView() {
        initTitleBar("\u7269\u8054\u7f51\u8bbe\u5907\u4fe1\u606f");
        equipmentTypeActivity = EquipmentTypeActivity.this;
        deviceTypeNum = getIntent().getStringExtra("deviceTypeNum");
        // Falls back to 1 when the launching Intent has no "state" extra.
        state = getIntent().getIntExtra("state", 1);
        unitId = getIntent().getStringExtra("unitId");
        // The menu action is added only for role ids other than "A1004". For that role the popup
        // is still built, but nothing in the title bar opens it.
        if (!UserHelper.getRoleId().equals("A1004")) {
            titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_menu) {
                @Override
                public void performAction(View view) {
                    // Runs only on a tap after initView has returned, by which time
                    // initPopupWindow has assigned window.
                    window.showAsDropDown(view, 0, 0);
                }
            });
        }
        initPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (equipmentTypeActivity == this) {
            equipmentTypeActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        unitId = getIntent().getStringExtra("unitId");
        // Loads with the current type, which is 3 unless a popup selection has changed it.
        getDevices();

    }



    /**
     * 获取按建筑分组的设备
     */
    private void getAllBuildingForType() {
        // A failed request is only logged, so the building list keeps whatever adapter it had
        // before.
        Http.getHttpService().getAllBuildingForType(UserHelper.getToken(), UserHelper.getSid(), unitId, deviceTypeNum, state).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BuildingEquipmentBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error", e.toString());
            }

            @Override
            public void onNext(BuildingEquipmentBean bean) {
                if (bean.code != 0) {
                    LogUtils.e("error", bean.getMsg());
                    return;
                }
                // A fresh list per response keeps the click listener below reading the same list
                // that the new adapter shows.
                buildings = new ArrayList<>();
                buildings.addAll(bean.getData());
                BuildingTypeAdapter adapter = new BuildingTypeAdapter(EquipmentTypeActivity.this, buildings, state);
                lv_build.setAdapter(adapter);
                lv_build.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes buildings directly; unitId, deviceTypeNum and state are
                        // forwarded so the next screen uses the same filters.
                        startActivity(new Intent(EquipmentTypeActivity.this, BuildEquipmentTypeActivity.class).putExtra("unitId", unitId).putExtra("buildName", buildings.get(position).getBuildName()).putExtra("buildId", buildings.get(position).getBuildId()).putExtra("deviceTypeNum", deviceTypeNum).putExtra("state", state));
                    }
                });
            }
        });
    }

    /**
     * 获取按类型分组的设备
     */
    private void getDevices() {
        Http.getHttpService().getDevicesByType(UserHelper.getToken(), UserHelper.getSid(), unitId, type, deviceTypeNum, state).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllTypePollingsiteBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error", e.toString());
            }

            @Override
            public void onNext(AllTypePollingsiteBean bean) {
                // A nonzero code logs the message and leaves the expandable list and its
                // visibility unchanged.
                if (bean.code != 0) {
                    LogUtils.e("error", bean.getMsg());
                    return;
                }
                // Rebuilt on every response, so reloading after a switch replaces the groups
                // instead of appending duplicates.
                groupTypeList = new ArrayList<>();
                groupNormalList = new ArrayList<>();
                groupAbNormalList = new ArrayList<>();
                childrenList = new ArrayList<>();
                data = bean.getData();
                // With no groups, the scroll view is hidden and the no-data layout is shown with a
                // message. The previous adapter stays in place but is hidden.
                if (data == null || data.size() <= 0) {
                    sv_data.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    tv_no_data.setText("\u6682\u65e0\u8bbe\u5907");
                    return;
                }
                // For example, with two entries, each of the four lists gets two elements, and
                // group 1's title, normal count, abnormal count and points all come from
                // data.get(1).
                for (int i = 0; i < data.size(); i++) {
                    groupTypeList.add(data.get(i).getTitleName());
                    groupNormalList.add(data.get(i).getNormal());
                    groupAbNormalList.add(data.get(i).getAbnormal());
                    childrenList.add(data.get(i).getPointsInfo());
                }
                adapter = new MyExpandableListAdapter2(EquipmentTypeActivity.this, groupTypeList, groupNormalList, groupAbNormalList, childrenList, state, data, unitId);
                elv_polling_site.setAdapter(adapter);
                // Passing null removes the default expand/collapse arrow.
                elv_polling_site.setGroupIndicator(null);
                // Restores the list if an earlier empty response had hidden it.
                sv_data.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
        });
    }

    private void initPopupWindow() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int heightPixels = metric.heightPixels;
        // The width is 130dp converted to pixels, and the height is 70% of the screen height. For
        // example, a 1920-pixel-tall display gives (int) (1920 * 0.7) = 1344.
        window = new CommonPopupWindow(this, R.layout.popup_list,
                DensityUtils.dp2px(EquipmentTypeActivity.this, 130f),
                (int) (heightPixels * 0.7)) {
            @Override
            protected void initView() {
                View view = getContentView();
                dataList = (ListView) view.findViewById(R.id.data_list);
                rightButtonPopWindowAdapter = new RightButtonPopWindowAdapter(EquipmentTypeActivity.this, datas);
                dataList.setAdapter(rightButtonPopWindowAdapter);
            }
            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 selects type 3. Any other position selects type 1.
                        if (position == 0) {
                            type = 3;
                        } else {
                            type = 1;
                        }
                        if (type == 1) {
                            elv_polling_site.setVisibility(View.GONE);
                            lv_build.setVisibility(View.VISIBLE);
                            getAllBuildingForType();
                        } else {
                            elv_polling_site.setVisibility(View.VISIBLE);
                            lv_build.setVisibility(View.GONE);
                            getDevices();
                        }
                        // Clears both flags and then marks the tapped row, so exactly one row
                        // carries "1".
                        for (int i = 0; i < 2; i++) {
                            datas[i][1] = "0";
                        }
                        datas[position][1] = "1";
                        // Dismissing triggers the listener set in initWindow, which restores the
                        // activity window.
                        window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Resets the activity window's alpha to 1 and clears FLAG_DIM_BEHIND, so the
                // screen is fully opaque and undimmed after the popup closes, however it was
                // closed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = EquipmentTypeActivity.this.getWindow().getAttributes();
                        lp.alpha = 1f;
                        EquipmentTypeActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        EquipmentTypeActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

}
