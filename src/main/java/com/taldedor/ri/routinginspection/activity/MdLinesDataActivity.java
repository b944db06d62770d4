/*
 * Shows one line's data for a chosen day in a list and reloads it every minute. initView reads the
 * "id" and "lineId" intent extras and puts the selected day in a title-bar action, where the user
 * can pick another day. Each accepted pick calls initData, which restarts the timer. Each timer
 * tick calls getDeviceInfo, which requests the whole day on the io scheduler and, back on the main
 * thread, shows the list when rows arrive or a "no data" panel otherwise. onDestroy cancels the
 * timer so no further request is scheduled after the screen closes.
 */
package com.taldedor.ri.routinginspection.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.MdLinesDataAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.MdLineChartBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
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

public class MdLinesDataActivity extends BaseActivity {

    @BindView(R.id.btn_switch_out)
    Button btnSwitchOut;
    @BindView(R.id.btn_switch_on)
    Button btnSwitchOn;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    /**
     * Line identifier taken from the intent and sent with every data request.
     */
    private String lineId;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    TextView textView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Day currently shown, as a date string. Each request appends " 00:00:00" and " 23:59:59" to
     * it.
     */
    private String selectTime = "";
    /**
     * Extra value read from the intent (default 0) and passed unchanged to every new
     * MdLinesDataAdapter.
     */
    private int id;

    @Override
    protected void initView() {
        initTitleBar("详细信息");
        // Starts on AppUtils.getTime(1), which is also the upper bound that picked days are
        // checked against.
        selectTime = AppUtils.getTime(1);
        id = getIntent().getIntExtra("id", 0);
        lineId = getIntent().getStringExtra("lineId");
        // The returned view is kept in textView so that a picked day can replace the label later.
        textView = (TextView) titlebar.addAction(new TitleBar.TextAction(selectTime) {
            @Override
            public void performAction(View view) {
                TimeSelector timeSelector = new TimeSelector(MdLinesDataActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Plain string comparison against AppUtils.getTime(1). A pick that sorts
                        // after it is rejected with a toast, and nothing is reloaded.
                        if (time.compareTo(AppUtils.getTime(1)) <= 0) {
                            textView.setText(time);
                            selectTime = time;
                            // Reloading goes through initData, so the periodic timer restarts with
                            // the new day instead of a one-off request being made.
                            initData();
                        } else {
                            ToastUtils.showShortToast(MdLinesDataActivity.this, "请选择当天或当天之前的时间");
                        }
                    }
                }, "1900-01-01 00:00", AppUtils.getTime(4));
                // The picker shows year, month and day only, opens on the current selection and
                // does not wrap at the ends of its wheels.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setShowDate(selectTime);
                timeSelector.setIsLoop(false);
                timeSelector.show();
            }
        });
        textView.setTextColor(Color.WHITE);
        // Assigns a static array on MPChartHelper, so every later user of LINE_COLORS2 in the app
        // sees these six colours.
        MPChartHelper.LINE_COLORS2 = new int[]{Color.rgb(81, 153, 79),
                Color.rgb(231, 151, 65), Color.rgb(62, 189, 255),
                Color.rgb(255, 78, 50), Color.rgb(137, 87, 155),
                Color.rgb(132, 216, 32)};
        linearlayout.setVisibility(View.GONE);
    }

    private void startTimer() {
        // Cancelling any earlier timer first keeps each date change from adding another request
        // every minute.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // First run after 10 ms, then every 1 * 1000 * 60 = 60000 ms until the timer is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. getDeviceInfo only starts the request, and view
                // changes happen later on the main thread.
                getDeviceInfo();
            }
        }, 10, 1 * 1000 * 60);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lines_data;
    }

    @Override
    protected void initData() {
        startTimer();
    }

    /**
     * Reused across refreshes, so each response replaces the previous rows instead of adding to
     * them.
     */
    List<MdLineChartBean.DataInfo> dataInfos;
    MdLinesDataAdapter linesDataAdapter;

    private void getDeviceInfo() {
        // Asks for one calendar day of data. For example, a selectTime of "2020-05-01" becomes the
        // range "2020-05-01 00:00:00" to "2020-05-01 23:59:59".
        Http.getHttpService().MDLineData(UserHelper.getToken(),
                UserHelper.getSid(),
                lineId,
                selectTime+" 00:00:00",
                selectTime+" 23:59:59")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MdLineChartBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // View updates are skipped when scrollView is null.
                        if (scrollView != null) {
                            scrollView.setVisibility(View.GONE);
                            listview.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            tv_no_data.setText("暂无线路信息");
                            tv_no_data.setTextColor(getResources().getColor(R.color.gray));
                        }
                    }

                    @Override
                    public void onNext(MdLineChartBean bean) {
                        //返回0代表请求成功
                        if (bean.getCode() == 0) {
                            // The list is created on the first response and cleared on later ones
                            // before it is refilled.
                            if (dataInfos == null) {
                                dataInfos = new ArrayList<>();
                            } else {
                                dataInfos.clear();
                            }
                            dataInfos.addAll(bean.data);
                            if (dataInfos != null && dataInfos.size() != 0) {
                                scrollView.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                // A new adapter is built on every successful refresh and wraps the
                                // shared dataInfos list.
                                linesDataAdapter = new MdLinesDataAdapter(MdLinesDataActivity.this, dataInfos, id);
                                listview.setAdapter(linesDataAdapter);
                            } else {
                                scrollView.setVisibility(View.GONE);
                                listview.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无线路信息");
                                tv_no_data.setTextColor(getResources().getColor(R.color.gray));
                            }
                        } else {
                            scrollView.setVisibility(View.GONE);
                            listview.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            tv_no_data.setText("暂无线路信息");
                            tv_no_data.setTextColor(getResources().getColor(R.color.gray));
                        }

                    }
                });
    }

    /**
     * Created by startTimer and cancelled in startTimer and onDestroy. It stays null until
     * initData first runs.
     */
    Timer timer;

    @Override
    protected void onDestroy() {
        // Stops the minute-by-minute requests before the activity is torn down.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
