/*
 * Lets the user register a scanned monitoring device and submit it to the server. initView reads
 * the device number, ICCID and IMEI from the "resultJson" intent extra, loads device types from
 * the server and fills a fixed model list. Drop-down popups for type, model, building and floor
 * each write the chosen label into an EditText and keep the matching ID in a field (pointTypeID,
 * deviceModel, floorId). Picking a person in SelectPeopleCheckActivity sets eid. onClickAdd checks
 * that every required field is filled, then posts all of these values through addDevice and closes
 * the screen on success.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.DeviceModelBean;
import com.taldedor.ri.routinginspection.bean.DeviceTypeBean;
import com.taldedor.ri.routinginspection.bean.GetBuildingFloorInfoByUnitIDBean;
import com.taldedor.ri.routinginspection.bean.SpinerPopWindow2Bean;
import com.taldedor.ri.routinginspection.fragment.society.EquipmentFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.SoftKeyboardUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.view.SpinerPopWindow2;
import com.calrira.bean.BaseBean;
import com.calrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddEquipmentActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.et_ccid)
    EditText et_ccid;
    @BindView(R.id.et_imei)
    EditText et_imei;
    @BindView(R.id.et_type)
    EditText et_type;
    @BindView(R.id.et_model)
    EditText et_model;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_principal)
    EditText et_principal;
    /**
     * Raw JSON passed in by the caller; it is parsed in initView and checked again in hintKbTwo to
     * decide whether the keyboard should be hidden.
     */
    private String resultJson;
    private String deviceNumber;
    private String iccid;
    private String imei;
    /**
     * Each popup is created again every time its field is clicked, so these references always
     * point to the popup opened most recently.
     */
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow1;
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow2;
    /**
     * Holds the labels and selected flags shown in the model popup, in the same order as
     * listDeviceModel so that both lists can be read with the same position.
     */
    private List<SpinerPopWindow2Bean> deviceModelList = new ArrayList<>();
    private List<SpinerPopWindow2Bean> deviceTypeList = new ArrayList<>();
    /**
     * Server list of device types, filled by getDeviceType and kept in the same order as
     * deviceTypeList so that itemClickListener1 can look up the pointTypeID by position.
     */
    private List<DeviceTypeBean.DataBean> listDeviceType;
    private String pointTypeID;
    @BindView(R.id.et_build)
    EditText et_build;
    @BindView(R.id.et_floor)
    EditText et_floor;
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Fixed table of model IDs and display names built in initView; its ID is the value sent to
     * the server as deviceModel.
     */
    private List<DeviceModelBean> listDeviceModel = new ArrayList<>();
    private String deviceModel;
    private String buildingID;
    private List<SpinerPopWindow2Bean> listSelectBuild = new ArrayList<>();
    /**
     * Building records from the last GetBuildingFloorInfoByUnitID reply, in the same order as
     * listSelectBuild; each record carries its own floor list.
     */
    List<GetBuildingFloorInfoByUnitIDBean.DataBean> listBuild = new ArrayList<>();
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow4;
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow5;
    private List<SpinerPopWindow2Bean> listSelectFloor = new ArrayList<>();
    /**
     * ID of the person in charge, set only by onActivityResult; it is sent with addDevice even if
     * no person was chosen, and it is also passed on when the picker is opened again.
     */
    private String eid;
    /**
     * Starts as an empty string and is reset to empty whenever a new building is picked, so a
     * floor ID from an earlier building is never sent.
     */
    String floorId = "";
    /**
     * Request code for the person picker; onActivityResult only accepts results that carry it.
     */
    private final static int REQUESTCODE = 1;

    /**
     * Runs when the screen is set up; it fills in the scanned values first and then starts the
     * device type request, which finishes later on the main thread.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        resultJson = intent.getStringExtra("resultJson");
        try {
            // If the extra is missing a key or is not valid JSON, the catch below only logs the
            // error and the three fields stay empty for the user to fill in by hand.
            JSONObject jsonObject = new JSONObject(resultJson);
            String cup = jsonObject.getString("CUP");
            String clow = jsonObject.getString("CLOW");
            String id = jsonObject.getString("ID");
            // The device number is the three strings joined with no separator, for example CUP
            // "A1", CLOW "B2" and ID "003" give "A1B2003".
            deviceNumber = cup + clow + id;
            iccid = jsonObject.getString("CCID");
            imei = jsonObject.getString("IMEI");
            et_id.setText(deviceNumber);
            et_ccid.setText(iccid);
            et_imei.setText(imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initTitleBar("添加设备");
        // Asynchronous; until the reply arrives deviceTypeList is empty, so opening the type popup
        // straight away shows no items.
        getDeviceType();
        // Each entry is an ID paired with a display name; the ID goes to the server and the name
        // is shown in et_model.
        listDeviceModel.add(new DeviceModelBean("CHW-YL-01", "无线远程压力采集终端V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-YL-02", "无线远程压力采集终端V2"));
        listDeviceModel.add(new DeviceModelBean("CHW-YW-01", "无线远程液位采集终端V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-YW-02", "无线远程液位采集终端V2"));
        listDeviceModel.add(new DeviceModelBean("CHW-YG-01", "独立式光电感烟火灾探测报警器V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-DLSRQ-01", "独立式可燃气体探测器V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-ZHDQ-01", "组合式电气火灾监控探测器V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-GZDH-01", "故障电弧探测器V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-DXDQ-01", "单相电气火灾探测器V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-DLDQ-01", "多路电气火灾探测器V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-YHCS-01", "用户信息传输组装V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-YG-02", "赛特威尔独立式光电感烟火灾探测报警器V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-YG-03", "中消云独立式光电感烟火灾探测报警器V1"));
        listDeviceModel.add(new DeviceModelBean("TSM-01P", "拓扑索尔无线远程压力采集终端V1"));
        listDeviceModel.add(new DeviceModelBean("CHE1002", "杭州开地组合式电气火灾监控探测器V1"));
        listDeviceModel.add(new DeviceModelBean("CHW-JYRQ-01", "家用可燃气体探测器"));
        listDeviceModel.add(new DeviceModelBean("CHW-CE7300", "视频火灾自动识别摄像头"));
        // Builds the popup rows in the same order as listDeviceModel; a row is marked selected
        // only when its name equals the text already in et_model.
        for (int i = 0; i < listDeviceModel.size(); i++) {
            if (TextUtils.equals(et_model.getText().toString(), listDeviceModel.get(i).getDeviceModelName())) {
                deviceModelList.add(new SpinerPopWindow2Bean(listDeviceModel.get(i).getDeviceModelName(), true));
            } else {
                deviceModelList.add(new SpinerPopWindow2Bean(listDeviceModel.get(i).getDeviceModelName(), false));
            }
        }
    }

    /**
     * Opens the device type drop-down under et_type, filled with whatever getDeviceType has loaded
     * so far.
     */
    @OnClick(R.id.et_type)
    public void onClickType() {
        deviceTypeList = deviceTypeList;
        mSpinerPopWindow1 = new SpinerPopWindow2(this, deviceTypeList, itemClickListener1);
        mSpinerPopWindow1.setOnDismissListener(dismissListener1);
        mSpinerPopWindow1.setWidth(et_type.getWidth());
        mSpinerPopWindow1.showAsDropDown(et_type);
        // Shows the open-state arrow while the popup is visible; dismissListener1 switches it back
        // when the popup closes.
        setEditTextImage(R.drawable.ic_down_white, et_type);
    }

    /**
     * Opens the model drop-down; the selected flags come from the previous choice, because
     * itemClickListener2 updates deviceModelList in place.
     */
    @OnClick(R.id.et_model)
    public void onClickModel() {
        mSpinerPopWindow2 = new SpinerPopWindow2(this, deviceModelList, itemClickListener2);
        mSpinerPopWindow2.setOnDismissListener(dismissListener2);
        mSpinerPopWindow2.setWidth(et_model.getWidth());
        mSpinerPopWindow2.showAsDropDown(et_model);
        setEditTextImage(R.drawable.ic_down_white, et_model);
    }

    /**
     * Does not open a popup directly: getBuild(false) fetches the buildings again and shows the
     * popup only once the reply contains at least one building.
     */
    @OnClick(R.id.et_build)
    public void et_build() {
        //获取小区楼栋信息
        getBuild(false);

    }

    /**
     * The floor list is filled only by itemClickListener4 or by getBuild(true), so before a
     * building is picked this popup opens with no rows.
     */
    @OnClick(R.id.et_floor)
    public void et_floor() {
        //选择楼层
        mSpinerPopWindow5 = new SpinerPopWindow2(this,
                listSelectFloor, itemClickListener5);
        mSpinerPopWindow5.setOnDismissListener(dismissListener5);
        mSpinerPopWindow5.setWidth(et_floor.getWidth());
        mSpinerPopWindow5.showAsDropDown(et_floor);
        setEditTextImage(R.drawable.ic_down_white, et_floor);
    }


    /**
     * Opens the person picker and passes the current eid so that the picker can receive the
     * earlier choice.
     */
    @OnClick(R.id.et_principal)
    void selectPost() {
        startActivityForResult(new Intent(this, SelectPeopleCheckActivity.class)
                .putExtra("Eid", eid), REQUESTCODE);

    }

    /**
     * Result handler for the person picker; it reads the display name and ID back from the
     * returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 together with REQUESTCODE is handled, so a cancelled picker or another
        // result code leaves et_principal and eid unchanged.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            String username = data.getStringExtra("username");
            et_principal.setText(username);
            eid = data.getStringExtra("Eid");
        }
    }

    /**
     * 动态改变输入框右侧图标
     *
     * @param resId
     */
    private void setEditTextImage(
            int resId, EditText editText) {
        // Swaps the icon on the right of the given field; this pairs ic_down_white while a popup
        // is open with icon_less after it closes.
        Drawable after = getResources().getDrawable(resId);
        // setCompoundDrawables draws a drawable using the bounds it already has, so the bounds
        // must be set here or the icon would not appear.
        after.setBounds(0, 0,
                after.getMinimumWidth(),
                after.getMinimumHeight());

        editText.setCompoundDrawables(null, null, after, null);
    }

    /**
     * 消失监听
     */
    private PopupWindow.OnDismissListener dismissListener1 = new PopupWindow
            .OnDismissListener() {

        // Resets the type field's arrow however the popup was closed, whether by a selection or by
        // a tap outside it.
        @Override
        public void onDismiss() {
            // The same icon_less reset is used by all four dismiss listeners, each for its own
            // field.
            setEditTextImage(R.drawable.icon_less, et_type);
        }
    };
    /**
     * 消失监听
     */
    private PopupWindow.OnDismissListener dismissListener2 = new PopupWindow
            .OnDismissListener() {

        @Override
        public void onDismiss() {
            setEditTextImage(R.drawable.icon_less, et_model);
        }
    };

    /**
     * 消失监听
     */
    private PopupWindow.OnDismissListener dismissListener4 = new PopupWindow
            .OnDismissListener() {

        @Override
        public void onDismiss() {
            setEditTextImage(R.drawable.icon_less, et_build);
        }
    };

    /**
     * 消失监听
     */
    private PopupWindow.OnDismissListener dismissListener5 = new PopupWindow
            .OnDismissListener() {

        @Override
        public void onDismiss() {
            setEditTextImage(R.drawable.icon_less, et_floor);
        }
    };


    //选择设备类型
    private AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {

        // Clears every selected flag, marks the tapped row, and copies its label into et_type.
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            for (int i = 0; i < deviceTypeList.size(); i++) {
                deviceTypeList.get(i).setSelect(false);
            }
            deviceTypeList.get(position).setSelect(true);
            et_type.setText(deviceTypeList.get(position).getStr());
            mSpinerPopWindow1.notifyDateSetChanged();
            mSpinerPopWindow1.dismiss();
            // Reads the type ID by the same position from listDeviceType; this works because
            // getDeviceType adds to both lists in one loop.
            pointTypeID = listDeviceType.get(position).getPointTypeID();
        }
    };

    //选择设备型号
    private AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {

        // Moves the selected mark to the tapped model row so that the next popup shows it as
        // chosen.
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            for (int i = 0; i < deviceModelList.size(); i++) {
                deviceModelList.get(i).setSelect(false);
            }
            deviceModelList.get(position).setSelect(true);
            mSpinerPopWindow2.notifyDateSetChanged();
            mSpinerPopWindow2.dismiss();
            // Both the name and the ID are taken from listDeviceModel by position, so the two
            // model lists must stay in the same order.
            et_model.setText(listDeviceModel.get(position).getDeviceModelName());
            deviceModel = listDeviceModel.get(position).getDeviceModelId();
        }
    };


    //选择楼栋
    private AdapterView.OnItemClickListener itemClickListener4 = new AdapterView.OnItemClickListener() {

        // Choosing a building drops any floor already chosen, because floor IDs belong to a single
        // building.
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            floorId = "";
            et_floor.setText("");
            mSpinerPopWindow4.notifyDateSetChanged();
            mSpinerPopWindow4.dismiss();
            // Only the tapped row is marked here; when et_build is clicked again, getBuild(false)
            // rebuilds every flag by comparing names with et_build.
            listSelectBuild.get(position).setSelect(true);
            et_build.setText(listSelectBuild.get(position).getStr());
            // Builds the floor rows from this building's own floor list; each row keeps its floor
            // ID in temp, which itemClickListener5 later reads back as floorId.
            List<GetBuildingFloorInfoByUnitIDBean.DataBean.FloorsInfoBean> floorsInfo = listBuild.get(position).getFloorsInfo();
            listSelectFloor.clear();
            if (floorsInfo != null && floorsInfo.size() > 0) {
                for (int i = 0; i < floorsInfo.size(); i++) {
                    SpinerPopWindow2Bean spinerPopWindow2Bean = new SpinerPopWindow2Bean(floorsInfo.get(i).getFloorName(), false);
                    spinerPopWindow2Bean.setTemp(floorsInfo.get(i).getFloorId());
                    listSelectFloor.add(spinerPopWindow2Bean);
                }
            }
        }
    };

    //楼层
    private AdapterView.OnItemClickListener itemClickListener5 = new AdapterView.OnItemClickListener() {

        // Clears the old floor mark, sets the new one, and copies the name and floor ID of the
        // tapped floor.
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            for (int i = 0; i < listSelectFloor.size(); i++) {
                listSelectFloor.get(i).setSelect(false);
            }
            mSpinerPopWindow5.notifyDateSetChanged();
            mSpinerPopWindow5.dismiss();
            listSelectFloor.get(position).setSelect(true);
            et_floor.setText(listSelectFloor.get(position).getStr());
            // floorId comes from the row's temp value that was set when the floor list was built,
            // not from the displayed name.
            floorId = listSelectFloor.get(position).getTemp();
        }
    };


    /**
     * Each check shows a toast and returns at the first empty field, in this order: name, number,
     * ICCID, IMEI, type, model, building, floor.
     */
    @OnClick(R.id.btn_add)
    public void onClickAdd() {
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(AddEquipmentActivity.this, "请输入设备名称");
            return;
        }
        // The scanned values are read back from their fields, so anything the user edited is what
        // gets sent.
        deviceNumber = et_id.getText().toString();
        if (TextUtils.isEmpty(deviceNumber)) {
            ToastUtils.showShortToast(AddEquipmentActivity.this, "请输入设备编号");
            return;
        }
        iccid = et_ccid.getText().toString();
        if (TextUtils.isEmpty(iccid)) {
            ToastUtils.showShortToast(AddEquipmentActivity.this, "请输入物联网卡号");
            return;
        }
        imei = et_imei.getText().toString();
        if (TextUtils.isEmpty(imei)) {
            ToastUtils.showShortToast(AddEquipmentActivity.this, "请输入IMEI编号");
            return;
        }
        // Type, model, building and floor are checked by their displayed text, while the IDs sent
        // to the server come from the fields set in the item click listeners.
        if (TextUtils.isEmpty(et_type.getText().toString())) {
            ToastUtils.showShortToast(AddEquipmentActivity.this, "请选择设备类型");
            return;
        }
        if (TextUtils.isEmpty(et_model.getText().toString())) {
            ToastUtils.showShortToast(AddEquipmentActivity.this, "请选择设备型号");
            return;
        }
        if (TextUtils.isEmpty(et_build.getText().toString())) {
            ToastUtils.showShortToast(AddEquipmentActivity.this, "请选择建筑物");
            return;
        }
        if (TextUtils.isEmpty(et_floor.getText().toString())) {
            ToastUtils.showShortToast(AddEquipmentActivity.this, "请选择楼层");
            return;
        }
        String address = et_address.getText().toString();
        String remark = et_remark.getText().toString();
        // The request is sent only when AppUtils.isFastClick returns false; otherwise the tap does
        // nothing and shows no message.
        if (!AppUtils.isFastClick()) {
            showUploadProgressDialog();
            String token = UserHelper.getToken();
            String sid = UserHelper.getSid();
            String unitId = UserHelper.getUnitId();
            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // the toasts, the dialog and finish() all act on the UI.
            Http.getHttpService().addDevice(token, sid, unitId, name, deviceNumber,
                    iccid, imei, pointTypeID, deviceModel, floorId, address,
                    remark, eid)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            ToastUtils.showShortToast(AddEquipmentActivity.this, "添加失败");
                            LogUtils.e("error", e.toString());
                        }

                        @Override
                        public void onNext(BaseBean bean) {
                            // Code 0 means the device was added; any other code shows the server's
                            // message and keeps the form open so the user can correct it.
                            if (bean.code == 0) {
                                ToastUtils.showShortToast(AddEquipmentActivity.this, "添加成功");
                                // The device list screen is told to refresh only if its static
                                // instance exists; then this screen closes.
                                if (EquipmentFragment.equipmentFragment != null) {
                                    EquipmentFragment.equipmentFragment.onUpdateInfoListener();
                                }
                                finish();
                            } else {
                                ToastUtils.showShortToast(AddEquipmentActivity.this, bean.getMsg());
                            }
                        }
                    });
        }

    }

    //获取小区楼栋信息
    public void getBuild(boolean isUpdata) {

        // Loads every building of the user's unit together with its floors; isUpdata chooses
        // whether to restore a saved selection or to open the picker.
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        String unitId = UserHelper.getUnitId();
        // Errors and non-zero codes are only logged, so a failed request leaves the building field
        // unchanged and opens no popup.
        Http.getHttpService().GetBuildingFloorInfoByUnitID(token, sid, unitId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetBuildingFloorInfoByUnitIDBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(GetBuildingFloorInfoByUnitIDBean bean) {
                        if (bean.getCode() == 0) {
                            // Restore path: marks the building whose ID equals buildingID, writes
                            // its name into et_build, and rebuilds its floors with the row
                            // matching floorId marked and shown.
                            if (isUpdata) {
                                listSelectBuild.clear();
                                listBuild.clear();
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    listBuild.addAll(bean.getData());
                                    for (int i = 0; i < listBuild.size(); i++) {
                                        // Buildings are matched by buildingID here, but by name in
                                        // the path below.
                                        if (TextUtils.equals(buildingID, listBuild.get(i)
                                                .getBuildId())) {
                                            et_build.setText(listBuild.get(i).getBuildName());
                                            listSelectBuild.add(new SpinerPopWindow2Bean(listBuild.get(i)
                                                    .getBuildName(), true));
                                            // Floors are filled only for the matched building; if
                                            // no building matches, listSelectFloor keeps its
                                            // earlier contents.
                                            List<GetBuildingFloorInfoByUnitIDBean.DataBean.FloorsInfoBean> floorsInfo = listBuild.get(i).getFloorsInfo();
                                            if (floorsInfo != null && floorsInfo.size() > 0) {
                                                listSelectFloor.clear();
                                                for (int j = 0; j < floorsInfo.size(); j++) {
                                                    if (TextUtils.equals(floorId, floorsInfo.get(j).getFloorId())) {
                                                        et_floor.setText(floorsInfo.get(j).getFloorName());
                                                        SpinerPopWindow2Bean spinerPopWindow2Bean = new SpinerPopWindow2Bean(floorsInfo.get(j).getFloorName(), true);
                                                        spinerPopWindow2Bean.setTemp(floorsInfo.get(j).getFloorId());
                                                        listSelectFloor.add(spinerPopWindow2Bean);
                                                    } else {
                                                        SpinerPopWindow2Bean spinerPopWindow2Bean = new SpinerPopWindow2Bean(floorsInfo.get(j).getFloorName(), false);
                                                        spinerPopWindow2Bean.setTemp(floorsInfo.get(j).getFloorId());
                                                        listSelectFloor.add(spinerPopWindow2Bean);
                                                    }
                                                }
                                            }
                                        } else {
                                            listSelectBuild.add(new SpinerPopWindow2Bean(listBuild.get(i)
                                                    .getBuildName(), false));
                                        }
                                    }
                                }
                            } else {
                                // Picker path: both lists are cleared first so that repeated
                                // clicks do not add the same buildings again.
                                listSelectBuild.clear();
                                listBuild.clear();
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    listBuild.addAll(bean.getData());
                                    for (int i = 0; i < listBuild.size(); i++) {
                                        // The current building is marked by comparing names with
                                        // et_build, for example text "Tower 2" marks only the row
                                        // named "Tower 2".
                                        if (TextUtils.equals(et_build.getText().toString(), listBuild.get(i)
                                                .getBuildName())) {
                                            listSelectBuild.add(new SpinerPopWindow2Bean(listBuild.get(i)
                                                    .getBuildName(), true));
                                        } else {
                                            listSelectBuild.add(new SpinerPopWindow2Bean(listBuild.get(i)
                                                    .getBuildName(), false));
                                        }
                                    }
                                    // The popup is created only inside this non-empty branch; if
                                    // the reply has no buildings, the click has no visible effect.
                                    mSpinerPopWindow4 = new SpinerPopWindow2(AddEquipmentActivity.this,
                                            listSelectBuild, itemClickListener4);
                                    mSpinerPopWindow4.setOnDismissListener(dismissListener4);
                                    mSpinerPopWindow4.setWidth(et_build.getWidth());
                                    mSpinerPopWindow4.showAsDropDown(et_build);
                                    setEditTextImage(R.drawable.ic_down_white, et_build);
                                }
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());

                        }
                    }
                });
    }

    //获取设备类型
    public void getDeviceType() {
        // Loads the device types into listDeviceType and deviceTypeList in the same order, so
        // itemClickListener1 can match them by position.
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        Http.getHttpService().getDeviceType(token, sid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(DeviceTypeBean bean) {
                        if (bean.getCode() == 0) {
                            // Clearing first keeps a repeated call from adding the same types
                            // twice; a type is marked selected when its name equals the current
                            // et_type text.
                            deviceTypeList.clear();
                            String s = et_type.getText().toString();
                            listDeviceType = bean.getData();
                            for (int i = 0; i < listDeviceType.size(); i++) {
                                if (TextUtils.equals(s, listDeviceType.get(i)
                                        .getPointTypeName())) {
                                    deviceTypeList.add(new SpinerPopWindow2Bean(listDeviceType.get(i)
                                            .getPointTypeName(), true));
                                } else {
                                    deviceTypeList.add(new SpinerPopWindow2Bean(listDeviceType.get(i)
                                            .getPointTypeName(), false));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Declares a single refresh callback; after a successful add, onClickAdd calls a method with
     * the same name on EquipmentFragment's static instance.
     */
    public interface UpdateInfo {
        void onUpdateInfoListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_equipment;
    }

    @Override
    protected void initData() {

    }

    /**
     * The keyboard check runs before super.onDestroy so that the activity is still usable when
     * hintKbTwo runs.
     */
    @Override
    protected void onDestroy() {
        hintKbTwo();
        super.onDestroy();
    }

    //隐藏软键盘
    private void hintKbTwo() {
        // Acts only when the keyboard is showing and no resultJson was passed in; with a scanned
        // result present the keyboard is left as it is.
        if (SoftKeyboardUtils.isSoftShowing(this) && TextUtils.isEmpty(resultJson)) {
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }

}
