/*
 * Shows one electric line's sensor readings for a chosen day and sends breaker close or open
 * commands for that line. initView copies the line's ids, name and starting time from the
 * launching Intent, puts the time on a title-bar action, and replaces MPChartHelper's static color
 * palette. initData then calls getDeviceInfo, which fetches readings on an IO thread and, on the
 * main thread, fills one panel and one chart per sensor type. Each accepted choice in the
 * title-bar day picker stores a new selectTime and repeats that fetch. The two breaker buttons
 * confirm through a dialog before submitAirSwitchState posts the command and toasts the result.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.ElectricLineBean;
import com.taldedor.ri.routinginspection.bean.LinesBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线路详细信息页面
 **/
public class LineInfoActivity extends BaseActivity {

    /**
     * Message inside the no-data layout; its text is set only when a successful reply carries no
     * dataInfo list.
     */
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Shown in place of scrollView when a successful reply's dataInfo is null, and hidden again by
     * any successful reply that has a list.
     */
    @BindView(R.id.layout_no_data)
    View noDataView;

    /**
     * Panel for sensorType 1 entries, holding lineChart1, the text views ending in 1 and
     * tv_lower_limit1. All five panels are hidden at the start of every successful reply, and each
     * is shown again only if an entry of its type arrives.
     */
    @BindView(R.id.ll_voltage)
    LinearLayout llVoltage;

    /**
     * Panel for sensorType 2 entries, holding lineChart2 and the text views ending in 2.
     */
    @BindView(R.id.ll_electricity)
    LinearLayout llElectricity;

    /**
     * Panel for sensorType 3 entries, holding lineChart3 and the text views ending in 3.
     */
    @BindView(R.id.ll_timperature)
    LinearLayout llTimperature;

    /**
     * Panel for sensorType 4 entries. It holds only lineChart4, so no number, reading, state or
     * limit view ends in 4.
     */
    @BindView(R.id.ll_power)
    LinearLayout llPower;

    /**
     * Panel for every sensorType other than 1 to 4, holding lineChart5 and the text views ending
     * in 5.
     */
    @BindView(R.id.ll_residual_current)
    LinearLayout llResidualCurrent;

    /**
     * Charts 1 to 5 use the same numbering as the panels. Each is either drawn from its entry's
     * groupData or cleared to the yellow no-data text.
     */
    @BindView(R.id.lineChart1)
    LineChart lineChart1;

    @BindView(R.id.lineChart2)
    LineChart lineChart2;

    @BindView(R.id.lineChart3)
    LineChart lineChart3;

    @BindView(R.id.lineChart4)
    LineChart lineChart4;

    @BindView(R.id.lineChart5)
    LineChart lineChart5;

    /**
     * Reading views numbered 1, 2, 3 and 5 show each panel's latest value followed by its unit.
     * There is no 4 because the power panel has only its chart.
     */
    @BindView(R.id.tv_current_data1)
    TextView tvCurrentData1;

    @BindView(R.id.tv_current_data2)
    TextView tvCurrentData2;

    @BindView(R.id.tv_current_data3)
    TextView tvCurrentData3;

    @BindView(R.id.tv_current_data5)
    TextView tvCurrentData5;

    /**
     * State views show normal for currentState 1, alarm for 2, and fault for every other value.
     */
    @BindView(R.id.tv_current_state1)
    TextView tvCurrentState1;

    @BindView(R.id.tv_current_state2)
    TextView tvCurrentState2;

    @BindView(R.id.tv_current_state3)
    TextView tvCurrentState3;

    @BindView(R.id.tv_current_state5)
    TextView tvCurrentState5;

    /**
     * Upper alarm limits with their units, one for each panel numbered 1, 2, 3 and 5.
     */
    @BindView(R.id.tv_upper_limit1)
    TextView tvUpperLimit1;

    @BindView(R.id.tv_upper_limit2)
    TextView tvUpperLimit2;

    @BindView(R.id.tv_upper_limit3)
    TextView tvUpperLimit3;

    @BindView(R.id.tv_upper_limit5)
    TextView tvUpperLimit5;

