/*
 * Lets the user create a new inspection point or edit an existing one, depending on whether a
 * "pointPointID" extra arrives. In edit mode, initView loads the point from the server, fills the
 * form and resolves building and floor names through getBuild(true). Each dropdown field opens a
 * SpinerPopWindow2 over a list of SpinerPopWindow2Bean; its item listener updates shared state
 * such as pointTypeID, deviceNum, floorId and the selection flags. The people picker and the
 * equipment picker return through onActivityResult. onClickAddPolling checks the form in a fixed
 * order, turns the choices into rate and intervalTime, sends one addPolling request and then
 * refreshes the screens that show inspection points.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.GetBuildingFloorInfoByUnitIDBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PolingSiteDataBean;
import com.taldedor.ri.routinginspection.bean.PolingSiteTypeBean;
import com.taldedor.ri.routinginspection.bean.SpinerPopWindow2Bean;
import com.taldedor.ri.routinginspection.fragment.society.PollingAQFragment;
import com.taldedor.ri.routinginspection.fragment.society.PollingSiteFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.SoftKeyboardUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.taldedor.ri.routinginspection.view.SpinerPopWindow2;
import com.calrira.bean.BaseBean;
import com.calrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPollingSiteActivity extends BaseActivity {
    @BindView(R.id.btn_add_polling_site)
    Button btn_add_polling_site;
    @BindView(R.id.et_polling_site_name)
    VoiceEditText et_polling_site_name;
    @BindView(R.id.et_equipment)
    EditText et_equipment;
    @BindView(R.id.ll_associatedEquipment)
    LinearLayout ll_associatedEquipment;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_interval)
    EditText et_interval;
    @BindView(R.id.et_frequency)
    EditText et_frequency;
    @BindView(R.id.et_frequency_update)
    EditText et_frequency_update;
    @BindView(R.id.ll_interval)
    LinearLayout ll_interval;
    @BindView(R.id.et_principal)
    EditText et_principal;
    @BindView(R.id.ll_frequency)
    LinearLayout ll_frequency;
    @BindView(R.id.ll_frequency_update)
    LinearLayout ll_frequency_update;
    @BindView(R.id.et_build)
    EditText et_build;
    @BindView(R.id.et_floor)
    EditText et_floor;
    @BindView(R.id.ll_build)
    LinearLayout ll_build;
    @BindView(R.id.ll_floor)
    LinearLayout ll_floor;
    @BindView(R.id.et_polling_site_type)
    EditText et_polling_site_type;

    /**
     * Agent IDs of the chosen responsible people; set from the server in edit mode or from the
     * people picker, and passed back to that picker so it can show the current choice.
     */
    private String eid;
    /**
     * Interval sent to the server, as the bare number of hours; onClickAddPolling resets and
     * recomputes it on every submit.
     */
    private String intervalTime;
    /**
     * Frequency code sent to the server: 1 for a daily check, 2 for a monthly check, 0 if neither
     * label matched.
     */
    private int rate;
    private List<SpinerPopWindow2Bean> frequencys;
    private List<SpinerPopWindow2Bean> intervals;
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow1;
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow2;
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow3;
    /**
     * Display list for the point-type popup, rebuilt from listPolingSiteType on each fetch so its
     * positions match that list one for one.
     */
    private List<SpinerPopWindow2Bean> listPollingSiteType = new ArrayList<>();
    /**
     * ID of the point being edited; empty in add mode, and that empty value is still sent to
     * addPolling as the point ID.
     */
    private String pointPointID;
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow4;
    /**
     * Device number of the linked equipment; it must be non-empty to submit any point type other
     * than "重点部位".
     */
    String deviceNum = "";
    /**
     * Server ID of the chosen point type, sent on submit and handed to the equipment picker so it
     * can filter by type.
     */
    String pointTypeID = "";

    /**
     * Building names shown in the building popup, built in the same order as listBuild so a popup
     * position indexes both lists.
     */
    private List<SpinerPopWindow2Bean> listSelectBuild = new ArrayList<>();
    /**
     * Raw building data with nested floors; itemClickListener4 reads floors from it by the clicked
     * position.
     */
    List<GetBuildingFloorInfoByUnitIDBean.DataBean> listBuild = new ArrayList<>();

    /**
     * Floor entries for the chosen building, each carrying its floor ID in temp; this list stays
     * empty until a building is picked or resolved, so the floor popup opens with nothing in it.
     */
    private List<SpinerPopWindow2Bean> listSelectFloor = new ArrayList<>();
    /**
     * Floor ID sent on submit; a "重点部位" point is rejected while it is empty, even if the floor
     * field shows text.
     */
    String floorId = "";

    private List<PolingSiteTypeBean.DataBean> listPolingSiteType;

    /**
     * The five dismiss listeners swap each field's right-hand arrow back to icon_less, undoing the
     * ic_down_white icon that is set when the matching popup opens.
     */
    private PopupWindow.OnDismissListener dismissListener1 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setEditTextImage(R.drawable.icon_less, et_frequency);
        }
    };

    private PopupWindow.OnDismissListener dismissListener2 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setEditTextImage(R.drawable.icon_less, et_interval);
        }
    };

    private PopupWindow.OnDismissListener dismissListener3 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setEditTextImage(R.drawable.icon_less, et_polling_site_type);
        }
    };

    private PopupWindow.OnDismissListener dismissListener4 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setEditTextImage(R.drawable.icon_less, et_build);
        }
    };
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow5;
    private PopupWindow.OnDismissListener dismissListener5 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setEditTextImage(R.drawable.icon_less, et_floor);
        }
    };
    private String buildingID;

    /**
     * Handles a pick in the frequency popup: it clears every flag and then sets the chosen one, so
     * only one entry is marked. Position 1 is "月检", because initData adds "日检" first.
     */
    private AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            for (int temp = 0; temp < frequencys.size(); temp++) {
                frequencys.get(temp).setSelect(false);
            }
            frequencys.get(position).setSelect(true);
            mSpinerPopWindow1.notifyDateSetChanged();
            mSpinerPopWindow1.dismiss();
            et_frequency.setText(frequencys.get(position).getStr());
            //月检不需要间隔
            if (position == 1) {
                ll_interval.setVisibility(View.GONE);
            } else {
                ll_interval.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Handles a pick in the interval popup with the same clear-then-set approach; the label, such
     * as "8小时", goes into et_interval and is parsed only on submit.
     */
    private AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            for (int temp = 0; temp < intervals.size(); temp++) {
                intervals.get(temp).setSelect(false);
            }
            intervals.get(position).setSelect(true);
            mSpinerPopWindow2.notifyDateSetChanged();
            mSpinerPopWindow2.dismiss();
            et_interval.setText(intervals.get(position).getStr());
        }
    };
    /**
     * Handles a pick in the point-type popup. The position indexes listPollingSiteType and
     * listPolingSiteType alike, which works because onClickPollingType builds one from the other
     * in the same order.
     */
    private AdapterView.OnItemClickListener itemClickListener3 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow3.notifyDateSetChanged();
            mSpinerPopWindow3.dismiss();
            for (int temp = 0; temp < listPollingSiteType.size(); temp++) {
                listPollingSiteType.get(temp).setSelect(false);
            }
            listPollingSiteType.get(position).setSelect(true);
            et_polling_site_type.setText(listPollingSiteType.get(position).getStr());
            // "重点部位" points are tied to a building and floor, while every other type is tied to
            // equipment; the visible rows switch to match, and the other branch empties the
            // equipment text.
            if (TextUtils.equals(listPollingSiteType.get(position).getStr(), "重点部位")) {
                ll_associatedEquipment.setVisibility(View.GONE);
                ll_build.setVisibility(View.VISIBLE);
                ll_floor.setVisibility(View.VISIBLE);
            } else {
                et_equipment.setText("");
                ll_associatedEquipment.setVisibility(View.VISIBLE);
                ll_build.setVisibility(View.GONE);
                ll_floor.setVisibility(View.GONE);
            }
            et_equipment.setHint("请选择关联设备");
            // A type change always drops the linked device number, so equipment picked for the old
            // type cannot be submitted under the new one.
            deviceNum = "";
            pointTypeID = listPolingSiteType.get(position).getPolingSiteTypeId();
        }
    };

    /**
     * Handles a building pick. It clears floorId so the user has to choose a floor again, then
     * rebuilds listSelectFloor from the floors of listBuild at the same position, storing each
     * floor ID in temp.
     */
    private AdapterView.OnItemClickListener itemClickListener4 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            floorId = "";
            et_floor.setHint("请选择重点部位");
            mSpinerPopWindow4.notifyDateSetChanged();
            mSpinerPopWindow4.dismiss();
            listSelectBuild.get(position).setSelect(true);
            et_build.setText(listSelectBuild.get(position).getStr());
            List<GetBuildingFloorInfoByUnitIDBean.DataBean.FloorsInfoBean> floorsInfo = listBuild.get(position).getFloorsInfo();
            // The floor list is cleared before the null and size checks, so a building with no
            // floors leaves the floor popup empty.
            listSelectFloor.clear();
            if (floorsInfo != null && floorsInfo.size() > 0) {
                for (int temp = 0; temp < floorsInfo.size(); temp++) {
                    SpinerPopWindow2Bean bean = new SpinerPopWindow2Bean(floorsInfo.get(temp).getFloorName(), false);
                    bean.setTemp(floorsInfo.get(temp).getFloorId());
                    listSelectFloor.add(bean);
                }
            }
        }
    };

    /**
     * Handles a floor pick. It marks only the chosen floor and copies that floor's ID out of temp
     * into floorId, which the submit check requires for "重点部位" points.
     */
    private AdapterView.OnItemClickListener itemClickListener5 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow5.notifyDateSetChanged();
            mSpinerPopWindow5.dismiss();

            for (int temp = 0; temp < listSelectFloor.size(); temp++) {
                listSelectFloor.get(temp).setSelect(false);
            }
            listSelectFloor.get(position).setSelect(true);
            et_floor.setText(listSelectFloor.get(position).getStr());

            floorId = listSelectFloor.get(position).getTemp();

        }
    };
    private static final int REQUESTCODE = 1;

    @Override
    protected void initView() {
        // The presence of this extra decides the mode. With an ID, the form loads the point and
        // shows the read-only frequency row; without one, it shows the selectable frequency row.
        pointPointID = getIntent().getStringExtra("pointPointID");
        if (!TextUtils.isEmpty(pointPointID)) {
            updataView();
            initTitleBar("修改巡检点");
            btn_add_polling_site.setText("修改");
            ll_frequency_update.setVisibility(View.VISIBLE);
            ll_frequency.setVisibility(View.GONE);
        } else {
            pointPointID = "";
            initTitleBar("添加巡检点");
            btn_add_polling_site.setText("添加");
            ll_frequency_update.setVisibility(View.GONE);
            ll_frequency.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the point being edited and fills the form. The request runs on the io scheduler and
     * the results are delivered on the main thread so views can be touched.
     */
    private void updataView() {
        Http.getHttpService()
                .obtainPolingSite(UserHelper.getToken(), UserHelper.getSid(), pointPointID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PolingSiteDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matches the whole exception text, trailing space included, for HTTP 611
                        // or 613. It then logs in again with the stored credentials and retries
                        // updataView once the login returns code 0; every other error is only
                        // logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        updataView();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });
                        }

                    }

                    @Override
                    public void onNext(PolingSiteDataBean bean) {
                        if (bean.getCode() == 0) {
                            PolingSiteDataBean.DataBean data = bean.getData();
                            et_polling_site_name.setText(data.getPointName());
                            et_polling_site_type.setText(data.getPointTypeName());
                            pointTypeID = data.getPointTypeID();
                            et_equipment.setText(data.getPointDevice());
                            deviceNum = data.getDeviceID();
                            et_address.setText(data.getPointAddress());
                            // Rate type "1" means a daily check. The interval label is rebuilt as
                            // the number plus "小时" so that it matches an entry of intervals; for
                            // example, an interval of 8 marks "8小时" as selected. This relies on
                            // initData having filled frequencys and intervals.
                            if (TextUtils.equals(data.getRateType(), "1")) {
                                et_frequency_update.setText("日检");
                                ll_interval.setVisibility(View.VISIBLE);
                                et_interval.setText(data.getInterval() + "小时");
                                intervalTime = data.getInterval() + "小时";
                                frequencys.get(0).setSelect(true);
                                frequencys.get(1).setSelect(false);
                                for (int temp = 0; temp < intervals.size(); temp++) {
                                    if (TextUtils.equals(intervals.get(temp).getStr(), data.getInterval() + "小时")) {
                                        intervals.get(temp).setSelect(true);
                                    } else {
                                        intervals.get(temp).setSelect(false);
                                    }
                                }
                            } else {
                                et_frequency_update.setText("月检");
                                ll_interval.setVisibility(View.GONE);
                                intervalTime = "";
                                frequencys.get(0).setSelect(false);
                                frequencys.get(1).setSelect(true);
                            }
                            // rateType must be an integer string here, or parseInt throws inside
                            // onNext.
                            rate = Integer.parseInt(data.getRateType());

                            et_principal.setText(data.getENames());
                            eid = data.getAgentIDs();

                            // Row visibility follows the type name just written into the field,
                            // using the same "重点部位" rule as itemClickListener3.
                            if (TextUtils.equals(et_polling_site_type.getText().toString(), "重点部位")) {
                                ll_associatedEquipment.setVisibility(View.GONE);
                                ll_build.setVisibility(View.VISIBLE);
                                ll_floor.setVisibility(View.VISIBLE);
                            } else {
                                ll_associatedEquipment.setVisibility(View.VISIBLE);
                                ll_build.setVisibility(View.GONE);
                                ll_floor.setVisibility(View.GONE);
                            }
                            // Both IDs must be stored before getBuild(true), which compares them
                            // against the building list to fill in the building and floor names.
                            floorId = data.getFloorID();
                            buildingID = data.getBuildingID();
                            getBuild(true);


                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_polling_site;
    }

    @Override
    protected void initData() {

        // Fixed choices. Their order matters: itemClickListener1 and updataView address "日检" at
        // index 0 and "月检" at index 1, and each interval label ends in "小时" so that submit can cut
        // off the last two characters.
        frequencys = new ArrayList<>();
        frequencys.add(new SpinerPopWindow2Bean("日检", false));
        frequencys.add(new SpinerPopWindow2Bean("月检", false));

        intervals = new ArrayList<>();
        intervals.add(new SpinerPopWindow2Bean("1小时", false));
        intervals.add(new SpinerPopWindow2Bean("2小时", false));
        intervals.add(new SpinerPopWindow2Bean("3小时", false));
        intervals.add(new SpinerPopWindow2Bean("4小时", false));
        intervals.add(new SpinerPopWindow2Bean("8小时", false));
        intervals.add(new SpinerPopWindow2Bean("12小时", false));
        intervals.add(new SpinerPopWindow2Bean("24小时", false));

    }

    @OnClick(R.id.et_frequency)
    public void onClickFrequency() {
        // A new popup is built on every click over the shared frequencys list, so the selection
        // flags set by earlier picks carry over.
        mSpinerPopWindow1 = new SpinerPopWindow2<>(this, frequencys, itemClickListener1);
        mSpinerPopWindow1.setOnDismissListener(dismissListener1);
        mSpinerPopWindow1.setWidth(et_frequency.getWidth());
        mSpinerPopWindow1.showAsDropDown(et_frequency);
        setEditTextImage(R.drawable.ic_down_white, et_frequency);
    }

    @OnClick(R.id.et_interval)
    public void onClickInterval() {
        mSpinerPopWindow2 = new SpinerPopWindow2<>(this, intervals, itemClickListener2);
        mSpinerPopWindow2.setOnDismissListener(dismissListener2);
        mSpinerPopWindow2.setWidth(et_interval.getWidth());
        mSpinerPopWindow2.showAsDropDown(et_interval);
        setEditTextImage(R.drawable.ic_down_white, et_interval);
    }

    @OnClick(R.id.et_principal)
    void selectPost() {
        //选择负责人
        startActivityForResult(new Intent(this, SelectPeopleCheckActivity.class).putExtra("Eid", eid).putExtra("type", 1), REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries the chosen people, and only when the request code is REQUESTCODE.
        // Result code 3 carries the equipment and is accepted with any request code, which works
        // because both pickers are started with REQUESTCODE.
        if (resultCode == 2) {
            if (requestCode == REQUESTCODE) {
                et_principal.setText(data.getStringExtra("username"));
                eid = data.getStringExtra("Eid");
            }
        } else if (resultCode == 3) {
            et_equipment.setText(data.getStringExtra("DeviceName"));
            deviceNum = data.getStringExtra("DeviceNum");
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; without them, the icon would have zero size.
     */
    private void setEditTextImage(int resId, EditText editText) {
        Drawable drawableRight = getResources().getDrawable(resId);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        editText.setCompoundDrawables(null, null, drawableRight, null);
    }

    @OnClick(R.id.btn_add_polling_site)
    public void onClickAddPolling() {
        String pointName = et_polling_site_name.getText().toString();
        if (TextUtils.isEmpty(pointName)) {
            ToastUtils.showShortToast(this, "请输入巡检点名称");
            return;
        }
        if (TextUtils.isEmpty(et_polling_site_type.getText().toString())) {
            ToastUtils.showShortToast(this, "请选择巡检点类型");
            return;
        }
        // Only the rows shown for the chosen type are checked: building and floor for "重点部位",
        // equipment for every other type.
        if (TextUtils.equals(et_polling_site_type.getText().toString(), "重点部位")) {
            if (TextUtils.isEmpty(et_build.getText().toString())) {
                ToastUtils.showShortToast(this, "请选择建筑物");
                return;
            }
            String trim = et_floor.getText().toString();
            if (TextUtils.isEmpty(et_floor.getText().toString())) {
                ToastUtils.showShortToast(this, "请选择楼层");
                return;
            }
        } else {
            if (TextUtils.isEmpty(et_equipment.getText().toString())) {
                ToastUtils.showShortToast(this, "请选择关联设备");
                return;
            }
        }

        String address = et_address.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast(this, "请输入地址");
            return;
        }
        // Reset before each attempt, so a value parsed on an earlier failed submit cannot leak
        // into this one.
        rate = 0;
        intervalTime = "";
        // Edit mode reads the frequency label from et_frequency_update, which updataView filled
        // in; add mode reads the label picked in et_frequency.
        if (!TextUtils.isEmpty(pointPointID)) {
            if (TextUtils.isEmpty(et_frequency_update.getText().toString())) {
                ToastUtils.showShortToast(this, "请选择巡检类型");
                return;
            } else if (TextUtils.equals(et_frequency_update.getText().toString(), "日检")) {
                rate = 1;
                String interval = et_interval.getText().toString();
                if (TextUtils.isEmpty(interval)) {
                    ToastUtils.showShortToast(this, "请选择巡检频率");
                    return;
                }
                // Removes the two-character "小时" suffix, so "12小时" becomes "12". This holds only
                // for labels that come from intervals or from updataView.
                intervalTime = interval.substring(0, interval.length() - 2);
            } else if (TextUtils.equals(et_frequency_update.getText().toString(), "月检")) {
                // A monthly check sends rate 2 and keeps intervalTime empty.
                rate = 2;
            }
        } else {
            if (TextUtils.isEmpty(et_frequency.getText().toString())) {
                ToastUtils.showShortToast(this, "请选择巡检类型");
                return;
            } else if (TextUtils.equals(et_frequency.getText().toString(), "日检")) {
                rate = 1;
                String interval = et_interval.getText().toString();
                if (TextUtils.isEmpty(interval)) {
                    ToastUtils.showShortToast(this, "请选择巡检频率");
                    return;
                }
                intervalTime = interval.substring(0, interval.length() - 2);
            } else if (TextUtils.equals(et_frequency.getText().toString(), "月检")) {
                rate = 2;
            }
        }
        if (TextUtils.isEmpty(et_principal.getText().toString())) {
            ToastUtils.showShortToast(this, "请选择负责人");
            return;
        }
        if (TextUtils.equals(et_polling_site_type.getText().toString(), "重点部位")) {
            if (TextUtils.isEmpty(floorId)) {
                ToastUtils.showShortToast(this, "请选择建筑物重点部位信息");
                return;
            }
        } else {
            if (TextUtils.isEmpty(deviceNum)) {
                ToastUtils.showShortToast(this, "关联设备信息不能为空");
                return;
            }
        }

        // The debounce runs after validation, so quick taps on an invalid form still show their
        // toasts, but a second tap on a valid form does not send a second request.
        if (AppUtils.isFastClick()) {
            return;
        }
        // The progress dialog is closed in onCompleted or onError. When the server answers with a
        // non-zero code, it closes through onCompleted after onNext logs the message.
        showUploadProgressDialog();

        String baseUrl = UserHelper.getBaseUrl();
        String unitId = UserHelper.getUnitId();
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        Http.getHttpService().addPolling(
                UserHelper.getToken(), UserHelper.getSid(),
                pointPointID, pointName, pointTypeID, deviceNum, address, rate,
                intervalTime, eid, UserHelper.getUnitId(), floorId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        dismissProgressDialog();
                        ToastUtils.showShortToast(AddPollingSiteActivity.this, "提交失败");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.code == 0) {
                            // In edit mode, a successful save refreshes the detail screen if it
                            // exists, then refreshes the list fragment chosen by the user key
                            // ("U102" uses PollingSiteFragment, any other key uses
                            // PollingAQFragment), and closes this screen.
                            if (!TextUtils.isEmpty(pointPointID)) {
                                ToastUtils.showShortToast(AddPollingSiteActivity.this, "修改成功");
                                if (DetailPollingSiteActivity.detailPollingSiteActivity != null) {
                                    DetailPollingSiteActivity.detailPollingSiteActivity.onUpdatePointSiteListener();
                                }
                                if (UserHelper.getUkey().equals("U102")) {
                                    if (PollingSiteFragment.pollingSiteFragment != null)
                                        PollingSiteFragment.pollingSiteFragment.onUpdatePointSiteListener();
                                } else {
                                    // Unlike the other refresh calls, this one is made without a
                                    // null check on the static fragment reference.
                                    PollingAQFragment.pollingAQFragment.onUpdatePointSiteListener();
                                }
                                finish();
                            } else {
                                ToastUtils.showShortToast(AddPollingSiteActivity.this, "添加成功");
                                if (PollingSiteFragment.pollingSiteFragment != null)
                                    PollingSiteFragment.pollingSiteFragment.onUpdatePointSiteListener();
                                // In add mode, the message field of the response is passed on as
                                // the new point's ID, so the next screen can write it to an NFC
                                // tag.
                                startActivity(new Intent(AddPollingSiteActivity.this, WriteDeviceNfcActivity.class).putExtra("PointID", bean.getMsg()));
                                finish();
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });


    }

    @OnClick(R.id.et_polling_site_type)
    public void onClickPollingType() {
        // Point types are fetched again on every click. The current field text is compared with
        // each type name so that the popup opens with the current type already marked.
        Http.getHttpService().polingSiteType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PolingSiteTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(PolingSiteTypeBean bean) {
                        if (bean.getCode() == 0) {
                            listPollingSiteType.clear();
                            String s = et_polling_site_type.getText().toString();
                            listPolingSiteType = bean.getData();
                            for (int i = 0; i < listPolingSiteType.size(); i++) {
                                if (TextUtils.equals(s, listPolingSiteType.get(i).getPolingSiteType())) {
                                    listPollingSiteType.add(new SpinerPopWindow2Bean(listPolingSiteType.get(i).getPolingSiteType(), true));
                                } else {
                                    listPollingSiteType.add(new SpinerPopWindow2Bean(listPolingSiteType.get(i).getPolingSiteType(), false));
                                }
                            }
                            mSpinerPopWindow3 = new SpinerPopWindow2<>(AddPollingSiteActivity.this, listPollingSiteType, itemClickListener3);
                            mSpinerPopWindow3.setOnDismissListener(dismissListener3);
                            mSpinerPopWindow3.setWidth(et_polling_site_type.getWidth());
                            mSpinerPopWindow3.showAsDropDown(et_polling_site_type);
                            setEditTextImage(R.drawable.ic_down_white, et_polling_site_type);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });

    }

    @OnClick(R.id.et_equipment)
    public void onClickEquipment() {
        // The type has to be chosen first, because the equipment picker receives pointTypeID; an
        // empty type would give it nothing to filter by.
        if (TextUtils.isEmpty(et_polling_site_type.getText().toString())) {
            ToastUtils.showShortToast(this, "请选择巡检点类型");
            return;
        }
        startActivityForResult(new Intent(this, AssociatedEquipmentActivity.class).putExtra("pointTypeID", pointTypeID), REQUESTCODE);
    }


    @OnClick(R.id.et_build)
    public void et_build() {
        getBuild(false);
    }

    /**
     * Loads all buildings and floors for the unit. With isGetID true, as called after updataView,
     * it matches buildingID and floorId to fill in the names and selection lists without opening a
     * popup. With false, as called from a tap on the building field, it marks the building whose
     * name equals the field text and opens the building popup.
     */
    public void getBuild(boolean isGetID) {
        Http.getHttpService()
                .GetBuildingFloorInfoByUnitID(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            if (isGetID) {
                                // Both lists are cleared together and then filled in the same
                                // loop, so a position in listSelectBuild always refers to the same
                                // building in listBuild.
                                listSelectBuild.clear();
                                listBuild.clear();
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    listBuild.addAll(bean.getData());
                                    for (int temp = 0; temp < listBuild.size(); temp++) {
                                        if (TextUtils.equals(buildingID, listBuild.get(temp).getBuildId())) {
                                            et_build.setText(listBuild.get(temp).getBuildName());
                                            listSelectBuild.add(new SpinerPopWindow2Bean(listBuild.get(temp).getBuildName(), true));
                                            List<GetBuildingFloorInfoByUnitIDBean.DataBean.FloorsInfoBean> floorsInfo = listBuild.get(temp).getFloorsInfo();

                                            if (floorsInfo != null && floorsInfo.size() > 0) {
                                                // The floor list is replaced only when the matching
                                                // building has floors; if no building matches
                                                // buildingID, listSelectFloor keeps its earlier
                                                // contents.
                                                listSelectFloor.clear();
                                                for (int f = 0; f < floorsInfo.size(); f++) {
                                                    if (TextUtils.equals(floorId, floorsInfo.get(f).getFloorId())) {
                                                        et_floor.setText(floorsInfo.get(f).getFloorName());
                                                        SpinerPopWindow2Bean bean1 = new SpinerPopWindow2Bean(floorsInfo.get(f).getFloorName(), true);
                                                        bean1.setTemp(floorsInfo.get(f).getFloorId());
                                                        listSelectFloor.add(bean1);
                                                    } else {
                                                        SpinerPopWindow2Bean bean1 = new SpinerPopWindow2Bean(floorsInfo.get(f).getFloorName(), false);
                                                        bean1.setTemp(floorsInfo.get(f).getFloorId());
                                                        listSelectFloor.add(bean1);
                                                    }
                                                }
                                            }

                                        } else {
                                            listSelectBuild.add(new SpinerPopWindow2Bean(listBuild.get(temp).getBuildName(), false));
                                        }
                                    }
                                }
                            } else {
                                // Rebuilding both lists here makes the popup match the latest
                                // server data. If the data is empty, both lists stay cleared and
                                // no popup appears.
                                listSelectBuild.clear();
                                listBuild.clear();
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    listBuild.addAll(bean.getData());

                                    for (int temp = 0; temp < listBuild.size(); temp++) {
                                        if (TextUtils.equals(et_build.getText().toString(), listBuild.get(temp).getBuildName())) {
                                            listSelectBuild.add(new SpinerPopWindow2Bean(listBuild.get(temp).getBuildName(), true));
                                        } else {
                                            listSelectBuild.add(new SpinerPopWindow2Bean(listBuild.get(temp).getBuildName(), false));
                                        }
                                    }
                                    mSpinerPopWindow4 = new SpinerPopWindow2<>(AddPollingSiteActivity.this, listSelectBuild, itemClickListener4);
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


    @OnClick(R.id.et_floor)
    public void et_floor() {
        // Opens a popup over listSelectFloor as it stands, so the floors shown are those of the
        // building picked or resolved most recently.
        mSpinerPopWindow5 = new SpinerPopWindow2<>(AddPollingSiteActivity.this, listSelectFloor, itemClickListener5);
        mSpinerPopWindow5.setOnDismissListener(dismissListener5);
        mSpinerPopWindow5.setWidth(et_floor.getWidth());
        mSpinerPopWindow5.showAsDropDown(et_floor);
        setEditTextImage(R.drawable.ic_down_white, et_floor);
    }


    @Override
    protected void onDestroy() {
        // The keyboard is hidden before destruction only in add mode and only while it is showing;
        // in edit mode it is left alone.
        hintKbTwo();
        super.onDestroy();
    }

    /**
     * 切换键盘
     */
    private void hintKbOne() {
        // toggleSoftInput flips the keyboard state instead of setting it, so each call shows the
        // keyboard if it is hidden and hides it if it is shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        if (SoftKeyboardUtils.isSoftShowing(this) && TextUtils.isEmpty(pointPointID)) {
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }

    /**
     * The refresh callback shape: its method name matches the call this screen makes on the detail
     * screen and the list fragments after a successful save.
     */
    public interface UpdatePointSiteListener {
        void onUpdatePointSiteListener();
    }
}
