/*
 * Shows one IoT device passed in through the intent (extra "equipment") as a detail screen: static
 * fields, assigned staff, a trace of inspection records, a liquid-level line chart and a picker
 * for its child video devices. initView reads the point, and initData then fills the labels and
 * starts the staff and chart requests; the trace request runs only for devices whose state is not
 * 1. Each network call is an Rx request run on the io scheduler whose result is applied on the
 * main thread. The fields maxValue, minValue and eid are shared between the loaders, the edit
 * dialog and the update calls, and each loader overwrites them.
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
import androidx.recyclerview.widget.OrientationHelper;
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

/**
 * 设备/点位详细信息
 */

public class DetailsEquipmentActivity3 extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remank)
    TextView tvRemank;
    @BindView(R.id.ll_equipment_last_time)
    LinearLayout layoutLastTime;
    @BindView(R.id.tv_equipment_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.ll_trace)
    LinearLayout ll_trace;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.traceRv)
    RecyclerView traceRv;

    @BindView(R.id.lineChart)
    LineChart lineChart;

    /**
     * Upper limit of the chart, first loaded by updateChatData from the server; it also bounds
     * what the edit dialog accepts.
     */
    private double maxValue;

    private double minValue;

    /**
     * Limits saved just before an edit is sent, so setMaxMinValue can restore them when the
     * request fails.
     */
    private double prevMaxValue;

    private double prevMinValue;

    @BindView(R.id.tv_update)
    TextView tv_update;

    @BindView(R.id.tv_equipment_people)
    TextView tv_equipment_people;
    /**
     * Comma-joined staff ids for this device, built by getDeviceEmp or taken from a picker result,
     * and sent as-is by updateDeviceEmp.
     */
    private String eid;

    /**
     * Series list handed to the chart helper; setValtageData rebuilds it with a single series on
     * every chart load.
     */
    private List<List<Float>> yAxisValues;

    /**
     * The limits dialog currently shown; it is set in createDialog and set to null again when
     * either button closes it.
     */
    Dialog dialog;

    private TraceAdapter mAdapter;
    List<RealTimeBean.RealTimeData> data = new ArrayList<>();
    private static final int REQUESTCODE = 1;//请求码

    @BindView(R.id.tv_electric)
    TextView tv_electric;

    @BindView(R.id.tv_signal)
    TextView tv_signal;

    @BindView(R.id.tv_video_device)
    TextView tvVideoDevice;

    /**
     * Child devices as key/value pairs, where the key is the child device id and the value is its
     * display name; setValue fills it and the video picker shows it.
     */
    private List<KeyValueModle> videoDataList = new ArrayList<>();


    /**
     * Device shown by this screen; every loader and update call reads its device number from here.
     */
    AllTypePollingsiteBean.Point point;

    AlertDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_equipment3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initTitleBar("物联网设备详细信息");
        // Read from the intent before any other method uses point, since setValue and all requests
        // dereference it.
        point = (AllTypePollingsiteBean.Point) getIntent().getSerializableExtra("equipment");

        // Signal and battery values are shown as percentages straight from the point, e.g. a
        // signal of 80 is shown as "80%".
        tv_signal.setText(point.getSignal() + "%");
        tv_electric.setText(point.getElectric1() + "%");
        // Static helper flag that is set while this screen is open and reset to 0 in finish.
        MPChartHelper.enlarge = 1;
    }

    @Override
    protected void initData() {
        // setValue runs first so the chart colour palette is assigned before updateChatData can
        // draw the chart.
        setValue();

        getDeviceEmp();

        updateChatData();
    }

    /**
     * Copies the point's fields into the labels, shows the placeholder text for any that are
     * empty, and decides whether the trace section and the video picker appear.
     */
    private void setValue() {
        if (TextUtil.isEmpty(point.getDeviceName())) {
            tvName.setText("暂无");
        } else {
            tvName.setText(point.getDeviceName());
        }
        // State 1 shows online with a green dot, 2 shows abnormal with a red dot, and any other
        // value shows offline with a yellow dot.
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
        // The last-data row is hidden completely instead of showing a placeholder when there is no
        // timestamp.
        if (TextUtils.isEmpty(point.getLastDataTime())) {
            layoutLastTime.setVisibility(View.GONE);
        } else {
            layoutLastTime.setVisibility(View.VISIBLE);
            tvLastTime.setText(point.getLastDataTime());
        }
        // For state 1 the trace section is hidden and getCourse is never called, so the feedback
        // action in the title bar cannot appear either.
        if (point.getDeviceState() == 1) {
            ll_trace.setVisibility(View.GONE);
        } else {
            ll_trace.setVisibility(View.VISIBLE);
            //巡检轨迹
            getCourse(point.getDeviceNum());
        }

        // Replaces the helper's static colour palette for line series; the assignment is shared by
        // every chart that reads LINE_COLORS2.
        MPChartHelper.LINE_COLORS2 = new int[]{
                Color.rgb(81, 153, 79),Color.rgb(231, 151, 65), Color.rgb(62, 189, 255), Color.rgb(255, 78, 50),
                Color.rgb(137, 87, 155),Color.rgb(132, 216, 32)
        };


        // The list is cleared first so that calling setValue again does not duplicate entries.
        if (point.getDeviceChilds() != null && point.getDeviceChilds().size() > 0) {
            tvVideoDevice.setVisibility(View.VISIBLE);
            videoDataList.clear();
            List<AllTypePollingsiteBean.deviceChildItem> deviceChilds = point.getDeviceChilds();
            for (int i = 0; i < deviceChilds.size(); i++) {
                String name = "";
                if (!TextUtils.isEmpty(deviceChilds.get(i).getChildDeviceName())) {
                    name = deviceChilds.get(i).getChildDeviceName();
                } else {
                    // Unnamed children get a zero-based fallback name, so the third child in the
                    // list with no name becomes "设备2".
                    name = "设备" + i;
                }
                KeyValueModle model = new KeyValueModle(deviceChilds.get(i).getChildDeviceID(), name);
                videoDataList.add(model);
            }
        } else {
            tvVideoDevice.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the staff assigned to this device and shows their names, keeping the matching ids in
     * eid for a later update.
     */
    public void getDeviceEmp() {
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
                    public void onNext(PeopleStateBean bean) {
                        if (bean.code == 0) {
                            // Names and ids are joined in the same order with commas between them;
                            // e.g. two entries (A, 3) and (B, 7) give "A,B" and "3,7", and null
                            // data gives two empty strings.
                            StringBuffer ename = new StringBuffer();
                            StringBuffer eids = new StringBuffer();
                            if (bean.data != null) {
                                for (int i = 0; i < bean.data.size(); i++) {
                                    ename.append(bean.data.get(i).ename);
                                    eids.append(bean.data.get(i).eid);
                                    if (i != bean.data.size() - 1) {
                                        ename.append(",");
                                        eids.append(",");
                                    }
                                }
                            }
                            // eid is replaced only when the code is 0; on any other code the
                            // previous value and label stay.
                            eid = eids.toString();
                            tv_equipment_people.setText(ename.toString());
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the current eid as the device's staff list; the label has already been updated by
     * onActivityResult before this call.
     */
    public void updateDeviceEmp() {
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
                        ToastUtils.showShortToast(DetailsEquipmentActivity3.this, "修改失败");
                        // After a transport error the list is reloaded from the server, so the
                        // label no longer shows the unsaved selection.
                        getDeviceEmp();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showShortToast(DetailsEquipmentActivity3.this, "修改成功");
                        } else {
                            // When the server returns a non-zero code the label keeps the local
                            // selection and no reload takes place.
                            ToastUtils.showShortToast(DetailsEquipmentActivity3.this, bean.getMsg());
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 巡检轨迹
     *
     * @param deviceNum 设备编号
     */
    private void getCourse(String deviceNum) {

        UserHelper.getBaseUrl();
        // Loads the inspection trace for the device and fills the two comment labels and the
        // record list.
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
                    public void onNext(HistoryAlarm historyAlarm) {
                        if (historyAlarm.code == 0) {
                            // The feedback action is added only for state 2, and each successful
                            // response adds another action to the title bar.
                            if (point.getDeviceState() == 2) {
                                titlebar.addAction(new TitleBar.ImageAction(R.drawable.fankui) {
                                    @Override
                                    public void performAction(View view) {
                                        // The role check chooses the screen; only the first branch
                                        // is started for a result, so only it can lead to
                                        // onActivityResult with REQUESTCODE.
                                        if (UserHelper.getRoleId().equals("A1001")) {
                                            startActivityForResult(new Intent(DetailsEquipmentActivity3.this, DetailDangerXJActivity.class).putExtra("recordId", historyAlarm.getData().getRecordID()).putExtra("flag", 1), REQUESTCODE);
                                        } else {
                                            startActivity(new Intent(DetailsEquipmentActivity3.this, DetailDangerActivity.class).putExtra("recordId", historyAlarm.getData().getRecordID()));
                                        }
                                    }
                                });
                            }

                            // An empty comment shows the no-comment placeholder instead of a blank
                            // label.
                            if (TextUtil.isEmpty(historyAlarm.getData().getOneCommentContent())) {
                                tvContent1.setText("暂无意见");
                            } else {
                                tvContent1.setText(historyAlarm.getData().getOneCommentContent());
                            }
                            if (TextUtil.isEmpty(historyAlarm.getData().getTwoCommentContent())) {
                                tvContent2.setText("暂无意见");
                            } else {
                                tvContent2.setText(historyAlarm.getData().getTwoCommentContent());
                            }

                            // A new adapter is created on each response, and nested scrolling is
                            // turned off so the list scrolls together with its parent.
                            LinearLayoutManager layout = new LinearLayoutManager(DetailsEquipmentActivity3.this, OrientationHelper.VERTICAL, false);
                            List<HistoryAlarm.AlarmInfo> dataInfos = historyAlarm.getData().getDataInfos();
                            mAdapter = new TraceAdapter(DetailsEquipmentActivity3.this, dataInfos);
                            traceRv.setLayoutManager(layout);
                            traceRv.setAdapter(mAdapter);
                            traceRv.setNestedScrollingEnabled(false);


                        } else {
                            LogUtils.e("101---", historyAlarm.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUESTCODE are handled: code 6 closes this screen, and code 2 takes
        // the picked staff and saves them on the server.
        if (resultCode == 6) {
            if (requestCode == REQUESTCODE) {
                finish();
            }
        } else if (resultCode == 2) {
            //设置人员
            if (requestCode == REQUESTCODE) {
                // With result code 2 the returned intent is read without a null check, so the
                // picker must always send data along with this code.
                tv_equipment_people.setText(data.getStringExtra("username"));
                eid = data.getStringExtra("Eid");
                updateDeviceEmp();
            }
        }
    }


    /**
     * Turns the readings into one float series and one "HH:mm" label per reading, then draws them
     * or shows the no-data text.
     */
    private void setLiquidLevel(List<DeviceAnaloguaBean.DataBean> dataBeans) {
        List<String> linesDownDateValues = new ArrayList<>();
        List<Float> lineValues = new ArrayList<>();

        for (int i = 0; i < dataBeans.size(); i++) {
            lineValues.add(Float.valueOf(dataBeans.get(i).getAnalogValue()));
            // Hours and minutes below 10 get a leading zero, e.g. hour 9 and minute 5 give
            // "09:05", and 14 with 30 gives "14:30".
            linesDownDateValues.add((dataBeans.get(i).getHour() < 10 ? "0" + dataBeans.get(i).getHour() : ("" + dataBeans.get(i).getHour())) + ":" + (dataBeans.get(i).getMinute() < 10 ? "0" + dataBeans.get(i).getMinute() : ("" + dataBeans.get(i).getMinute())));
        }

        // Both lists always grow together, so this condition holds exactly when dataBeans is
        // non-empty; an empty list shows the offline message.
        if (linesDownDateValues.size() > 0 && lineValues.size() > 0) {
            setValtageData(linesDownDateValues, lineValues);
            lineChart.invalidate();
        } else {
            lineChart.setNoDataText("设备已离线，请等待");
            lineChart.invalidate();
        }
    }

    /**
     * 液位仪
     */
    private void setValtageData(List<String> linesDownDateValues, List<Float> lineValues) {
        // Builds the chart input from one series with one legend entry and draws it through
        // MPChartHelper.
        yAxisValues = new ArrayList<>();
        yAxisValues.add(lineValues);
        List<String> legendList = new ArrayList<>();
        legendList.add("液位检测（M）");


        // Passes the current maxValue and then minValue, in that order, as the limit list argument
        // to setLinesChart.
        List<Float> line1Value = new ArrayList<>();
        line1Value.clear();
        line1Value.add((float) maxValue);
        line1Value.add((float) minValue);

        MPChartHelper.setLinesChart(lineChart, linesDownDateValues, yAxisValues, legendList, false, null, line1Value, false);
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();


    }

    /**
     * 选择视频设备
     */
    @OnClick(R.id.tv_video_device)
    public void selectDevice() {

        // Opens a drop-down under the video label that lists videoDataList; clicking outside the
        // pop-up closes it.
        ListSelectPop selectTypePop = new ListSelectPop(DetailsEquipmentActivity3.this, videoDataList);
        selectTypePop.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectTypePop.setOutsideTouchable(true);// 点击外部时弹框消失
        selectTypePop.showAsDropDown(tvVideoDevice);


        selectTypePop.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle selectbean) {

                // Passes the key, which is the child device id, to the helper that fetches and
                // opens the video.
                GetVideoUrlUtil.getVideoUrl(DetailsEquipmentActivity3.this, selectbean.getStrKey());
            }
        });

    }

    @OnClick(R.id.tv_update)
    public void updateChat() {
        // Manual refresh, which reloads the limits and the readings in the same way as the initial
        // load.
        updateChatData();
    }

    /**
     * 设置
     */

    @OnClick(R.id.tv_content2)
    public void settingValue() {
        // A tap on the second comment label opens the limits dialog.
        createDialog();
    }

    private void updateChatData() {
        // Fetches the limits and the readings; a code of 0 overwrites maxValue and minValue and
        // then redraws the chart.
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
                    public void onNext(DeviceAnaloguaBean bean) {
                        if (bean.getCode() == 0) {
                            // Values from the server replace any limits set locally, including a
                            // value that setMaxMinValue has just sent.
                            maxValue = bean.getData().getMaxValue();
                            minValue = bean.getData().getMinValue();
                            setLiquidLevel(bean.getData().getAnalogue());
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void finish() {

        // Resets the static helper flag that initView set, so it does not carry over to other
        // screens.
        MPChartHelper.enlarge = 0;


        super.finish();
    }

    /**
     * Builds the limits dialog, pre-filled with the current values; a valid submission becomes the
     * new limits and is sent to the server.
     */
    private void createDialog() {
        view = LayoutInflater.from(DetailsEquipmentActivity3.this).inflate(R.layout.dialog_set_value, null);
        Button btnSend = view.findViewById(R.id.btn_send);
        Button btnCancle = view.findViewById(R.id.btn_cancle);

        EditText et_maxvalue = view.findViewById(R.id.et_maxvalue);
        EditText et_minvalue = view.findViewById(R.id.et_minvalue);
        // Fields start from the current limits, e.g. 0.0 and 10.0, in the text form of a Java
        // double.
        et_maxvalue.setText("" + maxValue);
        et_minvalue.setText("" + minValue);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty max, empty min,
                // non-numeric input, max below min, max above the current max, and min below the
                // current min.
                if (TextUtil.isEmpty(et_maxvalue.getText().toString())) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "最大值不可为空");
                } else if (TextUtil.isEmpty(et_minvalue.getText().toString())) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "最小值不可为空");
                } else if (!TextUtil.isNumber(et_maxvalue.getText().toString()) || !TextUtil.isNumber(et_minvalue.getText().toString())) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "请输入有效数值");
                } else if (Double.parseDouble(et_maxvalue.getText().toString()) < Double.parseDouble(et_minvalue.getText().toString())) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "最大值不可小于最小值");
                } else if (Double.parseDouble(et_maxvalue.getText().toString()) > maxValue) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "最大值不可大于" + maxValue);
                } else if (Double.parseDouble(et_minvalue.getText().toString()) < minValue) {
                    ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "最小值不可小于" + minValue);
                } else {

                    // The new limits are stored locally before the request is sent; if
                    // setMaxMinValue fails the previous ones are restored. Once accepted they also
                    // become the bounds for the next edit.
                    prevMaxValue = maxValue;
                    prevMinValue = minValue;
                    maxValue = Double.parseDouble(et_maxvalue.getText().toString());
                    minValue = Double.parseDouble(et_minvalue.getText().toString());

                    // The dialog is closed and cleared before the request is sent, so the next tap
                    // builds a new one.
                    dialog.cancel();
                    dialog = null;
                    setMaxMinValue();
                }
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and leaves the limits unchanged.
                dialog.cancel();
                dialog = null;
            }
        });

        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setView(view);
        dialog = builder.create();//创建Dialog
        dialog.show();
    }

    /**
     * Sends the limits already stored in the fields; on success it reloads the chart, and on any
     * failure it restores the saved values.
     */
    private void setMaxMinValue() {

        Http.getHttpService().setMaxMinValue(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), maxValue, minValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error restores the limits that were in place before the
                        // edit, so the range the dialog accepts goes back to the old one.
                        maxValue = prevMaxValue;
                        minValue = prevMinValue;
                        ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "设置失败");
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == 0) {
                            ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "设置成功");
                            // The reload draws the chart again and replaces the limits with the
                            // values the server now holds.
                            updateChatData();
                        } else {
                            maxValue = prevMaxValue;
                            minValue = prevMinValue;
                            LogUtils.e("error", bean.getMsg());
                            ToastUtils.showLongToast(DetailsEquipmentActivity3.this, "设置失败");
                        }
                    }
                });

    }


}
