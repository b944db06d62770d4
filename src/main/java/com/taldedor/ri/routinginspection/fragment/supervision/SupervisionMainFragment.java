/*
 * Shows a supervision dashboard: unit and alarm totals, a rotating alarm ticker, a list of device
 * types, two inspection pie charts, a monthly line chart and a pager of three category fragments.
 * initData fills both date labels with the current date, builds the pager and starts every load.
 * Each load is a Retrofit and RxJava request that runs on the io scheduler and updates views on
 * the main thread. The host activity can send a message to the registered handler, which changes
 * the type filter and reloads. The ticker timer and the unitDannger click share the data list and
 * the num cursor. The static MPChartHelper.LINE_COLORS2 array must be set just before each chart
 * is drawn.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DetailDangerActivity;
import com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.NineUnitListForStateActivity;
import com.taldedor.ri.routinginspection.activity.SocietyListActivity;
import com.taldedor.ri.routinginspection.activity.SocietyListForStateActivity;
import com.taldedor.ri.routinginspection.activity.SocietyUnitListActivity;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;
import com.taldedor.ri.routinginspection.adapter.DevicesAdapter;
import com.taldedor.ri.routinginspection.adapter.SupervisionAdapter;
import com.taldedor.ri.routinginspection.animation.FlipAnimation;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.AlarmTypeBean;
import com.taldedor.ri.routinginspection.bean.CollectBean;
import com.taldedor.ri.routinginspection.bean.DevicesTypeBean;
import com.taldedor.ri.routinginspection.bean.InspectDataBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.UnitAlarmBean;
import com.taldedor.ri.routinginspection.bean.UnitCountBean;
import com.taldedor.ri.routinginspection.fragment.BuildTypeFragment;
import com.taldedor.ri.routinginspection.fragment.SiteTypeFragment;
import com.taldedor.ri.routinginspection.fragment.UnitTypeFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.view.CustomViewPager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.itangqi.waveloadingview.WaveLoadingView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Dashboard fragment. Its layout comes from getLayoutId, and its views are bound through
 * ButterKnife annotations before initView and initData run.
 */
public class SupervisionMainFragment extends BaseFragment {

