/*
 * Shows the details screen for one IoT device, which arrives as the Serializable intent extra
 * "equipment". The device's fields fill the labels, and up to four Rx requests run on the io
 * scheduler with results handled on the main thread: current operators, the operation record (only
 * when the device is not online), analog readings for the line chart, and threshold updates. The
 * fields point, maxValue/minValue and eid are shared between those callbacks, the threshold dialog
 * and onActivityResult. Every request identifies the device by point.getDeviceNum(), so point must
 * be set in initView before initData runs.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.adapter.TraceAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.DeviceAnaloguaBean;
import com.taldedor.ri.routinginspection.bean.HistoryAlarm;
import com.taldedor.ri.routinginspection.bean.PeopleStateBean;
import com.taldedor.ri.routinginspection.bean.RealTimeBean;
import com.taldedor.ri.routinginspection.dialog.ListSelectPop;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.listener.XselectListener;
import com.taldedor.ri.routinginspection.model.KeyValueModle;
import com.taldedor.ri.routinginspection.utils.GetVideoUrlUtil;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailsEquipmentActivity2 extends BaseActivity {

    /**
     * Request code used when starting DetailDangerXJActivity; onActivityResult acts on result
     * codes 6 and 2 only when they come back with this code.
     */
    private static final int REQUESTCODE = 1;
    /**
     * Holds the threshold dialog while it is shown; both dialog buttons cancel it and set it back
     * to null, and createDialog builds a new one on each click.
     */
    Dialog dialog;
    AlertDialog.Builder builder;
    /**
     * Thresholds loaded from the server in updateChatData and drawn as the chart's limit lines.
     * They prefill the dialog and, for device types other than "167", bound what the user may
     * enter. Accepted input overwrites them before setMaxMinValue sends them.
     */
    private double maxValue;
    private double minValue;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tv_electric)
    TextView tv_electric;
    @BindView(R.id.tv_signal)
    TextView tv_signal;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;

    @BindView(R.id.tv_equipment_last_time)
    TextView tvLastTime;
    @BindView(R.id.ll_equipment_last_time)
    LinearLayout layoutLastTime;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.traceRv)
    RecyclerView traceRv;
    @BindView(R.id.ll_trace)
    LinearLayout ll_trace;
    private TraceAdapter mAdapter;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remank)
    TextView tvRemank;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_video_device)
    TextView tvVideoDevice;
    // 状态
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Rebuilt on every chart draw, and it only ever holds the single water-pressure series.
     */
    private List<List<Float>> yAxisValues;

    List<RealTimeBean.RealTimeData> data = new ArrayList<>();
    @BindView(R.id.tv_equipment_people)
    TextView tv_equipment_people;
    /**
     * Comma-joined employee ids, set from getDeviceEmp's response or from the "Eid" result extra,
     * and sent by updateDeviceEmp.
     */
    private String eid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_equipment2;
    }

    /**
     * The device taken from the intent; every request and most labels read from it.
     */
    AllTypePollingsiteBean.Point point;
    /**
     * One entry per child device: the key is the child device id and the value is the display
     * name, shown by ListSelectPop.
     */
    private List<KeyValueModle> videoDataList = new ArrayList<>();//视频全部选择名称

    @Override
    protected void initView() {
        initTitleBar("物联网设备详细信息");
        // The extra must be an AllTypePollingsiteBean.Point; all later code dereferences point
        // without a null check.
        point = (AllTypePollingsiteBean.Point) getIntent().getSerializableExtra("equipment");
        tv_signal.setText(point.getSignal() + "%");
        tv_electric.setText(point.getElectric1() + "%");
        // Static chart flag set to 1 here and reset to 0 in finish, so it is 1 only while this
        // screen is open.
        MPChartHelper.enlarge=1;
    }

    @Override
    protected void initData() {
        // setValue fills the labels synchronously and may start getCourse; the two requests that
        // follow run concurrently, so their responses can arrive in either order.
        setValue();
        getDeviceEmp();
        updateChatData();
    }

    private void setValue() {
        if (TextUtil.isEmpty(point.getDeviceName())) {
            tvName.setText("暂无");
        } else {
            tvName.setText(point.getDeviceName());
        }
        // State 1 is shown as online (green), 2 as abnormal (red), and any other value as offline
        // (yellow).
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

        // Besides hiding the record, this means only devices that are not online fetch it, and
        // only state 2 later gets the feedback action in getCourse.
        if (point.getDeviceState() == 1) {//设备在线时隐藏操作记录
            ll_trace.setVisibility(View.GONE);
        } else {
            ll_trace.setVisibility(View.VISIBLE);
            getCourse(point.getDeviceNum());
        }
        // The last-data-time row is hidden when the time is null or empty.
        if (TextUtils.isEmpty(point.getLastDataTime())) {
            layoutLastTime.setVisibility(View.GONE);
        } else {
            layoutLastTime.setVisibility(View.VISIBLE);
            tvLastTime.setText(point.getLastDataTime());
        }
        // 折线图多条线的颜色赋值
        MPChartHelper.LINE_COLORS2 = new int[]{Color.rgb(81, 153, 79), Color.rgb(231, 151, 65), Color.rgb(62, 189, 255), Color.rgb(255, 78, 50), Color.rgb(137, 87, 155), Color.rgb(132, 216, 32)};
        // 获取摄像头列表
        if (point.getDeviceChilds() != null && point.getDeviceChilds().size() > 0) {
            tvVideoDevice.setVisibility(View.VISIBLE);
            // Cleared first so repeated calls do not append duplicate entries.
            videoDataList.clear();
            List<AllTypePollingsiteBean.deviceChildItem> deviceChilds = point.getDeviceChilds();
            for (int i = 0; i < deviceChilds.size(); i++) {
                String name;
                // A child with a null or empty name gets a name built from its zero-based index,
                // so the first unnamed child at index 0 shows as "设备0".
                if (deviceChilds.get(i).getChildDeviceName() == null || deviceChilds.get(i).getChildDeviceName().isEmpty()) {
                    name = "设备" + i;
                } else {
                    name = deviceChilds.get(i).getChildDeviceName();
                }
                // The child device id becomes the key that selectDevice later passes to
                // GetVideoUrlUtil.
                KeyValueModle keyValueModle = new KeyValueModle(deviceChilds.get(i).getChildDeviceID(), name);
                videoDataList.add(keyValueModle);
            }
        } else {
            tvVideoDevice.setVisibility(View.GONE);
        }
    }

    //获取设备当前作业人员
    public void getDeviceEmp() {
        // Loads the operators currently assigned to this device, using the user's token and sid.
        Http.getHttpService().getDeviceEmp(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeopleStateBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(PeopleStateBean result) {
                        // On code 0, names and ids are joined into two parallel lists in the same
                        // order, with a comma after every item except the last. For example,
                        // employees A (eid 5) and B (eid 9) give the label "A,B" and eid "5,9".
                        if (result.code == 0) {
                            StringBuffer sb = new StringBuffer();
                            StringBuffer sbId = new StringBuffer();
                            // With null data both buffers stay empty, so eid becomes "" and the
                            // label is cleared.
                            if (result.data != null) {
                                for (int i = 0; i < result.data.size(); i++) {
                                    sb.append(result.data.get(i).ename);
                                    sbId.append(result.data.get(i).eid);
                                    if (i != result.data.size() - 1) {
                                        sb.append(",");
                                        sbId.append(",");
                                    }
                                }
                            }
                            eid = sbId.toString();
                            tv_equipment_people.setText(sb.toString());
                        } else {
                            // On a non-zero code only the message is logged; the label and eid
                            // keep their previous values.
                            LogUtils.e("error", result.getMsg());
                        }
                    }
                });
    }

    public void updateDeviceEmp() {
        // Sends the eid string last set by onActivityResult as the device's operators; the label
        // was already updated there, so only a toast reports the outcome.
        Http.getHttpService().updateDeviceEmp(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        // Code 0 shows a success toast; any other code shows the server's message
                        // and logs it.
                        if (result.code == 0) {
                            ToastUtils.showShortToast(DetailsEquipmentActivity2.this, "修改成功");
                        } else {
                            ToastUtils.showShortToast(DetailsEquipmentActivity2.this, result.getMsg());
                            LogUtils.e("error", result.getMsg());
                        }
                    }
                });
    }

    // 设备操作记录
    private void getCourse(String deviceNum) {
        // The return value is not used.
        UserHelper.getBaseUrl();
        // Loads the operation record for the given device number, including its two comment texts
        // and its trace list.
        Http.getHttpService().getDeviceCourse(UserHelper.getToken(), UserHelper.getSid(), deviceNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HistoryAlarm>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(HistoryAlarm result) {
                        if (result.code == 0) {
                            // Only abnormal devices get the title-bar feedback button, which opens
                            // the record by the recordId from this response.
                            if (point.getDeviceState() == 2) {
                                titlebar.addAction(new TitleBar.ImageAction(R.drawable.fankui) {
                                    @Override
                                    public void performAction(View view) {
                                        // Role "A1001" opens DetailDangerXJActivity for a result
                                        // with flag 1, so its result codes reach onActivityResult;
                                        // other roles open DetailDangerActivity without expecting
                                        // a result.
                                        if (UserHelper.getRoleId().equals("A1001")) {
                                            startActivityForResult(new Intent(DetailsEquipmentActivity2.this, DetailDangerXJActivity.class).putExtra("recordId", result.getData().getRecordID()).putExtra("flag", 1), REQUESTCODE);
                                        } else {
                                            startActivity(new Intent(DetailsEquipmentActivity2.this, DetailDangerActivity.class).putExtra("recordId", result.getData().getRecordID()));
                                        }
                                    }
                                });

                            }
                            // An empty comment is replaced by "暂无意见" for each of the two comment
                            // slots.
                            if (TextUtil.isEmpty(result.getData().getOneCommentContent())) {
                                tvContent1.setText("暂无意见");
                            } else {
                                tvContent1.setText(result.getData().getOneCommentContent());
                            }
                            if (TextUtil.isEmpty(result.getData().getTwoCommentContent())) {
                                tvContent2.setText("暂无意见");
                            } else {
                                tvContent2.setText(result.getData().getTwoCommentContent());
                            }
                            // A new layout manager and adapter are installed for each successful
                            // response. Nested scrolling is turned off so the list scrolls with
                            // its surrounding container.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(DetailsEquipmentActivity2.this, RecyclerView.VERTICAL, false);
                            mAdapter = new TraceAdapter(DetailsEquipmentActivity2.this, result.getData().getDataInfos());
                            traceRv.setLayoutManager(layoutManager);
                            traceRv.setAdapter(mAdapter);
                            traceRv.setNestedScrollingEnabled(false);
                        } else {
                            LogUtils.e("101---", result.getMsg());
                        }
                    }
                });
    }


    /**
     * 线性图 表格
     *
     * @param listbean
     */
    private void setWaterGage(List<DeviceAnaloguaBean.DataBean> listbean) {
        List<String> xAxisValues = new ArrayList<String>();
        List<Float> tempItems = new ArrayList<>();

        // Each reading gives one y value and an x label in HH:mm form with zero padding, e.g. hour
        // 9 and minute 5 become "09:05".
        for (int i = 0; i < listbean.size(); i++) {
            tempItems.add(Float.valueOf(listbean.get(i).getAnalogValue()));
            String hour = listbean.get(i).getHour() < 10 ? "0" + listbean.get(i).getHour() : "" + listbean.get(i).getHour();
            String minute = listbean.get(i).getMinute() < 10 ? "0" + listbean.get(i).getMinute() : "" + listbean.get(i).getMinute();
            xAxisValues.add(hour + ":" + minute);
        }
        // With no readings the chart is not drawn; it shows the "device offline, please wait" text
        // instead.
        if ((xAxisValues.size() > 0) && (tempItems.size() > 0)) {
            setValtageData(xAxisValues, tempItems);
        } else {
            lineChart.setNoDataText("设备已离线，请等待");
            lineChart.invalidate();
        }
    }

    /**
     * 模拟电折线图
     */
    private void setValtageData(List<String> xAxisValues, List<Float> tempItems) {
        // Builds one series with one legend label. The limit lines are added max first, then min,
        // from the fields, so they show the thresholds held when this runs.
        yAxisValues = new ArrayList<>();
        yAxisValues.add(tempItems);
        List<String> LabelName = new ArrayList<>();
        LabelName.add("水压监测（MPa）");
        List<Float> limitLineValues = new ArrayList<>();
        limitLineValues.clear();
        limitLineValues.add((float) maxValue);
        limitLineValues.add((float) minValue);
        MPChartHelper.setLinesChart(lineChart, xAxisValues, yAxisValues, LabelName, false, null, limitLineValues, false);
        // Notifying and invalidating forces the chart to pick up the new data and redraw.
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_video_device})
    public void selectDevice() {
        // The popup lists videoDataList; when the device has no children, tvVideoDevice is hidden,
        // so this handler cannot be reached.
        ListSelectPop listSelectPop = new ListSelectPop(this, videoDataList);
        listSelectPop.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listSelectPop.setOutsideTouchable(true);
        listSelectPop.showAsDropDown(tvVideoDevice);
        listSelectPop.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle model) {
                // The selected key is the child device id stored in setValue.
                GetVideoUrlUtil.getVideoUrl(DetailsEquipmentActivity2.this, model.getStrKey());
            }
        });
    }

    //更新图
    @OnClick(R.id.tv_update)
    public void updateChat() {
        // Refetches readings and thresholds, then redraws the chart.
        updateChatData();
    }

    //设置值
    @OnClick(R.id.tv_set)
    public void settingValue() {
        createDialog();
    }

    private void updateChatData() {
        // On code 0 the server's max and min replace the local thresholds before the chart is
        // drawn, so the limit lines and the next dialog prefill match the server after each
        // successful refresh.
        Http.getHttpService().GetDeviceAnalogua(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceAnaloguaBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(DeviceAnaloguaBean result) {
                        if (result.getCode() == 0) {
                            maxValue = result.getData().getMaxValue();
                            minValue = result.getData().getMinValue();
                            setWaterGage(result.getData().getAnalogue());
                        } else {
                            LogUtils.e("error", result.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 6 for REQUESTCODE closes this screen too. Result code 2 for REQUESTCODE
        // carries the new operators: "username" fills the label, "Eid" replaces eid, and
        // updateDeviceEmp then sends it.
        if (resultCode == 6) {
            if (requestCode == REQUESTCODE) {
                finish();
            }
        }else if(resultCode==2){//作业人员返回
            if(requestCode==REQUESTCODE){
                tv_equipment_people.setText(data.getStringExtra("username"));
                eid=data.getStringExtra("Eid");
                updateDeviceEmp();
            }
        }
    }

    @Override
    public void finish() {
        // The shared chart flag is reset before the activity finishes, undoing the value set in
        // initView.
        MPChartHelper.enlarge=0;
        super.finish();
    }

    private void createDialog() {

        view = LayoutInflater.from(this).inflate(R.layout.dialog_set_value, null);

        // For device type "167" the labels switch to KPa, and the range check in the send handler
        // is skipped.
        if (point.getDeviceTypeId().equals("167")) {
            TextView tv_max = view.findViewById(R.id.tv_max);
            TextView tv_min = view.findViewById(R.id.tv_min);
            tv_max.setText("最大值 （KPa）：");
            tv_min.setText("最小值 （KPa）：");
        }
        // 获取自定义布局中的控件
        final Button btnSendAlarm = view.findViewById(R.id.btn_send);
        final Button btnSendCancle = view.findViewById(R.id.btn_cancle);
        final EditText et_maxvalue = view.findViewById(R.id.et_maxvalue);
        final EditText et_minvalue = view.findViewById(R.id.et_minvalue);

        // Prefilled by string concatenation of the doubles, e.g. 1.6 shows as "1.6" and 0 as
        // "0.0".
        et_maxvalue.setText(maxValue + "");
        et_minvalue.setText(minValue + "");

        btnSendAlarm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty max, empty min,
                // non-numeric input, max below min, then the range for types other than "167".
                // Equal max and min pass, because only a strictly smaller max is rejected.
                if (TextUtil.isEmpty(et_maxvalue.getText().toString())) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "最大值不可为空");
                    return;
                } else if (TextUtil.isEmpty(et_minvalue.getText().toString())) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "最小值不可为空");
                    return;
                } else if (!TextUtil.isNumber(et_maxvalue.getText().toString()) || !TextUtil.isNumber(et_minvalue.getText().toString())) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "请输入有效数值");
                    return;
                } else if (Double.parseDouble(et_maxvalue.getText().toString()) < Double.parseDouble(et_minvalue.getText().toString())) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "最大值不可小于最小值");
                    return;
                } else if (!point.getDeviceTypeId().equals("167")){//类型167不限制范围
                    // With current thresholds max 1.6 and min 0.2, entering a max of 2.0 is
                    // rejected with "最大值不可大于1.6". Entering max 1.0 and min 0.5 is accepted.
                    if (Double.parseDouble(et_maxvalue.getText().toString()) > maxValue) {
                        ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "最大值不可大于" + maxValue);
                        return;
                    } else if (Double.parseDouble(et_minvalue.getText().toString()) < minValue) {
                        ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "最小值不可小于" + minValue);
                        return;
                    }
                }

                // The accepted values are stored before the request because setMaxMinValue reads
                // the fields, not the inputs.
                maxValue = Double.parseDouble(et_maxvalue.getText().toString());
                minValue = Double.parseDouble(et_minvalue.getText().toString());
                // Dismissing and clearing the reference means the next click on "set" builds a
                // fresh dialog.
                dialog.cancel();// 释放dialog
                dialog = null;

                setMaxMinValue();
            }
        });

        btnSendCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();// 释放dialog
                dialog = null;
            }
        });
        // A new builder and dialog are created on every call, using the layout inflated above.
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    private void setMaxMinValue() {
        // Sends the device number together with the newly accepted max and min.
        Http.getHttpService().setMaxMinValue(UserHelper.getToken(), UserHelper.getSid(),
                point.getDeviceNum(), maxValue, minValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast and logs; the local thresholds keep
                        // the entered values.
                        ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "设置失败");
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        // On success the chart data and thresholds are reloaded from the server,
                        // which redraws the limit lines.
                        if (result.getCode() == 0) {
                            ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "设置成功");
                            updateChatData();
                        } else {
                            LogUtils.e("error_next", result.getMsg());
                            ToastUtils.showLongToast(DetailsEquipmentActivity2.this, "设置失败");
                        }
                    }
                });
    }
}
