/*
 * Shows the details of one IoT device passed in through the intent and lets the user send control
 * commands to it. Each time the screen resumes, it fills the header from that device object and
 * starts four asynchronous requests: alarm-type counts, lines, live alarms and live faults. Each
 * request runs on the IO scheduler and updates its own list on the main thread. All three command
 * buttons work only while the device state marks it online. Reset and breaker switching go through
 * order(), which throttles them by comparing the seconds since MyApplication.lastTime with
 * MyApplication.WAIT_TIME; both values are shared application-wide and updated from command
 * results. Breaker switching first reloads the lines, then opens a dialog of lines that have a
 * breaker and submits the chosen states as JSON.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.adapter.ElectricAdapter;
import com.taldedor.ri.routinginspection.adapter.LinesAdapter;
import com.taldedor.ri.routinginspection.adapter.LinesSettingAdapter;
import com.taldedor.ri.routinginspection.adapter.RealTimeAlarmAdapter;
import com.taldedor.ri.routinginspection.adapter.RealTimeFaultAdapter;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.ElectricAlarmBean;
import com.taldedor.ri.routinginspection.bean.LinesBean;
import com.taldedor.ri.routinginspection.bean.RealTimeAlarmBean;
import com.taldedor.ri.routinginspection.bean.RealTimeFaultBean;
import com.taldedor.ri.routinginspection.dialog.ListSelectPop;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.listener.XselectListener;
import com.taldedor.ri.routinginspection.model.KeyValueModle;
import com.taldedor.ri.routinginspection.utils.GetVideoUrlUtil;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.AppUtils;
import com.calrira.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewDeviceInfoActivity extends BaseActivity {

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
    @BindView(R.id.tv_signal)
    TextView tvSignal;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.tv_equipment_last_time)
    TextView tvLastTime;
    @BindView(R.id.ll_equipment_last_time)
    LinearLayout layoutLastTime;
    @BindView(R.id.tv_video_device)
    TextView tvVideoDevice;
    @BindView(R.id.lv_history_alarm)
    ListViewForScrollView lvHistoryAlarm;
    @BindView(R.id.lv_line_number)
    ListViewForScrollView lvLineNumber;
    @BindView(R.id.lv_real_time_alarm)
    ListView lv_real_time_alarm;
    @BindView(R.id.lv_real_time_fault)
    ListView lv_real_time_fault;
    @BindView(R.id.ll_real_time_alarm)
    LinearLayout ll_real_time_alarm;
    @BindView(R.id.ll_real_time_fault)
    LinearLayout ll_real_time_fault;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_line_num)
    LinearLayout llLineNum;
    @BindView(R.id.ll_state)
    LinearLayout llState;

    private ElectricAdapter electricAdapter;
    private LinesSettingAdapter linesSettingAdapter;
    private List<ElectricAlarmBean.ElectricAlarmType> datas = new ArrayList<>();
    /**
     * Device received under the "equipment" extra. setValue and every request dereference it, and
     * it is never reassigned after initView.
     */
    AllTypePollingsiteBean.Point point;
    List<LinesBean.Line> lines = new ArrayList<>();
    LinesAdapter linesAdapter;
    private RealTimeAlarmAdapter realTimeAlarmAdapter;
    private RealTimeFaultAdapter realTimeFaultAdapter;

    private List<RealTimeAlarmBean.RealTimeAlarm> realTimeAlarms = new ArrayList<>();
    private List<RealTimeFaultBean.RealTimeFault> realTimeFaults = new ArrayList<>();
    /**
     * Written only by setValue from the device state. It gates the three command buttons and is
     * forwarded to LinesDataActivity when a line is opened.
     */
    private boolean isOnLine = false;
    private String selectTime;
    /**
     * Rebuilt by setValue with one entry per child device. It is the list the dropdown in
     * selectDevice offers.
     */
    private List<KeyValueModle> videoDataList = new ArrayList<>();

    private float WAIT_TIME = 10000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_device_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar("物联网设备详细信息");
        // The cast assumes the extra is an AllTypePollingsiteBean.Point; any other serializable
        // type would throw here.
        point = (AllTypePollingsiteBean.Point) getIntent().getSerializableExtra("equipment");
        // The same selectTime value goes both to the lines request and to LinesDataActivity, so
        // both use one time value.
        selectTime = AppUtils.getTime(1);
    }

    @Override
    protected void onResume() {
        // Everything reloads on each resume, so returning from a detail or command screen shows
        // current data. setValue runs first, so isOnLine is set before any button can act on it.
        super.onResume();
        setValue();
        getAlarmTypeNum();
        getLines(1);
        getRealTimeAlarm();
        getRealTimeFault();
    }


    /**
     * With operation 1 the line list is only refreshed. With 2, the breaker dialog also opens once
     * the response arrives, so the dialog is built from the lines just received. Errors are
     * ignored, and in that case no dialog appears.
     */
    private void getLines(int operation) {
        Http.getHttpService().getLines(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), selectTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LinesBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LinesBean bean) {
                if (bean.code == 0) {
                    // The list is cleared before filling so repeated resumes don't append
                    // duplicates; a null or empty data list leaves it empty. A code other than 0
                    // keeps the previous lines and adapter.
                    lines.clear();
                    if (bean.data != null && bean.data.size() > 0) {
                        lines.addAll(bean.data);
                    }
                    linesAdapter = new LinesAdapter(NewDeviceInfoActivity.this, lines);
                    lvLineNumber.setAdapter(linesAdapter);
                    lvLineNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The row index is looked up in lines, and isOnLine is read, at click
                            // time rather than when the listener was attached.
                            startActivity(new Intent(NewDeviceInfoActivity.this, LinesDataActivity.class)
                                    .putExtra("lineNumId", lines.get(i).lineNumId)
                                    .putExtra("lineNumName", lines.get(i).lineNumName)
                                    .putExtra("breakerNumber", lines.get(i).breakerNumber)
                                    .putExtra("selectTime", selectTime)
                                    .putExtra("deviceNumber", point.getDeviceNum())
                                    .putExtra("deviceTypeId", point.getDeviceTypeId())
                                    .putExtra("isOnLine", isOnLine));
                        }
                    });
                    if (operation == 2) {
                        createDialog();
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_video_device)
    public void selectDevice()
    {
        // The popup lists videoDataList. Picking an entry passes its getStrKey value to
        // GetVideoUrlUtil.
        ListSelectPop listSelectPop = new ListSelectPop(this,videoDataList);
        listSelectPop.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        listSelectPop.setOutsideTouchable(true);
        listSelectPop.showAsDropDown(tvVideoDevice);
        listSelectPop.setXselectListener(new XselectListener() {
            @Override
            public void onSelect(KeyValueModle text) {
                GetVideoUrlUtil.getVideoUrl(NewDeviceInfoActivity.this,text.getStrKey());
            }
        });
    }

    @OnClick(R.id.ll_set_air_switch)
    public void setAirSwitch() {
        // Code 2 in order() means breaker switching, which goes through the line reload and dialog
        // path.
        if (isOnLine) {
            order(2);
        } else {
            ToastUtils.showLongToast(this, "设备已离线，请在线后操作");
        }
    }

    @OnClick(R.id.ll_restoration)
    public void restoration() {
        // Code 1 in order() means reset, which asks for confirmation before sending.
        if (isOnLine) {
            order(1);
        } else {
            ToastUtils.showLongToast(this, "设备已离线，请在线后操作");
        }
    }

    @OnClick(R.id.ll_erasure)
    public void erasure() {
        if (isOnLine) {
            // Silencing bypasses order(), so it is neither throttled nor confirmed. The field must
            // be set before operation(), which reads it instead of taking a parameter.
            type=2;
            operation();
        } else {
            ToastUtils.showLongToast(this, "设备已离线，请在线后操作");
        }
    }
    /**
     * Command code that operation() reads both for the request and for choosing the result
     * message: 1 is reset, 2 is silence. Written by erasure and by the reset confirmation in
     * order().
     */
    private int type;

    private void operation() {
        Http.getHttpService().operation(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error",e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                // Only a reset result touches the throttle. Silence just reports success or
                // failure.
                if(bean.code == 0) {
                    if(type == 1){
                        ToastUtils.showShortToast(NewDeviceInfoActivity.this,"复位成功");
                        // Clearing the wait lets the next reset or breaker command pass order() at
                        // once.
                        MyApplication.WAIT_TIME = 0;
                    }else {
                        ToastUtils.showShortToast(NewDeviceInfoActivity.this,"消音成功");
                    }

                }else {
                    if(type == 1){
                        ToastUtils.showShortToast(NewDeviceInfoActivity.this,bean.getMsg());
                        // On failure, the value getIntValue takes from the server message becomes
                        // the wait in seconds. For example, 30 makes order() refuse until 30 whole
                        // seconds have passed since lastTime.
                        MyApplication.WAIT_TIME = com.taldedor.ri.routinginspection.utils.AppUtils.getIntValue(bean.getMsg());
                    }else {
                        ToastUtils.showShortToast(NewDeviceInfoActivity.this,"消音失败");
                    }

                }
            }
        });
    }

    /**
     * 给界面设置值
     */
    private void setValue() {
        if (TextUtil.isEmpty(point.getDeviceName())) {
            tvName.setText("暂无");
        } else {
            tvName.setText(point.getDeviceName());
        }
        // State 2 shows red as abnormal but still counts as online, so commands stay enabled. Any
        // value other than 1 or 2 is treated as offline.
        if (point.getDeviceState() == 1) {
            isOnLine = true;
            tvState.setText("在线");
            view.setBackgroundResource(R.drawable.shape_circle_green);
        } else if(point.getDeviceState() == 2){
            isOnLine = true;
            tvState.setText("异常");
            view.setBackgroundResource(R.drawable.shape_circle_red);
        }else {
            isOnLine = false;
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
        // A signal of 0 is treated as no reading. For example, 75 is shown as "75%".
        if (point.getSignal() == 0) {
            tvSignal.setText("暂无");
        } else {
            tvSignal.setText(point.getSignal() + "%");
        }
        if (TextUtil.isEmpty(point.netWorkType)) {
            tvNetwork.setText("暂无");
        } else {
            tvNetwork.setText(point.netWorkType);
        }
        // Unlike the other fields, a missing last-data time hides its whole row instead of showing
        // a placeholder.
        if(TextUtils.isEmpty(point.getLastDataTime()))
            layoutLastTime.setVisibility(View.GONE);
        else
        {
            layoutLastTime.setVisibility(View.VISIBLE);
            tvLastTime.setText(point.getLastDataTime());
        }
        if(point.getDeviceChilds() != null && point.getDeviceChilds().size() > 0)
        {
            tvVideoDevice.setVisibility(View.VISIBLE);
            // Cleared first so each resume rebuilds the list rather than appending to it.
            videoDataList.clear();
            List<AllTypePollingsiteBean.deviceChildItem> childs = point.getDeviceChilds();
            for(int i = 0; i < childs.size(); i++)
            {
                // An unnamed child gets a fallback label ending in its index. For example, the
                // child at index 2 gets the suffix 2.
                String name = !TextUtils.isEmpty(childs.get(i).getChildDeviceName()) ? childs.get(i).getChildDeviceName() : "设备"+i;
                // The child's device ID is stored as the key and its display name as the value.
                KeyValueModle model = new KeyValueModle(childs.get(i).getChildDeviceID(),name);
                videoDataList.add(model);
            }
        }else {
            tvVideoDevice.setVisibility(View.GONE);
        }
    }

    private void getAlarmTypeNum() {
        // Loads per-alarm-type counts for the history list. Errors are ignored and leave the
        // previous list in place.
        Http.getHttpService().getAlarmTypeNum(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ElectricAlarmBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ElectricAlarmBean bean) {
                if (bean.code == 0) {
                    datas.clear();

                    datas.addAll(bean.getData());
                    // A new adapter is created on each successful load instead of notifying the
                    // old one.
                    electricAdapter = new ElectricAdapter(NewDeviceInfoActivity.this, datas);
                    lvHistoryAlarm.setAdapter(electricAdapter);
                    // The listener indexes datas by row position, so it relies on datas matching
                    // the adapter just set.
                    setListener();
                }
            }
        });
    }


    private void setListener() {
        lvHistoryAlarm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The history screen receives the device number as "deviceId" together with the
                // alarm type of the tapped row.
                startActivity(new Intent(NewDeviceInfoActivity.this, ElectricHistoryDanngerActivity.class)
                        .putExtra("deviceId", point.getDeviceNum())
                        .putExtra("alarmTypeId", datas.get(i).getAlarmTypeId()));
            }
        });
    }

    AlertDialog.Builder builder;
    Dialog dialog;
    TextView textView;
    List<LinesBean.Line> airSwitchLines;

    /**
     * Builds the batch breaker dialog from the current lines and stores it in the dialog field.
     * The buttons' handlers cancel it and clear that field.
     */
    private void createDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_line_setting,null);
        Button sure = (Button) dialogView.findViewById(R.id.btn_sure);
        Button cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        ListView listView = dialogView.findViewById(R.id.lv_line);
        airSwitchLines = new ArrayList<>();
        airSwitchLines.clear();
        // Only lines with isExistBreaker equal to 1 are offered. For example, flags 1, 0, 1 give
        // two rows, and dialog positions then map to airSwitchLines, not lines.
        for(int i=0;i<lines.size();i++){
            if(lines.get(i).isExistBreaker == 1){
                airSwitchLines.add(lines.get(i));
            }
        }
        linesSettingAdapter = new LinesSettingAdapter(this,airSwitchLines);
        listView.setAdapter(linesSettingAdapter);
        builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setView(dialogView);
        dialog = builder.create();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the full lines list, not the filtered breaker list.
                if (lines != null && lines.size() > 0) {
                    new AlertDialog.Builder(NewDeviceInfoActivity.this)
                            .setMessage("您确定要批量操作分闸合闸吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Qualified with NewDeviceInfoActivity.this because the
                                    // parameter named dialog shadows the field. This closes the
                                    // settings dialog, not the confirmation.
                                    NewDeviceInfoActivity.this.dialog.cancel();
                                    NewDeviceInfoActivity.this.dialog = null;
                                    submitAirSwitchState();
                                    // The timestamp is taken at confirmation, before the request
                                    // completes. A quick second try is throttled while the first
                                    // request is still in flight; a failed request clears it.
                                    MyApplication.lastTime = System.currentTimeMillis();
                                }
                            }).show();
                } else {
                    // With no lines at all, the dialog is closed and only a notice is shown;
                    // nothing is sent.
                    NewDeviceInfoActivity.this.dialog.cancel();
                    NewDeviceInfoActivity.this.dialog = null;
                    ToastUtils.showShortToast(NewDeviceInfoActivity.this, "暂无线路信息");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No parameter shadows the name here, so dialog is the activity's field.
                dialog.cancel();
                dialog = null;
            }
        });
        dialog.show();
    }

    /**
     * Called only from the batch confirmation, after createDialog has created linesSettingAdapter.
     * It sends whatever line states that adapter reports, serialized by Gson as a JSON array.
     */
    private void submitAirSwitchState() {
        List<LinesBean.Line> settingLines = new ArrayList<>();
        settingLines.clear();
        settingLines.addAll( linesSettingAdapter.getLines());
        String json = new Gson().toJson(settingLines);
        Http.getHttpService().submitAirSwitchState(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum(), json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error",e.toString());
                ToastUtils.showShortToast(NewDeviceInfoActivity.this, "命令下发失败");
                // Resetting lastTime to 0 makes the elapsed time in order() very large, so the
                // next attempt is never blocked by this one.
                MyApplication.lastTime = 0;
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean.code == 0) {
                    ToastUtils.showShortToast(NewDeviceInfoActivity.this, "命令下发成功,请等待");
                    // The success and failure handling of the wait mirrors the reset result in
                    // operation().
                    MyApplication.WAIT_TIME = 0;
                } else {
                    ToastUtils.showShortToast(NewDeviceInfoActivity.this, bean.getMsg());
                    MyApplication.WAIT_TIME = com.taldedor.ri.routinginspection.utils.AppUtils.getIntValue(bean.getMsg());
                }
            }
        });
    }

    //获取实时报警信息
    private void getRealTimeAlarm() {
        // A section is shown only when code is 0 and at least one alarm comes back; otherwise it
        // is hidden. Errors are only logged and leave the current visibility.
        Http.getHttpService().getRealTimeAlarm(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RealTimeAlarmBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error",e.toString());
            }

            @Override
            public void onNext(RealTimeAlarmBean bean) {
                if (bean.code == 0) {
                    realTimeAlarms.clear();
                    realTimeAlarms.addAll(bean.getData());
                    if(realTimeAlarms.size() > 0)
                    {
                        ll_real_time_alarm.setVisibility(View.VISIBLE);
                        realTimeAlarmAdapter = new RealTimeAlarmAdapter(NewDeviceInfoActivity.this,realTimeAlarms);
                        lv_real_time_alarm.setAdapter(realTimeAlarmAdapter);
                        lv_real_time_alarm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Repeated quick taps return early when isFastClick reports true,
                                // so one tap opens one detail screen.
                                if (AppUtils.isFastClick()) return;
                                // Role "A1001" is routed to DetailDangerXJActivity and every other
                                // role to DetailDangerActivity. Both receive the alarm ID as
                                // recordId and Status 1.
                                if (UserHelper.getRoleId().equals("A1001")) {
                                    startActivity(new Intent(NewDeviceInfoActivity.this, DetailDangerXJActivity.class)
                                            .putExtra("recordId", realTimeAlarms.get(i).getAlarmId()).putExtra("Status", 1));
                                } else {
                                    startActivity(new Intent(NewDeviceInfoActivity.this, DetailDangerActivity.class)
                                            .putExtra("recordId", realTimeAlarms.get(i).getAlarmId()).putExtra("Status", 1));
                                }
                            }
                        });
                    }else {
                        ll_real_time_alarm.setVisibility(View.GONE);
                    }
                } else {
                    ll_real_time_alarm.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取实时故障
    private void getRealTimeFault() {
        // Same show, hide and refill rules as the live alarms, applied to the fault section.
        Http.getHttpService().getRealTimeFault(UserHelper.getToken(), UserHelper.getSid(), point.getDeviceNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RealTimeFaultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RealTimeFaultBean bean) {
                if (bean.code == 0) {
                    realTimeFaults.clear();
                    realTimeFaults.addAll(bean.getData());
                    if(realTimeFaults.size() > 0)
                    {
                        ll_real_time_fault.setVisibility(View.VISIBLE);
                        realTimeFaultAdapter = new RealTimeFaultAdapter(NewDeviceInfoActivity.this,realTimeFaults);
                        lv_real_time_fault.setAdapter(realTimeFaultAdapter);
                        lv_real_time_fault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (AppUtils.isFastClick()) return;
                                // The fault detail screen is keyed by the tapped fault's notice
                                // ID.
                                startActivity(new Intent(NewDeviceInfoActivity.this, NoticeDetailActivity.class).
                                        putExtra("noticeID", realTimeFaults.get(i).getNoticeID()));
                            }
                        });
                    }else {
                        ll_real_time_fault.setVisibility(View.GONE);
                    }
                } else {
                    ll_real_time_fault.setVisibility(View.GONE);
                }
            }
        });
    }

    //判断两次时间间隔
    public synchronized void order(int type) {
        // Elapsed time is rounded down to whole seconds. For example, a lastTime 4.5 seconds ago
        // gives 4; with WAIT_TIME 10, 4 < 10, so the toast asks to wait 10 - 4 = 6 seconds. A
        // lastTime of 0 always passes.
        long lastTimes = MyApplication.lastTime;
        int time = (int) Math.floor((System.currentTimeMillis() - lastTimes) / 1000.0);
        if (time >= MyApplication.WAIT_TIME) {//秒
            if (type == 1) {
                new AlertDialog.Builder(this)
                        .setMessage("您确定要复位吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The parameter type shadows the field, so it is copied explicitly
                                // before operation() reads the field.
                                NewDeviceInfoActivity.this.type = type;
                                operation();
                                // For reset, the throttle timestamp is written when the user
                                // confirms, right after the request is started.
                                MyApplication.lastTime = System.currentTimeMillis();
                            }
                        }).show();
            } else {
                // The breaker path writes lastTime only later, when the batch confirmation in the
                // dialog is accepted.
                getLines(2);
            }
        } else {
            ToastUtils.showLongToast(this, "请不要频繁操作，" + (MyApplication.WAIT_TIME - time) + "秒后重新点击");
        }
    }
}
