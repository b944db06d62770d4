/*
 * Shows a unit's IoT devices grouped by type or status in an expandable list, or by building in a
 * plain list, plus a button that opens batch detection for the unit. initData reads unitId and
 * loads devices with the starting type 3. A title-bar popup, offered to roles other than A1004,
 * changes type, switches which list is visible and reloads through getDevices or getBuilding. Both
 * loaders request on an io thread and update views on the main thread, and getDevices also logs in
 * again and retries on two specific HTTP errors.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.BuildingAdapter;
import com.taldedor.ri.routinginspection.adapter.MyExpandableListAdapter3;
import com.taldedor.ri.routinginspection.adapter.RightButtonPopWindowAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.BuildingEquipmentBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;
import com.calrira.util.DensityUtils;
import com.calrira.view.ListViewForScrollView;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipmentActivity extends BaseActivity {
    @BindView(R.id.elv_polling_site)
    ExpandableListView elv_polling_site;

    @BindView(R.id.lv_build)
    ListViewForScrollView lv_build;

    @BindView(R.id.btn_detection)
    Button btn_detection;

    /**
     * These four lists and childrenList run in parallel: index i of each comes from entry i of the
     * device response.
     */
    private List<String> groupTypeList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<String> groupOffLineList;
    private List<List<AllTypePollingsiteBean.Point>> childrenList;
    private MyExpandableListAdapter3 adapter;

    /**
     * Entries from the last successful device response.
     */
    private List<AllTypePollingsiteBean.Data> data;
    /**
     * Rows behind lv_build; the item click reads the building at the clicked position from this
     * list.
     */
    private List<BuildingEquipmentBean.Data> buildings;

    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.sv_data)
    ScrollView sv_data;
    private String unitId;
    // 泡泡布局里面的控件
    private CommonPopupWindow window;
    private ListView dataList;
    RightButtonPopWindowAdapter rightButtonPopWindowAdapter;
    /**
     * Each row is {label, selected flag}. Rows 0, 1 and 2 map to type 3, 2 and 1, and the flag "1"
     * marks the current choice, which starts on row 0 to match type 3.
     */
    private String[][] datas = {
            {"按类型查看", "1"},
            {"按状态查看", "0"},
            {"按建筑查看", "0"}
    };
    /**
     * View mode sent to getDevices; starts at 3, the by-type view.
     */
    private int type = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine;
    }

    @Override
    protected void initView() {
        initTitleBar("物联网设备信息");
        // Role A1004 gets no menu. The action uses window only when tapped, after initPopupWindow
        // below has created it.
        if (!UserHelper.getRoleId().equals("A1004")) {
            titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_menu) {
                @Override
                public void performAction(View view) {
                    window.showAsDropDown(view, 0, 0);
                }
            });
        }
        initPopupWindow();
    }

    @Override
    protected void initData() {
        // unitId is read here rather than in initView, before the first device request.
        unitId = getIntent().getStringExtra("unitId");
        getDevices();
    }

    /**
     * 批量检测
     */
    @OnClick(R.id.btn_detection)
    public void onClickDetection() {
        // Batch detection receives only the unit id.
        startActivity(new Intent(this, DetectionActivity.class).putExtra("unitId", unitId));
    }

    /**
     * Loads the unit's buildings into lv_build. Errors and non-zero codes are only logged, and
     * there is no re-login here.
     */
    private void getBuilding() {
        Http.getHttpService().getAllBuilding(UserHelper.getToken(), UserHelper.getSid(), unitId)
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
                        if (bean.code == 0) {
                            // A new list and adapter on every successful response; the click
                            // listener reads the buildings field, so it always sees the latest
                            // list.
                            buildings = new ArrayList<>();
                            buildings.addAll(bean.getData());
                            BuildingAdapter adapter = new BuildingAdapter(EquipmentActivity.this, buildings);
                            lv_build.setAdapter(adapter);
                            lv_build.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    startActivity(new Intent(EquipmentActivity.this, BuildEquipmentActivity.class)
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

    /**
     * type==1 建筑     type==2 状态    type==3 类型
     */
    private void getDevices() {
        // U102 is sent as is; type comes from the popup and is 3 on first load.
        Http.getHttpService().getDevices(UserHelper.getToken(), UserHelper.getSid(), unitId, "U102", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllTypePollingsiteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Same re-login as the supplies list: only these exact texts trigger it,
                        // and a successful login reruns getDevices with the current type.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0)
                                        getDevices();
                                }

                                @Override
                                public void onError(Throwable e1) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(AllTypePollingsiteBean bean) {
                        if (bean.code == 0) {
                            // All group and child lists are rebuilt on each response, so switching
                            // between type and status replaces the groups.
                            groupTypeList = new ArrayList<>();
                            groupNormalList = new ArrayList<>();
                            groupAbNormalList = new ArrayList<>();
                            groupOffLineList = new ArrayList<>();
                            childrenList = new ArrayList<>();
                            data = bean.getData();
                            // Example: two entries produce two groups, and childrenList.get(1)
                            // holds the second entry's points.
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    groupTypeList.add(data.get(i).getTitleName());
                                    groupNormalList.add(data.get(i).getNormal());
                                    groupAbNormalList.add(data.get(i).getAbnormal());
                                    groupOffLineList.add(data.get(i).getOffLine());
                                    childrenList.add(data.get(i).getPointsInfo());
                                }
                                adapter = new MyExpandableListAdapter3(EquipmentActivity.this, groupTypeList,
                                        groupNormalList, groupAbNormalList, groupOffLineList, childrenList, unitId);
                                elv_polling_site.setAdapter(adapter);
                                // Removes the default group expand indicator.
                                elv_polling_site.setGroupIndicator(null);
                                sv_data.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                btn_detection.setVisibility(View.VISIBLE);
                            } else {
                                // No entries, or null data: hide the list area and the detection
                                // button and show the no-device text.
                                sv_data.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                btn_detection.setVisibility(View.GONE);
                                tv_no_data.setText("暂无设备");
                            }
                        } else {
                            // A non-zero code is only logged; whatever was shown before stays.
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 初始化popup窗口
     */
    private void initPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is 130 dp wide and 70% of the screen tall, for example 1344 px on a 1920 px
        // screen.
        int height = (int) (dm.heightPixels * 0.7);
        window = new CommonPopupWindow(this, R.layout.popup_list, DensityUtils.dp2px(this, 130), height) {
            @Override
            protected void initView() {
                View view = getContentView();
                dataList = (ListView) view.findViewById(R.id.data_list);
                rightButtonPopWindowAdapter = new RightButtonPopWindowAdapter(EquipmentActivity.this, datas);
                dataList.setAdapter(rightButtonPopWindowAdapter);
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row position maps to type: 0 gives 3, 1 gives 2, and any other gives 1.
                        if (position == 0) {
                            type = 3;
                        } else if (position == 1) {
                            type = 2;
                        } else {
                            type = 1;
                        }
                        // Type 1 shows the building list and loads buildings; the other types show
                        // the expandable list and reload devices.
                        if (type == 1) {
                            elv_polling_site.setVisibility(View.GONE);
                            lv_build.setVisibility(View.VISIBLE);
                            getBuilding();
                        } else {
                            elv_polling_site.setVisibility(View.VISIBLE);
                            lv_build.setVisibility(View.GONE);
                            getDevices();
                        }
                        // Clears every flag, then marks only the chosen row so the popup shows the
                        // current selection.
                        for (int i = 0; i < 3; i++) {
                            datas[i][1] = "0";
                        }
                        datas[position][1] = "1";
                        window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                // The base setup runs first, then the dismiss listener is added.
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss, the activity window goes back to full opacity and
                        // FLAG_DIM_BEHIND is cleared.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }
}