    /**
     * Sensor number views, each prefixed with 编号 before the entry's number.
     */
    @BindView(R.id.tv_number1)
    TextView tvNumber1;

    @BindView(R.id.tv_number2)
    TextView tvNumber2;

    @BindView(R.id.tv_number3)
    TextView tvNumber3;

    @BindView(R.id.tv_number5)
    TextView tvNumber5;

    /**
     * The lower alarm limit has a view only on the voltage panel, which is the one panel that
     * shows both limits.
     */
    @BindView(R.id.tv_lower_limit1)
    TextView tv_lower_limit1;

    /**
     * Holds the five panels. It and noDataView are toggled as a pair, so exactly one of them is
     * visible after any successful reply.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * lineNumId selects the line both for the readings request and for the command built in
     * submitAirSwitchState. deviceNumber is used only by that command. lineNumName feeds the page
     * title and every chart label.
     */
    private String lineNumId, deviceNumber, lineNumName;
    /**
     * Time sent with the readings request. It starts as the Intent extra and is replaced by each
     * picker choice that passes the check in the title-bar handler.
     */
    private String selectTime;
    /**
     * The title-bar action view returned by addAction, kept so that the picker handler can show
     * the newly chosen time.
     */
    TextView textView;
    /**
     * Sent with each breaker command. getIntExtra falls back to 0 when the Intent carries no
     * breakerNumber.
     */
    private int breakerNumber;