    /**
     * Holds the instance most recently passed through initView, so other code can reach this
     * fragment without a reference to it.
     */
    public static SupervisionMainFragment supervisionMainFragment;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    /**
     * Adapter over fgms, with the three tab titles built in initData.
     */
    private SupervisionAdapter viewPagerAdapter;
    private List<BaseFragment> fgms;

    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tv_no_finished)
    TextView tv_no_finished;
    @BindView(R.id.tv_finished)
    TextView tv_finished;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_untreated)
    TextView tv_untreated;
    /**
     * Date string for the inspection-count section. It is read from tv_nine_time again before each
     * request and each list launch, so the label stays the source of truth.
     */
    String nineTime;
    @BindView(R.id.tv_nine_time)
    TextView tv_nine_time;
    @BindView(R.id.tv_society_time)
    TextView tv_society_time;
    /**
     * Date string for the pie charts. It is copied from tv_society_time before the request and
     * again in the slice listeners.
     */
    String societyTime;
    /**
     * The two series passed to the line chart, finished first and unfinished second, matching the
     * order of the names and colors in setValtageData.
     */
    private List<List<Float>> yAxisValues;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_yinhuan_count) // 隐患单位总数
            TextView tv_yinhuan_count;

    @BindView(R.id.ll_all) // 单位总数
            LinearLayout ll_all;
    @BindView(R.id.ll_dannger) // 隐患列表
            LinearLayout ll_dannger;
    @BindView(R.id.ll_now)
    LinearLayout ll_now;
    @BindView(R.id.ll_no_eliminate)
    LinearLayout ll_no_eliminate;
    @BindView(R.id.ll_remove) // 已消除的隐患
            LinearLayout ll_remove;

    private DevicesAdapter devicesAdapter;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.mPieChart1)
    PieChart mPieChart1;
    @BindView(R.id.mPieChart2)
    PieChart mPieChart2;

    /**
     * LinkedHashMap keeps insertion order, so slices come out in the same order as the colors
     * added to color1 in getPieData.
     */
    private Map<String, Float> pieValues1 = new LinkedHashMap<>();
    private Map<String, Float> pieValues2 = new LinkedHashMap<>();
    /**
     * Drives the alarm ticker. It is replaced each time getUnitAlarm gets rows, and cancelled on
     * empty results, in onDestroy, or when the task finds no activity.
     */
    private Timer timer;
    /**
     * Index of the next row of data the ticker will show. It wraps to 0 after the last row and is
     * reset to 0 on each successful alarm load.
     */
    private int num = 0;
    /**
     * Alarm rows shown by the ticker. After the first load the same list object is cleared and
     * refilled rather than replaced.
     */
    private List<UnitAlarmBean.Data> data;
    private String newTiem = "";
    private int masNum = 5;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.radar_chart)
    RadarChart mChart;
    /**
     * Fixed radar values stored by getRadarData.
     */
    private Map<String, Float> radaralues;
    /**
     * Filter sent with the unit-count and alarm-type requests. It starts at 1, and the handler
     * sets it to msg.arg1 + 1.
     */
    private int type = 1;
    @BindView(R.id.tv_findAlarmNum) // 隐患数量
            TextView tvFindAlarmNum;
    @BindView(R.id.tv_deleteAlarmNum) // 已消除
            TextView tvDeleteAlarmNum;
    @BindView(R.id.tv_noDeleteAlarmNum) // 未消除
            TextView tvNoDeleteAlarmNum;
    /**
     * Label of the last daily-pie slice that opened a list. onNothingSelected uses it to reopen
     * that same list, then clears it.
     */
    private String nowDateSelect;
    private String nowMonthSelect;
    @BindView(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    /**
     * Device types from getDevicesType with the 重点部位 entries removed. It is the list given to
     * DevicesAdapter.
     */
    List<DevicesTypeBean.TypeData> datas;

    public SupervisionMainFragment() {
    }

    private SupervisionActivity supervisionActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SupervisionActivity; any other context makes this cast throw
        // ClassCastException.
        supervisionActivity = (SupervisionActivity) context;
        // Gives the activity this fragment's handler, so the activity can trigger the filtered
        // reload in handleMessage.
        supervisionActivity.setMainHandler(handler);
    }

    @Override
    protected void initView(){
        // Publishes this instance through the static field as soon as the view is set up.
        supervisionMainFragment = this;
    }


    /**
     * Loads the inspection figures for the date on tv_nine_time. It fills the finished and
     * unfinished counts and the progress bar, then passes the monthly list to the line chart.
     */
    private void getNineUnit() {
        nineTime = tv_nine_time.getText().toString();
        Http.getHttpService().getNineUnitInspectInfo(UserHelper.getToken(), UserHelper.getSid(), nineTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @SuppressLint("ObjectAnimatorBinding")
                    @Override
                    public void onNext(InspectDataBean bean) {
                        // Views are touched only when the code is 0; any other code just logs the
                        // message.
                        if (bean.getCode() == 0) {
                            tv_finished.setText(bean.getData().getFinishNumDay() + "");
                            tv_no_finished.setText(bean.getData().getUnFinishNumDay() + "");

                            // Both counts being zero shows a half-full bar. If only one count is
                            // zero, the bar is set to 0 or 100 and no division is needed.
                            if (bean.getData().getFinishNumDay() == 0 && bean.getData().getUnFinishNumDay() == 0) {
                                progressBar.setProgress(50);
                            } else if (bean.getData().getFinishNumDay() == 0) {
                                progressBar.setProgress(0);
                            } else if (bean.getData().getUnFinishNumDay() == 0) {
                                progressBar.setProgress(100);
                            } else {
                                // Integer percentage of the total that is finished. For example, 3
                                // finished and 1 unfinished gives 300 / 4 = 75; 1 finished and 2
                                // unfinished gives 33.
                                int pro = bean.getData().getFinishNumDay() * 100 / (bean.getData().getFinishNumDay() + bean.getData().getUnFinishNumDay());
                                progressBar.setProgress(pro);
                            }

                            // These lists are fresh on every response, so earlier months never
                            // carry over into the chart.
                            List<String> times = new ArrayList<>();
                            List<Float> finishValues = new ArrayList<>();
                            List<Float> unfinishValues = new ArrayList<>();
                            times.clear();
                            finishValues.clear();
                            finishValues.clear();
                            // Builds three parallel lists, one entry per month: the label, the
                            // finished count and the unfinished count, all at the same index.
                            for (int i = 0; i < bean.getData().getMonthFinishList().size(); i++) {
                                times.add(bean.getData().getMonthFinishList().get(i).getTime());
                                finishValues.add((float) bean.getData().getMonthFinishList().get(i).getFinishNumMonth());
                                unfinishValues.add((float) bean.getData().getMonthFinishList().get(i).getUnFinishNumMonth());
                            }
                            // Passing empty lists clears the chart inside setValtageData instead
                            // of drawing it.
                            setValtageData(times, finishValues, unfinishValues);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Draws the finished and unfinished lines. Empty lists clear the chart instead, because
     * Collections.max throws NoSuchElementException on an empty list.
     */
    private void setValtageData(List<String> times, List<Float> finishValues, List<Float> unfinishValues) {
        if (finishValues.isEmpty() || unfinishValues.isEmpty()) {
            lineChart.clear();
            return;
        }
        // Stored in a field so the two series stay reachable after the chart call.
        yAxisValues = new ArrayList<>();
        yAxisValues.add(finishValues);
        yAxisValues.add(unfinishValues);
        Float maxFinished = Collections.max(finishValues);
        Float maxUnfinished = Collections.max(unfinishValues);
        Float maxY;
        // The y-axis top is the larger of the two series peaks. For example, finished [2, 5] and
        // unfinished [4, 1] give a maximum of 5.
        if (maxFinished > maxUnfinished) {
            maxY = maxFinished;
        } else {
            maxY = maxUnfinished;
        }

        // 曲线名称
        List<String> mFillLine = new ArrayList<>();
        mFillLine.add("已完成");
        mFillLine.add("未完成");

        // LINE_COLORS2 is static and shared with the pie charts, so it has to be set right before
        // setLinesChart2: green for finished, red for unfinished.
        MPChartHelper.LINE_COLORS2 = new int[]{Color.rgb(81, 153, 79), Color.rgb(255, 78, 50)};
        MPChartHelper.setLinesChart2(lineChart, times, yAxisValues, mFillLine, false, null, null, maxY, true);
    }

    /**
     * Opens the unit list in state 1 for the date currently shown on tv_nine_time.
     */
    @OnClick(2131296840)
    public void getFinishedUnit() {
        nineTime = tv_nine_time.getText().toString();
        startActivity(new Intent(getActivity(), NineUnitListForStateActivity.class).putExtra("type", 1).putExtra("time", nineTime));
    }

    /**
     * Same as getFinishedUnit, but opens the list in state 2 for the same date.
     */
    @OnClick(2131296864)
    public void getNoFinishedUnit() {
        nineTime = tv_nine_time.getText().toString();
        startActivity(new Intent(getActivity(), NineUnitListForStateActivity.class).putExtra("type", 2).putExtra("time", nineTime));
    }

    /**
     * Opens the full unit list with no extras.
     */
    @OnClick(2131297104)
    public void allUnit() {
        startActivity(new Intent(getActivity(), SocietyUnitListActivity.class));
    }

    /**
     * Opens SocietyListActivity with type 3 and unitType 2, the same extras that historyAlarm and
     * noRemovealarmUnit send.
     */
    @OnClick(2131297103)
    public void allAlarmUnit() {
        startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 3).putExtra("unitType",2));
    }

    @OnClick(R.id.ll_history)
    public void historyAlarm() {
        startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 3).putExtra("unitType",2));
    }

    /**
     * Opens SocietyListActivity with type 1 for the all-units row. Together with ll_remove (type
     * 2) and ll_no_eliminate (type 3), this covers the three list types.
     */
    @OnClick(R.id.ll_all)
    public void allUnitAlarm() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 1).putExtra("unitType",2));
    }

    @OnClick(R.id.ll_remove)
    public void removeAlarmUnit() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 2).putExtra("unitType",2));
    }

    @OnClick(R.id.ll_no_eliminate)
    public void noRemovealarmUnit() {
        getActivity().startActivity(new Intent(getActivity(), SocietyListActivity.class).putExtra("type", 3).putExtra("unitType",2));
    }

    /**
     * Opens a year-month-day picker preset to the current society date. Picking a date updates the
     * label and reloads both pie charts.
     */
    @OnClick(R.id.tv_society_select)
    public void selectSocietyTime() {
        societyTime = tv_society_time.getText().toString();
        // The handler writes the label before calling getPieData, because getPieData reads the
        // date back from tv_society_time.
        TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_society_time.setText(time);
                societyTime = time;
                getPieData();
            }
        }, "2018-01-01 00:00:00", AppUtils.getTime(4));
        // Only year, month and day are offered, and setIsLoop(false) stops the wheels from
        // wrapping around.
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setShowDate(societyTime);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * Same picker for the inspection section. The choice updates tv_nine_time and reloads through
     * getNineUnit, which reads that label.
     */
    @OnClick(R.id.tv_nine_select)
    public void selectNineTime() {
        TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_nine_time.setText(time);
                nineTime = time;
                getNineUnit();
            }
        }, "2018-01-01 00:00:00", AppUtils.getTime(4));
        timeSelector.setMode(TimeSelector.MODE.YMD);
        // Preset from the nineTime field. Before any pick, that field holds the value copied from
        // the label when getNineUnit last ran.
        timeSelector.setShowDate(nineTime);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * Runs after initView. It sets both date labels, builds the category pager when it is bound,
     * then starts the five loads.
     */
    @Override
    protected void initData() {
        // Both labels must be filled first, because getPieData and getNineUnit below read their
        // dates from these views.
        tv_society_time.setText(AppUtils.getTime(1));
        tv_nine_time.setText(AppUtils.getTime(1));

        // The pager block is skipped if the view is not bound. The data loads after it still run.
        if (viewpager != null) {
            fgms = new ArrayList<>();
            fgms.add(new UnitTypeFragment());
            fgms.add(new SiteTypeFragment());
            fgms.add(new BuildTypeFragment());

            List<String> mTitle = new ArrayList<>();
            mTitle.add("单位属性");
            mTitle.add("场所性质");
            mTitle.add("建筑物性质");

            // The three fragments and the three titles are passed in matching order, so tab i
            // shows fragment i with title i.
            viewPagerAdapter = new SupervisionAdapter(getFragmentManager(), fgms, mTitle);
            viewpager.setAdapter(viewPagerAdapter);

            tab.setupWithViewPager(viewpager);
            // Only page selection matters: it tells the custom pager to resize to the chosen page,
            // since the pages can differ in height.
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    viewpager.resetHeight(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        // Each request runs on its own and updates its own views. On success getUnitCount also
        // calls getUnitAlarm, getDevicesType and getPieData again.
        getUnitCount();
        getUnitAlarm();
        getDevicesType();
        getPieData();
        getNineUnit();
    }

    // 打开当前滚动显示的隐患：有记录时进详情，否则进该单位的历史隐患
    @OnClick(2131296833)
    public void unitDannger() {
        // 显示后 num 已指向下一条，当前显示的是前一条
        int shown = (num + data.size() - 1) % data.size();
        // Steps back one place from num with wraparound. For example, with 3 rows and num at 0,
        // shown is (0 + 3 - 1) % 3 = 2, the last row. data must already hold at least one row.
        String recordId = data.get(shown).getRecordID();
        // A row with no record id opens that unit's history with fixed unitType and uKey extras.
        // Otherwise the detail screen for the record opens.
        if (TextUtils.isEmpty(recordId)) {
            startActivity(new Intent(getActivity(), HistoryDanngerActivity.class).putExtra("unitId", data.get(shown).getUnitId())
                    .putExtra("unitType", "A1001").putExtra("uKey", "U102"));
        } else {
            getActivity().startActivity(new Intent(getActivity(), DetailDangerActivity.class).putExtra("recordId", recordId));
        }
    }

    /**
     * Loads alarm-type counts for the current type filter. It fills the three alarm counters and
     * draws the radar chart with one axis per alarm type.
     */
    private void getAlarmType() {
        Http.getHttpService().getAlarmType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AlarmTypeBean bean) {
                        // The counter getters are passed straight to setText, so whatever they
                        // return is displayed as is.
                        if (bean.code == 0) {
                            tvFindAlarmNum.setText(bean.getData().getFindAlarmNum());
                            tvDeleteAlarmNum.setText(bean.getData().getDeleteAlarmNum());
                            tvNoDeleteAlarmNum.setText(bean.getData().getNoDeleteAlarmNum());
                            // A HashMap does not keep the server's order, so the radar axis order
                            // is not fixed. A repeated type name keeps only its last count.
                            Map<String, Float> values = new HashMap<>();
                            for (int i = 0; i < bean.getData().getAlarmTypes().size(); i++) {
                                values.put(bean.getData().getAlarmTypes().get(i).getAlarmTypeName(),
                                        (float) bean.getData().getAlarmTypes().get(i).getNumber());
                            }
                            MPChartHelper.initRadarChart(mChart, values);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills radaralues with four fixed category scores. No network call is involved.
     */
    private void getRadarData() {
        Map<String, Float> values = new HashMap<>();
        values.put("消防安全管理", 60f);
        values.put("安全疏散", 40f);
        values.put("消防设施器材", 80f);
        values.put("建筑防火", 45f);
        radaralues = values;
    }

    // 获取隐患设施类型
    private void getDevicesType() {
        // Loads the device-type list for the current user and fills listView with a new
        // DevicesAdapter on each success.
        Http.getHttpService().getDevicesType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DevicesTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(DevicesTypeBean bean) {
                        if (bean.code == 0) {
                            datas = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Entries whose point type name is 重点部位 are left out. Other
                                // entries keep their server order.
                                if (!bean.getData().get(i).getPointTypeName().equals("重点部位")){
                                    datas.add(bean.getData().get(i));
                                }
                            }
                            devicesAdapter = new DevicesAdapter(getActivity(), datas);
                            listView.setAdapter(devicesAdapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }


    //获取隐患预警信息
    private void getUnitAlarm() {
        // Loads the alarm rows for the ticker. Rows show the ticker and restart it; an empty
        // result stops it and hides the alarm area.
        Http.getHttpService().getUnitAlarm(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), newTiem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitAlarmBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(UnitAlarmBean bean) {
                        if (bean.code == 0) {
                            // Rewinds the cursor before the list is refilled, so the ticker and
                            // unitDannger never index past a shorter new list.
                            num = 0;
                            if (bean.getData().size() > 0) {
                                ll_dannger.setVisibility(View.VISIBLE);
                                // The list object is created once and then refilled, so the
                                // running ticker and click handler keep reading the same list.
                                if (data == null) {
                                    data = new ArrayList<>();
                                    data.addAll(bean.getData());
                                } else {
                                    data.clear();
                                    data.addAll(bean.getData());
                                }
                                // The old timer is cancelled before a new one starts, so only one
                                // ticker advances num at a time.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                startAnimationInfo();
                            } else {
                                // With no rows the ticker stops and ll_dannger is hidden, so the
                                // row that would feed unitDannger is not shown.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                ll_dannger.setVisibility(View.GONE);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    private void getUnitCount() {
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        String baseUrl = UserHelper.getBaseUrl();
        String grantCode = UserHelper.getUnitId();
        // Loads unit and alarm totals for the current type filter. On success it also reloads the
        // alarm ticker, the device types and the pie charts.
        Http.getHttpService().getUnitCount(token, sid, UserHelper.getUnitId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitCountBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // The error is matched by its full text. Only these two exact
                        // HttpException messages lead to a fresh login with the stored name and
                        // password.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {

                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        // After a successful login the whole count request runs
                                        // again, including the follow-up loads in onNext. A failed
                                        // login does nothing.
                                        getUnitCount();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(UnitCountBean bean) {
                        // Fills the three totals, then sets the wave level from the untreated
                        // share of all alarms.
                        if (bean.code == 0) {
                            tv_total_count.setText(bean.getData().getAllUnitNum() + "");
                            tv_yinhuan_count.setText(bean.getData().getAlarmUnitNum() + "");
                            tv_untreated.setText(bean.getData().getAlarmUnTreated() + "");
                            // Integer percentage of untreated items over getAllAlarmNum. For
                            // example, 3 untreated of 12 gives 25. A zero total or zero
                            // untreated shows 0.
                            if (bean.getData().getAllAlarmNum() == 0 || bean.getData().getAlarmUnTreated() == 0) {
                                waveLoadingView.setProgressValue(0);
                            } else {
                                waveLoadingView.setProgressValue(bean.getData().getAlarmUnTreated() * 100 / bean.getData().getAllAlarmNum());
                            }
                            // These reloads run only after a successful count response, so a
                            // failed count leaves those sections as they were.
                            getUnitAlarm();
                            getDevicesType();
                            getPieData();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    // 获取社会预警各扇环节信息
    private ArrayList<Integer> color1 = new ArrayList<>();
    /**
     * Slice colors for the two pie charts. They are rebuilt on each response in step with the
     * slices that are actually added.
     */
    private ArrayList<Integer> color2 = new ArrayList<>();

    /**
     * Loads the collection summary for the date on tv_society_time. It draws a three-part daily
     * pie and a two-part monthly pie, and attaches the slice tap listeners.
     */
    private void getPieData() {
        societyTime = tv_society_time.getText().toString();
        Http.getHttpService().getCollect(UserHelper.getToken(), UserHelper.getSid(), societyTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error both charts are cleared and show the no-data text in
                        // yellow.
                        mPieChart1.setNoDataText("暂无数据");
                        mPieChart1.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                        mPieChart1.clear();
                        mPieChart2.setNoDataText("暂无数据");
                        mPieChart2.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                        mPieChart2.clear();
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(CollectBean bean) {
                        if (bean.code == 0) {
                            // The color lists are cleared together with the maps, so index i of a
                            // color list always matches slice i.
                            color1.clear();
                            color2.clear();
                            CollectBean.Collect data = bean.getData();
                            pieValues1 = new LinkedHashMap<>();
                            // A zero count adds neither a slice nor a color. For example, counts
                            // 4, 0, 2 give two slices, 已完成 and 漏检, in green and red.
                            if (data.getTotalEndDateNum() != 0) {
                                pieValues1.put("已完成", (float) data.getTotalEndDateNum());
                                color1.add(Color.rgb(81, 153, 79));
                            }
                            if (data.getUnBeginDateNum() != 0) {
                                pieValues1.put("未完成", (float) data.getUnBeginDateNum());
                                color1.add(Color.rgb(231, 151, 65));
                            }
                            if (data.getMissNum() != 0) {
                                pieValues1.put("漏检", (float) data.getMissNum());
                                color1.add(Color.rgb(255, 78, 50));
                            }

                            pieValues2 = new LinkedHashMap<>();
                            if (data.getTotalEndMonthNum() != 0) {
                                pieValues2.put("已完成", (float) data.getTotalEndMonthNum());
                                color2.add(Color.rgb(81, 153, 79));
                            }
                            if (data.getUnBeginMonthNum() != 0) {
                                pieValues2.put("未完成", (float) data.getUnBeginMonthNum());
                                color2.add(Color.rgb(231, 151, 65));
                            }


                            // Copies the boxed colors into the int array that MPChartHelper
                            // expects.
                            int[] colors1 = new int[color1.size()];
                            for (int i = 0; i < color1.size(); i++) {
                                colors1[i] = color1.get(i);
                            }
                            // The shared color array is set just before each setPieChart2 call.
                            // Drawing the second chart first would paint it with the first chart's
                            // colors.
                            MPChartHelper.LINE_COLORS2 = colors1;
                            // If every count was zero, the map is empty and the chart is cleared
                            // instead of drawn.
                            if (pieValues1!=null&&pieValues1.size()>0){
                                MPChartHelper.setPieChart2(mPieChart1, pieValues1, "", false);
                            }else {
                                mPieChart1.setNoDataText("暂无数据");
                                mPieChart1.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                                mPieChart1.clear();
                            }

                            int[] colors2 = new int[color2.size()];
                            for (int i = 0; i < color2.size(); i++) {
                                colors2[i] = color2.get(i);
                            }
                            MPChartHelper.LINE_COLORS2 = colors2;
                            if (pieValues2!=null&&pieValues2.size()>0){
                                MPChartHelper.setPieChart2(mPieChart2, pieValues2, "", false);
                            }else {
                                mPieChart2.setNoDataText("暂无数据");
                                mPieChart2.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                                mPieChart2.clear();
                            }
                            // The listeners are set again after every successful load; each call
                            // replaces the listener from the previous load.
                            setPieListener();
                        } else {
                            // A non-zero code is handled like a network error: both charts are
                            // cleared and show the no-data text.
                            mPieChart1.setNoDataText("暂无数据");
                            mPieChart1.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                            mPieChart1.clear();
                            mPieChart2.setNoDataText("暂无数据");
                            mPieChart2.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
                            mPieChart2.clear();
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens the state list for a tapped slice. The daily pie sends rateType 1 and the monthly pie
     * sends rateType 2, and the state type follows the slice label.
     */
    private void setPieListener() {
        mPieChart1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null){
                    return;
                }
                societyTime = tv_society_time.getText().toString();
                // Slices are matched to labels by value, checked in the order 已完成, 未完成, 漏检. If two
                // labels have equal counts, the earlier one wins.
                if (pieValues1.containsKey("已完成")) {
                    // The boxed Float is unboxed to a float before ==, so this compares numbers,
                    // not object references.
                    if (pieValues1.get("已完成") == e.getY()) {
                        nowDateSelect = "已完成";
                        startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 1).putExtra("rateType", 1)
                                .putExtra("time", societyTime));
                        return;
                    }
                }
                if (pieValues1.containsKey("未完成")) {
                    if (pieValues1.get("未完成") == e.getY()) {
                        nowDateSelect = "未完成";
                        startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 2).putExtra("rateType", 1)
                                .putExtra("time", societyTime));
                        return;
                    }
                }
                if (pieValues1.containsKey("漏检")) {
                    if (pieValues1.get("漏检") == e.getY()) {
                        nowDateSelect = "漏检";
                        startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 3).putExtra("rateType", 1)
                                .putExtra("time", societyTime));
                        return;
                    }
                }


            }

            @Override
            public void onNothingSelected() {
                // Called when the selection is cleared. The list for the last opened daily slice
                // opens again, then the memory is reset so it does not open twice.
                if (!TextUtils.isEmpty(nowDateSelect)) {
                    if (nowDateSelect.equals("已完成")) {
                        startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 1).putExtra("rateType", 1)
                                .putExtra("time", societyTime));
                    } else if (nowDateSelect.equals("未完成")) {
                        startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 2).putExtra("rateType", 1)
                                .putExtra("time", societyTime));
                    } else {
                        startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 3).putExtra("rateType", 1)
                                .putExtra("time", societyTime));
                    }
                    nowDateSelect = null;
                }
            }
        });

        // Same matching for the monthly pie, which has no 漏检 key. A value that matches neither
        // label still opens state type 3.
        mPieChart2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null){
                    return;
                }
                societyTime = tv_society_time.getText().toString();
                if (pieValues2.containsKey("已完成")) {
                    if (pieValues2.get("已完成") == e.getY()) {
                        nowMonthSelect = "已完成";
                        startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 1).putExtra("rateType", 2)
                                .putExtra("time", societyTime));
                        return;
                    }
                }
                if (pieValues2.containsKey("未完成")) {
                    if (pieValues2.get("未完成") == e.getY()) {
                        nowMonthSelect = "未完成";
                        startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 2).putExtra("rateType", 2)
                                .putExtra("time", societyTime));
                        return;
                    }
                }
                // This step is reached only when neither label's count equals the tapped value.
                nowMonthSelect = "漏检";
                startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 3).putExtra("rateType", 2)
                        .putExtra("time", societyTime));
            }

            @Override
            public void onNothingSelected() {
                // With nothing remembered, clearing the monthly selection opens nothing.
                if (TextUtils.isEmpty(nowMonthSelect)) {
                    return;
                }
                if (nowMonthSelect.equals("已完成")) {
                    startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 1).putExtra("rateType", 2)
                            .putExtra("time", societyTime));
                } else if (nowMonthSelect.equals("未完成")) {
                    startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 2).putExtra("rateType", 2)
                            .putExtra("time", societyTime));
                } else {
                    startActivity(new Intent(getActivity(), SocietyListForStateActivity.class).putExtra("type", 3).putExtra("rateType", 2)
                            .putExtra("time", societyTime));
                }
                // Reset after the reopen, so a second clear in a row does nothing.
                nowMonthSelect = null;
            }
        });
    }

    /**
     * Starts the ticker. Every tick flips the alarm area and shows row num as a styled line, then
     * moves num to the next row.
     */
    private void startAnimationInfo() {
        timer = new Timer();
        // The first tick runs after 50 ms and then every 5000 ms. The task runs on the timer's own
        // thread, so any view work goes through runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The flip animation is built on the timer thread before the activity check, and
                // used later on the UI thread.
                final FlipAnimation flipAnimation = new FlipAnimation(ll_now, ll_now);
                // Once the fragment has no activity, the timer stops itself, since there is no UI
                // thread to post to.
                if (getActivity() == null) {
                    timer.cancel();
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list, or a cursor past the end, stops the ticker instead
                        // of indexing out of range.
                        if (data != null && data.size() > 0 && num < data.size()) {
                            ll_dannger.startAnimation(flipAnimation);
                            String text = data.get(num).getUnitName() + "  " + data.get(num).getTime() +"  "+ data.get(num).getRemark();
                            SpannableString spannableString = new SpannableString(text);
                            // The unit name is white and the rest of the line, the time and
                            // remark, is grey. Both spans split at the name's length.
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0,
                                    data.get(num).getUnitName().length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.parseColor("#8F949A")), data.get(num).getUnitName().length(),
                                    text.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The name keeps its full size and the time and remark are drawn at 70
                            // percent. For example, with a 4-character name, characters 0 to 3
                            // stay full size.
                            RelativeSizeSpan big = new RelativeSizeSpan(1.0f);
                            RelativeSizeSpan small = new RelativeSizeSpan(0.7f);
                            spannableString.setSpan(big, 0, data.get(num).getUnitName().length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(small, data.get(num).getUnitName().length(), text.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_name.setText(spannableString);
                            // Wraps after the last row. With 3 rows, num goes 0, 1, 2, 0, so the
                            // next tick starts the list again.
                            if (num == data.size() - 1) {
                                num = 0;
                            } else {
                                num++;
                            }
                        } else {
                            timer.cancel();
                        }

                    }
                });
            }
        }, 50, 5000);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The filter is one more than arg1. For example, arg1 0 gives type 1, the initial
            // value, and arg1 1 gives type 2.
            type = msg.arg1 + 1;
            getUnitCount();
            getUnitAlarm();
            getNineUnit();
        }
    };

    /**
     * Cancelling here stops the ticker from posting view updates after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * When the fragment becomes visible, it refreshes the counts in the way an onResume would.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            if(view==null) {
                // Skips the refresh while the layout does not exist yet; initData performs the
                // first loads in that case.
                return;
            }
            // Only the count request runs directly; its success handler then reloads the alarms,
            // the device types and the pie charts.
            updateData();
        }
    }

    private void updateData() {
        getUnitCount();
    }


    /**
     * Returns the bound category pager, which is null before binding.
     */
    public CustomViewPager getViewpager() {
        return viewpager;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_supervision2;
    }

}
