/*
 * Shows the lines of one device for a chosen date and lets the user close or open a breaker from
 * this screen. initView reads the line and device identity from the Intent, puts the date into a
 * title bar action that opens a date picker, and sets a shared chart palette. initData starts a
 * timer that fetches the device info at once and then every minute, filling a ListView or showing
 * an empty-state view. The two buttons go through order, which applies a cooldown kept in
 * MyApplication.lastTime and MyApplication.WAIT_TIME, asks for confirmation and then posts the
 * command. Picking a new date restarts the timer, and onDestroy stops it.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.LinesDataAdapter;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.ElectricLineBean;
import com.taldedor.ri.routinginspection.bean.LinesBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线路详细信息
 */
public class LinesDataActivity extends BaseActivity {

    /**
     * Filled from the Intent in initView. lineNumId and selectTime form the query for
     * getDeviceInfo, and selectTime changes whenever the picker accepts a date.
     */
    private String lineNumId;
    private String lineNumName;
    private String selectTime;
    private String deviceNumber;//设备编号
    private String deviceTypeId;//设备类型
    /**
     * Read once from the Intent; both switch buttons check only this launch-time value.
     */
    private boolean isOnLine = false;
    /**
     * The title bar action view that shows selectTime; the picker callback writes each accepted
     * date into it.
     */
    TextView textView;
    private float WAIT_TIME = 10 * 1000;//等待时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lines_data;
    }

    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.btn_switch_on)
    Button btnSwitchOn;
    @BindView(R.id.btn_switch_out)
    Button btnSwitchOut;
    /**
     * Defaults to 0 when the Intent has no breakerNumber extra, and is sent with every switch
     * command.
     */
    private int breakerNumber;//断路器校验码

    @Override
    protected void initView() {
        lineNumId = getIntent().getStringExtra("lineNumId");
        lineNumName = getIntent().getStringExtra("lineNumName");
        selectTime = getIntent().getStringExtra("selectTime");
        deviceNumber = getIntent().getStringExtra("deviceNumber");
        deviceTypeId = getIntent().getStringExtra("deviceTypeId");
        isOnLine = getIntent().getBooleanExtra("isOnLine", false);
        breakerNumber = getIntent().getIntExtra("breakerNumber", 0);
        initTitleBar(lineNumName + "详细信息");
        // addAction returns the action's view, which is cast to TextView so the chosen date can be
        // written back into it.
        textView = (TextView) titlebar.addAction(new TitleBar.TextAction(selectTime) {
            @Override
            public void performAction(View view) {
                // The picker's range runs from the fixed start string up to AppUtils.getTime(4).
                TimeSelector timeSelector = new TimeSelector(LinesDataActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The chosen time is compared as a string with AppUtils.getTime(1). A
                        // later value is rejected with a toast, and neither selectTime nor the
                        // data changes.
                        if (time.compareTo(AppUtils.getTime(1)) <= 0) {
                            textView.setText(time);
                            selectTime = time;
                            // initData restarts the timer, so the new date is fetched at once
                            // rather than at the next minute tick.
                            initData();
                        } else {
                            ToastUtils.showShortToast(LinesDataActivity.this, "请选择当天或当天之前的时间");
                        }
                    }
                }, "1900-01-01 00:00", AppUtils.getTime(4));
                // Day-level mode; setShowDate opens the picker on the current selection.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setShowDate(selectTime);
                timeSelector.setIsLoop(false);//循环滚动
                timeSelector.show();
            }
        });
        textView.setTextColor(Color.WHITE);
        // LINE_COLORS2 is a static field, so this six-colour palette replaces it for every later
        // user of MPChartHelper in the process, not only this screen.
        MPChartHelper.LINE_COLORS2 = new int[]{
                Color.rgb(81, 153, 79), Color.rgb(231, 151, 65),
                Color.rgb(62, 189, 255), Color.rgb(255, 78, 50),
                Color.rgb(137, 87, 155), Color.rgb(132, 216, 32)};
    }

    /**
     * Held so that startTimer and onDestroy can cancel it. A cancelled Timer cannot be scheduled
     * again, so a new one is created each time.
     */
    Timer timer;

    /**
     * Cancelling the old timer first keeps repeated date picks from stacking several polling
     * loops. The delay of 10 ms and period of 60,000 ms make the first fetch run almost at once,
     * then once a minute.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. The request is moved to the io scheduler and its
                // results are delivered on the main thread, so the view changes in the observer
                // happen on the UI thread.
                getDeviceInfo();
            }
        }, 10, 1 * 60 * 1000);
    }

    @Override
    protected void initData() {
        startTimer();
    }

    LinesDataAdapter linesDataAdapter;
    /**
     * Reused across refreshes and cleared before each fill.
     */
    List<ElectricLineBean.DataInfo> dataInfos;

    private void getDeviceInfo() {
        // Authenticated with the user's token and sid; the query is the current line and
        // selectTime.
        Http.getHttpService().getDeviceInfo(UserHelper.getToken(), UserHelper.getSid(), lineNumId, selectTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ElectricLineBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A null scrollView means the views have been cleared, as the binding's unbind
                // does, so a late error skips the view changes.
                if (scrollView != null) {
                    scrollView.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    tv_no_data.setText("暂无线路信息");
                    tv_no_data.setTextColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void onNext(ElectricLineBean electricLineBean) {
                // Code 0 is success; any other code shows the empty state.
                if (electricLineBean.getCode() == 0) {
                    if (dataInfos == null) {
                        dataInfos = new ArrayList<>();
                    } else {
                        dataInfos.clear();
                    }
                    dataInfos.addAll(electricLineBean.data.dataInfo);
                    // An empty successful result shows the same empty-state text as an error and
                    // returns before any adapter is set.
                    if (dataInfos == null || dataInfos.size() == 0) {
                        scrollView.setVisibility(View.GONE);
                        listview.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        tv_no_data.setText("暂无线路信息");
                        tv_no_data.setTextColor(getResources().getColor(R.color.gray));
                        return;
                    } else {
                        scrollView.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                    }
                    // A new adapter is built on each poll around the same list instance.
                    linesDataAdapter = new LinesDataAdapter(LinesDataActivity.this, dataInfos);
                    listview.setAdapter(linesDataAdapter);
                } else {
                    // On a non-zero code only the list and the empty view are switched; scrollView
                    // keeps whatever visibility it had.
                    listview.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    tv_no_data.setText("暂无线路信息");
                    tv_no_data.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
    }

    @OnClick(R.id.btn_switch_on)
    public void switchOn() {//合闸
        // Type 1 closes the breaker and type 2, from switchOut, opens it; both pass through order
        // for the cooldown and confirmation.
        if (isOnLine) {
            order(1);
        } else {
            ToastUtils.showLongToast(this, "设备已离线，请在线后操作");
        }
    }

    @OnClick(R.id.btn_switch_out)
    public void switchOut() {//分闸
        if (isOnLine) {
            order(2);
        } else {
            ToastUtils.showLongToast(this, "设备已离线，请在线后操作");
        }
    }

    /**
     * Sends a one-element JSON array holding Line(lineNumId, type, breakerNumber) for
     * deviceNumber. Network errors show a message and clear the cooldown so the user can retry.
     */
    private void submitAirSwitchState(final int type) {
        List<LinesBean.Line> lines = new ArrayList<>();
        lines.clear();
        lines.add(new LinesBean().new Line(lineNumId, type, breakerNumber));
        Gson gson = new Gson();
        String json = gson.toJson(lines);
        // deviceNumber selects the device, and json carries the line with its type and
        // breakerNumber.
        Http.getHttpService().submitAirSwitchState(UserHelper.getToken(), UserHelper.getSid(), deviceNumber, json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToast(LinesDataActivity.this, "命令下发失败，请检查网络后重试");
                // With lastTime at 0, the next order measures the elapsed time from the epoch,
                // which passes any cooldown.
                MyApplication.lastTime = 0;
            }

            @Override
            public void onNext(BaseBean mBaseBean) {
                if (mBaseBean.code == 0) {
                    ToastUtils.showShortToast(LinesDataActivity.this, "命令下发成功,请等待");
                    // A WAIT_TIME of 0 lets the next order pass at once, because the elapsed
                    // seconds are never negative unless the clock goes back.
                    MyApplication.WAIT_TIME = 0;
                } else {
                    ToastUtils.showShortToast(LinesDataActivity.this, mBaseBean.getMsg());
                    // On refusal the cooldown becomes the value getIntValue derives from the
                    // server's message, and the toast shows that same message.
                    MyApplication.WAIT_TIME = com.taldedor.ri.routinginspection.utils.AppUtils.getIntValue(mBaseBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the minute poll; otherwise the Timer thread would keep fetching after the screen
        // closes.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The cooldown is measured in whole seconds. For example, if lastTime was set 4,500 ms ago,
     * duration is 4500 and the floor of 4.5 gives 4. With WAIT_TIME at 10 the check fails, and the
     * toast asks the user to wait 10 − 4 = 6 seconds.
     */
    public synchronized void order(final int type) {
        long savedTime = MyApplication.lastTime;
        long duration = System.currentTimeMillis() - savedTime;
        long actualTime = (int) Math.floor(duration / 1000.0);
        if (actualTime >= MyApplication.WAIT_TIME) {
            if (type == 1) {
                // The command goes out only after the user confirms; cancelling does nothing and
                // leaves lastTime untouched.
                new AlertDialog.Builder(this).setMessage("您确定要合闸吗？").setNegativeButton("取消", null).
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitAirSwitchState(type);
                                // lastTime is stamped when the user confirms, not when the server
                                // answers, so the cooldown counts from the tap even if the server
                                // refuses the command.
                                MyApplication.lastTime = System.currentTimeMillis();
                            }
                        }).show();
            } else {
                // Matches the close branch, differing only in its prompt and the type 2 it sends.
                new AlertDialog.Builder(this).setMessage("您确定要分闸吗？").setNegativeButton("取消", null).
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitAirSwitchState(type);
                                MyApplication.lastTime = System.currentTimeMillis();
                            }
                        }).show();
            }
        } else {
            ToastUtils.showLongToast(this, "请不要频繁操作，" + (MyApplication.WAIT_TIME - actualTime) + "秒后重新点击");
        }
    }
}