    /**
     * Layout whose views the BindView fields above are bound to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_info;
    }

    /**
     * Copies the five Intent extras into fields that getDeviceInfo and submitAirSwitchState read
     * later. A missing String extra leaves its field null.
     */
    @Override
    protected void initView() {
        lineNumId = getIntent().getStringExtra("lineNumId");
        lineNumName = getIntent().getStringExtra("lineNumName");
        selectTime = getIntent().getStringExtra("selectTime");
        deviceNumber = getIntent().getStringExtra("deviceNumber");
        breakerNumber = getIntent().getIntExtra("breakerNumber", 0);

        // The title is the line name followed by 详细信息. A null lineNumName is turned into the text
        // null by string concatenation.
        initTitleBar(lineNumName + "详细信息");
        // The action's first label is the Intent's selectTime. Each tap builds a fresh day picker
        // bounded by a fixed earliest time and the value of AppUtils.getTime(4).
        textView = (TextView) titlebar.addAction(new TitleBar.TextAction(selectTime) {
            @Override
            public void performAction(View view) {
                TimeSelector timeSelector = new TimeSelector(
                        LineInfoActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // A pick is accepted only when its string compares less than or equal to
                        // AppUtils.getTime(1). compareTo is lexicographic, so this follows time
                        // order only while both strings share the same zero-padded layout.
                        if (time.compareTo(AppUtils.getTime(1)) <= 0) {
                            // The label, the field and the refetch change together, so the title
                            // always names the time of the data being loaded.
                            textView.setText(time);
                            selectTime = time;
                            // Starts a new request without cancelling any earlier one, so
                            // overlapping replies update the views in the order they arrive.
                            initData();
                        } else {
                            // A rejected pick leaves selectTime and the label unchanged and only
                            // shows this toast.
                            ToastUtils.showShortToast(LineInfoActivity.this,"请选择当天或当天之前的时间");
                        }

                    }
                }, "1900-01-01 00:00", AppUtils.getTime(4));
                // The picker offers year, month and day columns only.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // Opens the picker on the current selection instead of its default position.
                timeSelector.setShowDate(selectTime);
                timeSelector.setIsLoop(false);
                timeSelector.show();
            }
        });
        // Draws the title-bar action label in white.
        textView.setTextColor(Color.WHITE);

        // Assigns a new six-color array to the class-wide LINE_COLORS2 field on MPChartHelper. The
        // change stays in effect for any later code that reads that field, on this screen or
        // elsewhere.
        MPChartHelper.LINE_COLORS2 = new int[]{Color.rgb(81,153,79),
                Color.rgb(231,151,65), Color.rgb(62,189,255),
                Color.rgb(255,78,50), Color.rgb(137,87,155), Color.rgb(132,216,32)};
    }

    /**
     * Runs for the initial load and again from the picker handler after each accepted choice. Both
     * paths end in a fresh getDeviceInfo.
     */
    @Override
    protected void initData() {
        getDeviceInfo();
    }

    /**
     * 获取线路数据并设置图表显示
     */
    private void getDeviceInfo() {
        // Sends the session token and sid together with lineNumId and selectTime. subscribeOn
        // moves the network call to an IO thread, and observeOn delivers every callback on the
        // main thread, which the view updates below require.
        Http.getHttpService().getDeviceInfo(UserHelper.getToken(), UserHelper.getSid(),lineNumId,
                selectTime).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ElectricLineBean>() {
                    // Nothing is done on completion; onNext and onError do all the view work.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request clears every chart to the yellow 暂无数据 text. Panel
                        // visibility and the text views keep whatever the last successful reply
                        // set.
                        lineChart1.clear();
                        lineChart1.setNoDataText("暂无数据");
                        lineChart1.setNoDataTextColor(getResources().getColor(R.color.yellow));
                        lineChart1.invalidate();

                        lineChart2.clear();
                        lineChart2.setNoDataText("暂无数据");
                        lineChart2.setNoDataTextColor(getResources().getColor(R.color.yellow));
                        lineChart2.invalidate();

                        lineChart3.clear();
                        lineChart3.setNoDataText("暂无数据");
                        lineChart3.setNoDataTextColor(getResources().getColor(R.color.yellow));
                        lineChart3.invalidate();

                        lineChart4.clear();
                        lineChart4.setNoDataText("暂无数据");
                        lineChart4.setNoDataTextColor(getResources().getColor(R.color.yellow));
                        lineChart4.invalidate();

                        lineChart5.clear();
                        lineChart5.setNoDataText("暂无数据");
                        lineChart5.setNoDataTextColor(getResources().getColor(R.color.yellow));
                        lineChart5.invalidate();
                    }

                    @Override
                    public void onNext(ElectricLineBean deviceInfoBean) {
                        // Only code 0 counts as success. Any other code takes the final else
                        // branch, which clears the charts the same way onError does.
                        if (deviceInfoBean.getCode() == 0) {
                            // All five panels are hidden first so that only sensor types present
                            // in this reply become visible. A non-null but empty dataInfo list
                            // leaves the scroll view showing with no panels in it.
                            llResidualCurrent.setVisibility(View.GONE);
                            llPower.setVisibility(View.GONE);
                            llElectricity.setVisibility(View.GONE);
                            llVoltage.setVisibility(View.GONE);
                            llTimperature.setVisibility(View.GONE);
                            // A null dataInfo swaps the scroll view for the no-data view. A later
                            // reply with dataInfo swaps them back.
                            if (deviceInfoBean.data.dataInfo == null) {
                                scrollView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无线路信息");
                                tv_no_data.setTextColor(getResources().getColor(R.color.gray));
                            } else {
                                scrollView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                // Entries are dispatched by sensorType. When two entries share a
                                // type, they write into the same views and chart, so the later
                                // entry in the list wins.
                                for (int i = 0; i < deviceInfoBean.data.dataInfo.size(); i++) {
                                    if (deviceInfoBean.data.dataInfo.get(i).sensorType == 1) {
                                        llVoltage.setVisibility(View.VISIBLE);
                                        // The number, reading and limits are plain concatenations
                                        // of the entry's fields and unit. For example, currentData
                                        // 220 with unit V shows 当前电压:220V.
                                        tvNumber1.setText("编号:" + deviceInfoBean.data.dataInfo.get(i).number);
                                        tvCurrentData1.setText("当前电压:" + deviceInfoBean.data.dataInfo.get(i).currentData + deviceInfoBean.data.dataInfo.get(i).unit);
                                        if (deviceInfoBean.data.dataInfo.get(i).currentState == 1) {
                                            tvCurrentState1.setText("当前状态:正常");
                                        } else if (deviceInfoBean.data.dataInfo.get(i).currentState == 2) {
                                            tvCurrentState1.setText("当前状态:报警");
                                        } else {
                                            tvCurrentState1.setText("当前状态:故障");
                                        }
                                        tvUpperLimit1.setText("报警上限:" + deviceInfoBean.data.dataInfo.get(i).upperLimitData + deviceInfoBean.data.dataInfo.get(i).unit);
                                        tv_lower_limit1.setText("报警下限:" + deviceInfoBean.data.dataInfo.get(i).lowerLimitData + deviceInfoBean.data.dataInfo.get(i).unit);


                                        // A chart is drawn only when groupData has at least one
                                        // point. Null or empty groupData clears the chart to the
                                        // no-data text, while the text views above stay filled.
                                        if (deviceInfoBean.data.dataInfo.get(i).groupData != null && deviceInfoBean.data.dataInfo.get(i).groupData.size() > 0) {

                                            List<String> xValues = new ArrayList<>();
                                            List<Float> yValues = new ArrayList<>();
                                            List<Float> lineValues = new ArrayList<>();
                                            List<List<Float>> dataSets = new ArrayList<>();

                                            lineValues.clear();
                                            xValues.clear();
                                            dataSets.clear();
                                            yValues.clear();

                                            // 报警上限和下限作为参考线
                                            lineValues.add(Float.parseFloat(deviceInfoBean.data.dataInfo.get(i).upperLimitData));
                                            // lineValues holds the upper limit at index 0 and the
                                            // lower limit at index 1. parseFloat throws
                                            // NumberFormatException for non-numeric limit text and
                                            // NullPointerException for null.
                                            lineValues.add(Float.parseFloat(deviceInfoBean.data.dataInfo.get(i).lowerLimitData));
                                            // One pass fills xValues and yValues together, so
                                            // index j pairs a point's time with its value. For
                                            // example, three groupData points give three x labels
                                            // and one series of three values.
                                            for (int j = 0; j < deviceInfoBean.data.dataInfo.get(i).groupData.size(); j++) {
                                                xValues.add(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).time);
                                                yValues.add(Float.valueOf(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).dataInfo));
                                            }

                                            // dataSets holds exactly one series, which matches the
                                            // single label added below.
                                            dataSets.add(yValues);

                                            // 图表的标签
                                            List<String> labels = new ArrayList<>();
                                            // The label is the line name, the measured kind, then
                                            // the unit in parentheses; line name L1 with unit V
                                            // gives L1电压(V).
                                            labels.add(lineNumName + "电压(" + deviceInfoBean.data.dataInfo.get(i).unit + ")");
                                            // Hands the series and the two limit values to the
                                            // chart helper. notifyDataSetChanged and invalidate
                                            // then make the chart take up the new data and redraw.
                                            MPChartHelper.setLinesChart(lineChart1, xValues, dataSets, labels, false, null, lineValues, false);
                                            lineChart1.notifyDataSetChanged();
                                            lineChart1.invalidate();
                                        } else {
                                            // clear drops the chart's data, so the chart then
                                            // draws the no-data text in yellow. invalidate forces
                                            // that redraw.
                                            lineChart1.clear();
                                            lineChart1.setNoDataText("暂无数据");
                                            lineChart1.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                            lineChart1.invalidate();
                                        }
                                    } else if (deviceInfoBean.data.dataInfo.get(i).sensorType == 2) {
                                        // Follows the voltage branch but has no lower-limit view;
                                        // only the upper limit is shown as text.
                                        llElectricity.setVisibility(View.VISIBLE);
                                        tvNumber2.setText("编号:" + deviceInfoBean.data.dataInfo.get(i).number);
                                        tvCurrentData2.setText("当前电流:" + deviceInfoBean.data.dataInfo.get(i).currentData + deviceInfoBean.data.dataInfo.get(i).unit);

                                        if (deviceInfoBean.data.dataInfo.get(i).currentState == 1) {
                                            tvCurrentState2.setText("当前状态:正常");
                                        } else if (deviceInfoBean.data.dataInfo.get(i).currentState == 2) {
                                            tvCurrentState2.setText("当前状态:报警");
                                        } else {
                                            tvCurrentState2.setText("当前状态:故障");
                                        }

                                        tvUpperLimit2.setText("报警上限:" + deviceInfoBean.data.dataInfo.get(i).upperLimitData + deviceInfoBean.data.dataInfo.get(i).unit);

                                        // Same rule as the voltage chart: at least one point draws
                                        // the chart, and null or empty groupData clears it.
                                        if (deviceInfoBean.data.dataInfo.get(i).groupData != null && deviceInfoBean.data.dataInfo.get(i).groupData.size() > 0) {
                                            List<String> xValues = new ArrayList<>();
                                            List<Float> yValues = new ArrayList<>();
                                            List<Float> lineValues = new ArrayList<>();
                                            List<List<Float>> dataSets = new ArrayList<>();

                                            lineValues.clear();
                                            xValues.clear();
                                            dataSets.clear();
                                            yValues.clear();

                                            for (int j = 0; j < deviceInfoBean.data.dataInfo.get(i).groupData.size(); j++) {
                                                xValues.add(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).time);
                                                yValues.add(Float.valueOf(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).dataInfo));
                                            }
                                            dataSets.add(yValues);

                                            // 图表的标签
                                            List<String> labels = new ArrayList<>();
                                            labels.add(lineNumName + "电流(" + deviceInfoBean.data.dataInfo.get(i).unit + ")");
                                            // The current series is drawn into lineChart2 in the
                                            // same way as the voltage series.
                                            MPChartHelper.setLinesChart(lineChart2, xValues, dataSets, labels, false, null, lineValues, false);
                                            lineChart2.notifyDataSetChanged();
                                            lineChart2.invalidate();
                                        } else {
                                            lineChart2.clear();
                                            lineChart2.setNoDataText("暂无数据");
                                            lineChart2.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                            lineChart2.invalidate();
                                        }
                                    } else if (deviceInfoBean.data.dataInfo.get(i).sensorType == 3) {
                                        // Temperature entries fill the panel-3 views in the same
                                        // pattern as voltage and current.
                                        llTimperature.setVisibility(View.VISIBLE);
                                        tvNumber3.setText("编号:" + deviceInfoBean.data.dataInfo.get(i).number);
                                        tvCurrentData3.setText("当前温度:" + deviceInfoBean.data.dataInfo.get(i).currentData + deviceInfoBean.data.dataInfo.get(i).unit);

                                        if (deviceInfoBean.data.dataInfo.get(i).currentState == 1) {
                                            tvCurrentState3.setText("当前状态:正常");
                                        } else if (deviceInfoBean.data.dataInfo.get(i).currentState == 2) {
                                            tvCurrentState3.setText("当前状态:报警");
                                        } else {
                                            tvCurrentState3.setText("当前状态:故障");
                                        }

                                        tvUpperLimit3.setText("报警上限:" + deviceInfoBean.data.dataInfo.get(i).upperLimitData + deviceInfoBean.data.dataInfo.get(i).unit);

                                        if (deviceInfoBean.data.dataInfo.get(i).groupData != null && deviceInfoBean.data.dataInfo.get(i).groupData.size() > 0) {
                                            List<String> xValues = new ArrayList<>();
                                            List<Float> yValues = new ArrayList<>();
                                            List<Float> lineValues = new ArrayList<>();
                                            List<List<Float>> dataSets = new ArrayList<>();

                                            lineValues.clear();
                                            xValues.clear();
                                            dataSets.clear();
                                            yValues.clear();

                                            for (int j = 0; j < deviceInfoBean.data.dataInfo.get(i).groupData.size(); j++) {
                                                xValues.add(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).time);
                                                yValues.add(Float.valueOf(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).dataInfo));
                                            }
                                            dataSets.add(yValues);

                                            // 图表的标签
                                            List<String> labels = new ArrayList<>();
                                            labels.add(lineNumName + "温度(" + deviceInfoBean.data.dataInfo.get(i).unit + ")");
                                            // The temperature series is drawn into lineChart3.
                                            MPChartHelper.setLinesChart(lineChart3, xValues, dataSets, labels, false, null, lineValues, false);
                                            lineChart3.notifyDataSetChanged();
                                            lineChart3.invalidate();
                                        } else {
                                            lineChart3.clear();
                                            lineChart3.setNoDataText("暂无数据");
                                            lineChart3.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                            lineChart3.invalidate();
                                        }
                                    } else if (deviceInfoBean.data.dataInfo.get(i).sensorType == 4) {
                                        // Power entries show only their chart. The number,
                                        // reading, state and limits of a type 4 entry are not
                                        // displayed anywhere.
                                        llPower.setVisibility(View.VISIBLE);
                                        if (deviceInfoBean.data.dataInfo.get(i).groupData != null && deviceInfoBean.data.dataInfo.get(i).groupData.size() > 0) {
                                            List<String> xValues = new ArrayList<>();
                                            List<Float> yValues = new ArrayList<>();
                                            List<List<Float>> dataSets = new ArrayList<>();

                                            xValues.clear();
                                            dataSets.clear();
                                            yValues.clear();

                                            for (int j = 0; j < deviceInfoBean.data.dataInfo.get(i).groupData.size(); j++) {
                                                xValues.add(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).time);
                                                yValues.add(Float.valueOf(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).dataInfo));
                                            }
                                            dataSets.add(yValues);

                                            // 图表的标签
                                            List<String> labels = new ArrayList<>();
                                            labels.add(lineNumName + "功率(" + deviceInfoBean.data.dataInfo.get(i).unit + ")");
                                            // Passes null where the other branches pass a list of
                                            // reference values.
                                            MPChartHelper.setLinesChart(lineChart4, xValues, dataSets, labels, false, null, null, false);
                                            lineChart4.notifyDataSetChanged();
                                            lineChart4.invalidate();
                                        } else {
                                            lineChart4.clear();
                                            lineChart4.setNoDataText("暂无数据");
                                            lineChart4.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                            lineChart4.invalidate();
                                        }
                                    } else {
                                        // Catch-all branch: any sensorType that is not 1 to 4,
                                        // including 0 or an unlisted code, is shown as residual
                                        // current.
                                        llResidualCurrent.setVisibility(View.VISIBLE);
                                        tvNumber5.setText("编号:" + deviceInfoBean.data.dataInfo.get(i).number);
                                        tvCurrentData5.setText("当前剩余电流:" + deviceInfoBean.data.dataInfo.get(i).currentData + deviceInfoBean.data.dataInfo.get(i).unit);
                                        if (deviceInfoBean.data.dataInfo.get(i).currentState == 1) {
                                            tvCurrentState5.setText("当前状态:正常");
                                        } else if (deviceInfoBean.data.dataInfo.get(i).currentState == 2) {
                                            tvCurrentState5.setText("当前状态:报警");
                                        } else {
                                            tvCurrentState5.setText("当前状态:故障");
                                        }

                                        tvUpperLimit5.setText("报警上限:" + deviceInfoBean.data.dataInfo.get(i).upperLimitData + deviceInfoBean.data.dataInfo.get(i).unit);

                                        if (deviceInfoBean.data.dataInfo.get(i).groupData != null && deviceInfoBean.data.dataInfo.get(i).groupData.size() > 0) {
                                            List<String> xValues = new ArrayList<>();
                                            List<Float> yValues = new ArrayList<>();
                                            List<Float> lineValues = new ArrayList<>();
                                            List<List<Float>> dataSets = new ArrayList<>();

                                            lineValues.clear();
                                            xValues.clear();
                                            dataSets.clear();
                                            yValues.clear();

                                            for (int j = 0; j < deviceInfoBean.data.dataInfo.get(i).groupData.size(); j++) {
                                                xValues.add(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).time);
                                                yValues.add(Float.valueOf(deviceInfoBean.data.dataInfo.get(i).groupData.get(j).dataInfo));
                                            }
                                            dataSets.add(yValues);

                                            // 图表的标签
                                            List<String> labels = new ArrayList<>();
                                            labels.add(lineNumName + "剩余电流(" + deviceInfoBean.data.dataInfo.get(i).unit + ")");
                                            // The residual-current series is drawn into
                                            // lineChart5.
                                            MPChartHelper.setLinesChart(lineChart5, xValues, dataSets, labels, false, null, lineValues, false);
                                            lineChart5.notifyDataSetChanged();
                                            lineChart5.invalidate();
                                        } else {
                                            lineChart5.clear();
                                            lineChart5.setNoDataText("暂无数据");
                                            lineChart5.setNoDataTextColor(getResources().getColor(R.color.yellow));
                                            lineChart5.invalidate();
                                        }
                                    }
                                }

                            }

                        } else {

                            // A non-zero code clears every chart but leaves panel visibility, text
                            // views and the scroll/no-data pair as the previous reply left them.
                            lineChart1.clear();
                            lineChart1.setNoDataText("暂无数据");
                            lineChart1.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart1.invalidate();

                            lineChart2.clear();
                            lineChart2.setNoDataText("暂无数据");
                            lineChart2.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart2.invalidate();

                            lineChart3.clear();
                            lineChart3.setNoDataText("暂无数据");
                            lineChart3.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart3.invalidate();

                            lineChart4.clear();
                            lineChart4.setNoDataText("暂无数据");
                            lineChart4.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart4.invalidate();

                            lineChart5.clear();
                            lineChart5.setNoDataText("暂无数据");
                            lineChart5.setNoDataTextColor(getResources().getColor(R.color.yellow));
                            lineChart5.invalidate();
                        }
                    }
                });

    }

    /**
     * Asks for confirmation before closing the breaker. The 取消 button has no listener and only
     * dismisses the dialog, while 确定 sends state 1.
     */
    @OnClick(R.id.btn_on)
    public void switchOn() {
        new AlertDialog.Builder(this).setMessage("您确定要合闸吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitAirSwitchState(1);
                    }
                })
                .show();
    }

    /**
     * Counterpart of switchOn for opening the breaker; 确定 sends state 2.
     */
    @OnClick(R.id.btn_off)
    public void switchOut() {
        new AlertDialog.Builder(this).setMessage("您确定要分闸吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitAirSwitchState(2);
                    }
                })
                .show();
    }

    /**
     * switchType is 1 to close the breaker and 2 to open it, as chosen in the two confirm dialogs.
     * The request body is a JSON array holding one Line built from lineNumId, this state and
     * breakerNumber.
     */
    private void submitAirSwitchState(int switchType) {
        // The list is built fresh on every call, so each request carries exactly one line entry.
        List<LinesBean.Line> linesBeans = new ArrayList<>();
        linesBeans.clear();
        // Line is an inner class of LinesBean, so a LinesBean instance is created only to
        // construct it.
        linesBeans.add((new LinesBean().new Line(lineNumId, switchType, breakerNumber)));
        // Gson turns the one-element list into a JSON array string holding one object of Line's
        // fields.
        String linesJson = new Gson().toJson(linesBeans);

        // The command is addressed by deviceNumber and carries the JSON string. It uses the same
        // thread setup as getDeviceInfo, so the toasts below are shown from the main thread.
        Http.getHttpService().submitAirSwitchState(UserHelper.getToken(), UserHelper.getSid(), deviceNumber, linesJson)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            // Completion needs no handling; the outcome is reported from onNext or onError.
            @Override
            public void onCompleted() {

            }

            // A transport failure shows the failure toast. A reply from the server produces
            // a toast, chosen by code 0 versus any other value.
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToast(LineInfoActivity.this, "设置失败");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Only a toast follows. getDeviceInfo is not called here, so a command does not
                // refresh the displayed readings.
                if (baseBean.code == 0) {
                    ToastUtils.showShortToast(LineInfoActivity.this, "设置成功");
                } else {
                    ToastUtils.showShortToast(LineInfoActivity.this, "设置失败");
                }
            }

        });
    }

}
