/*
 * Static helpers that style MPAndroidChart bar, line, pie, combined and radar charts and fill them
 * from plain lists or maps. Most public methods set up the description, markers, axes and legend,
 * then hand the values to a private data method. The bar and line data methods either build a new
 * data object or, when the chart already holds data sets, put the new entries into those sets in
 * order and notify the chart. Entries are placed at their list index, or at caller-given integer
 * positions for grouped bars, and most label formatters map those positions back to the caller's
 * strings. The static fields zoom and zoom2 carry the zoom factor from one line-chart call to the
 * next, tag is shared by the Y-axis formatters of setBarChart2, and LINE_COLORS2 and File_COLORS
 * are mutable palettes read by the line and pie builders.
 */
package com.taldedor.ri.routinginspection.utils;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so all charts set up through this class share the zoom, zoom2, tag,
 * File_COLORS and LINE_COLORS2 fields.
 */
public class MPChartHelper {

    /**
     * Horizontal zoom factor saved by the last call to setLinesChart or to the setLinesChart2
     * overload that takes a Float yMax; the next call to either reads it before saving its own
     * ceil(points / 7) value.
     */
    public static float zoom = 1.0F;
    /**
     * Counterpart of zoom for the setLinesChart2 overload that takes an int flag, so that
     * overload's saved factor is kept apart from the other two line methods.
     */
    public static float zoom2 = 1.0F;

    /**
     * Eight preset colours; the pie data method in this class colours its slices from LINE_COLORS2
     * instead.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(181, 194, 202), Color.rgb(129, 216, 200), Color.rgb(241, 214, 145),
            Color.rgb(108, 176, 223), Color.rgb(195, 221, 155), Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189), Color.rgb(172, 217, 243)
    };
    public static final int[] LINE_COLORS = {
            Color.rgb(140, 210, 118), Color.rgb(159, 143, 186), Color.rgb(233, 197, 23)
    };
    /**
     * Six-colour palette left non-final, so callers can replace it. The line data methods pick
     * from it when no colors array is passed, and setPieChartData hands the whole array to the pie
     * data set.
     */
    public static int[] LINE_COLORS2 = {
            Color.rgb(81, 153, 79), Color.rgb(255, 78, 50), Color.rgb(62, 189, 255),
            Color.rgb(231, 151, 65), Color.rgb(137, 87, 155), Color.rgb(132, 216, 32)
    };

    /**
     * Null unless assigned from outside. When it is set, each line series built by the line data
     * methods is filled with File_COLORS[i % label count], so the array must be long enough for
     * that index.
     */
    public static int[] File_COLORS;

    /**
     * Fill colours for a line chart with exactly one series; that case always reads index 0,
     * because the series index is 0.
     */
    public static final int[] LINE_FILL_COLORS = {
            Color.rgb(222, 239, 228), Color.rgb(246, 234, 208), Color.rgb(235, 228, 248)
    };

    /**
     * Milliseconds used for both animation axes in initRadarChart; the other charts pass their own
     * durations.
     */
    public static final int ANIMATE_TIME = 600;

    public static int enlarge = 0;


    /**
     * Styles a single-series bar chart with category labels along the bottom and a hidden value
     * axis, then loads yValues through setBarChartData. Bar i is placed at x = i, so xValues
     * should line up with yValues by index. textSize sets only the x label size, and color is used
     * only when the chart has no data yet, because the refresh path keeps the existing set's
     * colour.
     */
    public static void setBarChart(final BarChart mBarChart, List<String> xValues, List<Float> yValues, String label,
                                   float textSize, Integer color) {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(true);
        // A new marker view is built on every call and replaces the chart's previous marker.
        MPChartMarkerView mv = new MPChartMarkerView(mBarChart.getContext(), R.layout.custom_marker_view);
        mBarChart.setMarker(mv);

        StringAxisValueFormatter formatter = new StringAxisValueFormatter(xValues);
        // 对X轴进行设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the labels at whole x steps, which is where setBarChartData places
        // the bars (0, 1, 2 and so on).
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(textSize);

        // 设置左侧的Y轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Bars grow from zero even when every value is large; with labels, axis line and grid
        // hidden, the left axis only fixes the scale.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawAxisLine(false);

        // 设置右侧的Y轴
        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);

        // 设置图例
        Legend legend = mBarChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        // A form size of 0 shrinks the legend square to nothing, leaving the data set label as
        // plain text.
        legend.setFormSize(0f);
        legend.setTextSize(16f);
        //设置柱形图数据集
        setBarChartData(mBarChart, yValues, label, color);

        mBarChart.setExtraBottomOffset(10);
        mBarChart.setExtraTopOffset(30);
        // With fit bars on, the library widens the x range by half a bar width at each end, so the
        // first and last bars (0.5 wide, set in setBarChartData) are drawn whole: with five bars
        // the range runs from -0.25 to 4.25.
        mBarChart.setFitBars(true);
        mBarChart.animateX(1500);
    }
    /**
     * Variant for a dark background: white axis text, a visible left axis with whole-number
     * labels, x labels rotated -70 degrees, horizontal-only scaling, and a y range fixed from 0 to
     * the largest value plus one. One x label is requested per category so every category name can
     * show.
     */
    public static void setBarChart2(final BarChart mBarChart, List<String> xValues, List<Float> yValues, String label,
                                    float textSize, Integer color) {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(true);
        // Left and right extra offsets stay 0; the top and bottom ones set here are replaced by
        // the 1-unit values set after the data is loaded.
        mBarChart.setExtraOffsets(0,0,0,0);
        StringAxisValueFormatter formatter = new StringAxisValueFormatter(xValues);
        // 对X轴进行设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(textSize);
        xAxis.setLabelCount(xValues.size());
        xAxis.setTextColor(Color.WHITE);
        // A -70 degree rotation stands the category names almost upright, so long names take
        // little horizontal space.
        xAxis.setLabelRotationAngle(-70f);

        // 设置左侧的Y轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setTextColor(Color.WHITE);
        // maxy starts at 0, so a list that is empty or holds only zero or negative values leaves
        // it at 0 and the axis then runs from 0 to 1.
        float maxy = 0;
        for (int i = 0; i < yValues.size(); i++) {
            if (yValues.get(i) > maxy) {
                maxy = yValues.get(i);
            }
        }
        mBarChart.setDoubleTapToZoomEnabled(false);//设置为不可双击放大
        mBarChart.setScaleEnabled(true);//设置为可拉抻
        mBarChart.setScaleXEnabled(true);// 设置X轴是否稳放大/缩小
        mBarChart.setScaleYEnabled(false);// 设置Y轴是否稳放大/缩小
        // Label count from maxy: 3.7 truncates to 3 and gives 3 labels, 4.9 gives 4, and anything
        // from 5 upward gives 5; a maxy below 1 gives 0.
        axisLeft.setLabelCount((int)maxy > 4 ? 5 : (int)maxy);
        // The top is maxy + 1, e.g. 3.7 gives 4.7, leaving one unit of headroom above the tallest
        // bar for its value text.
        axisLeft.setAxisMaximum(maxy + 1);
        axisLeft.setAxisMinimum(0);
        // 相同的整数标签只显示一次
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // axis.mEntries holds the label positions of the pass being drawn. Reaching the
                // first one clears tag, so the previous pass's last value cannot blank out the
                // first label of a new pass.
                if (axis.mEntryCount > 0 && value == axis.mEntries[0]) tag = -1;
                // Positions are truncated to whole numbers and a repeat of the previous one is
                // shown blank: positions 0, 0.8, 1.6 and 2.4 become 0, 0, 1, 2 and are shown as 0,
                // blank, 1, 2.
                if (tag == (int) value) return "";
                tag = (int) value;
                return (int) value + "";
            }
        });
        // 设置右侧的Y轴
        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);

        // 设置图例
        Legend legend = mBarChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(0f);
        legend.setTextSize(16f);
        //设置柱形图数据集
        setBarChartData(mBarChart, yValues, label, color);
        mBarChart.setExtraBottomOffset(1);
        mBarChart.setExtraTopOffset(1);
        mBarChart.setFitBars(true);
        mBarChart.animateX(1500);
    }

    /**
     * Shared by every Y axis formatter created in setBarChart2. It is reset at the first label of
     * each axis pass.
     */
    public static int tag = -1;

    /**
     * Builds one BarEntry per value at x = index. If the chart already has data, data set 0 gets
     * the new entries and keeps its label, colour and formatter; otherwise a new set and BarData
     * are built with the given label and colour. The highlight alpha is zeroed on both paths.
     */
    private static void setBarChartData(BarChart chart, List<Float> yValues, String label, Integer color) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0, n = yValues.size(); i < n; i++) {
            entries.add(new BarEntry(i, yValues.get(i)));
        }

        BarDataSet dataSet;
        // Only data set 0 is refreshed; any other sets in the existing data keep their old
        // entries.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            dataSet = (BarDataSet) chart.getData().getDataSetByIndex(0);
            dataSet.setValues(entries);
            // Both notifications are needed: the data object recomputes its value range first,
            // then the chart recomputes axes and offsets from that range.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            dataSet = new BarDataSet(entries, label);
            // A null colour falls back to the red colour resource, read through the
            // application-wide context in MyApplication rather than the chart's own context.
            if (color == null) {
                dataSet.setColor(MyApplication.context.getResources().getColor(R.color.red));
            } else {
                dataSet.setColor(color);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // With x steps of 1, a 0.5 bar width leaves a gap as wide as a bar between neighbours.
            data.setBarWidth(0.5f);
            data.setValueFormatter(new MyValueFormatter());
            // White value text matches the white axis text used by setBarChart2.
            data.setValueTextColor(Color.WHITE);
            chart.setData(data);
        }
        // hide the highlight of the clicked bar
        dataSet.setHighLightAlpha(0);
    }
    /**
     * Draws one bar per category above or below a zero line, colours each bar by its sign and
     * labels the x axis from xValues. The loop reads yValues.get(i) for each x label, so yValues
     * must be at least as long as xValues.
     */
    public static void setPositiveNegativeBarChart(BarChart mBarChart, List<String> xValues, List<Float> yValues, String label) {
        mBarChart.setDrawBarShadow(false);
        // With values above the bars, the library draws a negative bar's value beneath its end, so
        // each label sits on the side the bar grows toward.
        mBarChart.setDrawValueAboveBar(true);

        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setExtraBottomOffset(10);
        mBarChart.setExtraTopOffset(30);

        // 定义X轴标签的特殊显示
        MPChartMarkerView mv = new MPChartMarkerView(mBarChart.getContext(), R.layout.custom_marker_view);
        mBarChart.setMarker(mv);
        // 对X轴进行设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.DKGRAY);
        xAxis.setTextSize(13);
        // The axis spans 0 to n and labels are centred between whole steps. With three items it
        // runs from 0 to 3 and the labels for positions 0, 1 and 2 are drawn at 0.5, 1.5 and 2.5,
        // right under the bars placed by the loop below.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(xValues.size());
        xAxis.setLabelCount(xValues.size());
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(1f);

        // 设置左侧的Y轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setDrawLabels(false);
        // 25 percent of the value range is added above and below, leaving room for value text
        // beyond the tallest and deepest bars.
        axisLeft.setSpaceTop(25);
        axisLeft.setSpaceBottom(25);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        // The zero line is the only part of the left axis that is drawn; it marks where positive
        // and negative bars meet.
        axisLeft.setDrawZeroLine(true);
        axisLeft.setZeroLineColor(Color.DKGRAY);
        axisLeft.setZeroLineWidth(1f);

        // 设置右侧的Y轴
        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);

        // 设置图例
        Legend legend = mBarChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(0f);
        legend.setTextSize(16f);
        legend.setYOffset(-2f);

        /*---------------------以下使用了自定义的X轴标签和正数在上，负数在下的功能---------------------*/
        // 准备各个条目所需显示的内容
        final List<Data> items = new ArrayList<>();
        for (int i = 0, n = xValues.size(); i < n; i++) {
            // Each bar sits at i + 0.5, halfway between whole steps, so it lines up with the
            // centred label for step i.
            items.add(new Data(i + 0.5f, yValues.get(i), xValues.get(i)));
        }

        // 设置X轴自定义标签的格式化
        // Index限制在0到数据个数-1之间
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The position is truncated and clamped to 0..size-1, so a position at or past the
                // end still maps to an item: with three items, 3.0 shows the third name and -0.5
                // shows the first.
                int index = Math.min(Math.max((int) value, 0), items.size() - 1);
                return items.get(index).xAxisValue;
            }
        });

        //设置正负堆叠柱形图数据
        setData(mBarChart, items, label);
    }

    /**
     * Builds entries at each item's precomputed x and a parallel colour list chosen by the sign of
     * its value. The same colour list is given to both bar fill and value text, so each value
     * label has the colour of its bar.
     */
    private static void setData(BarChart mBarChart, List<Data> items, String label) {
        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int green =  Color.rgb(195, 221, 155);
        int red = Color.rgb(237, 189, 189);
        // 添加数据
        for (int i = 0, n = items.size(); i < n; i++) {
            Data item = items.get(i);
            entries.add(new BarEntry(item.xValue, item.yValue));
            // Zero counts as non-negative and takes the colour in red: values 2, 0 and -1 give
            // red, red and green.
            if (item.yValue >= 0) {
                colors.add(red);
            } else {
                colors.add(green);
            }
        }
        BarDataSet dataSet;
        // On update the values are replaced and bar and text colours are rebuilt from their signs.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            dataSet = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            dataSet.setValues(entries);
            dataSet.setColors(colors);
            dataSet.setValueTextColors(colors);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            dataSet = new BarDataSet(entries, label);
            dataSet.setColors(colors);
            dataSet.setValueTextColors(colors);
            // 创建一个数据集的数据对象
            BarData data = new BarData(dataSet);
            data.setValueTextSize(13f);
            data.setValueFormatter(new PositiveNegativeBarChartValueFormatter());
            // A 0.8 bar width leaves 0.2 of a step between neighbouring bars.
            data.setBarWidth(0.8f);
            mBarChart.setData(data);
            mBarChart.invalidate();
        }
    }


    /**
     * Draws two bar series side by side at each x position. xValues supply the entry positions and
     * the first one anchors the grouping, while xAxisValue supplies the label strings through
     * XAxisValueFormatter. yValues1 and yValues2 must be non-empty, because Collections.min and
     * Collections.max throw NoSuchElementException on an empty list.
     */
    public static void setTwoBarChart(BarChart mBarChart, List<Integer> xValues, List<Float> yValues1, List<Float> yValues2,
                                      String label1, String label2, List<String> xAxisValue) {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(true);
        mBarChart.setExtraBottomOffset(10);
        mBarChart.setExtraTopOffset(30);

        // 定义X轴标签的特殊显示
        MPChartMarkerView mv = new MPChartMarkerView(mBarChart.getContext(), R.layout.custom_marker_view);
        mBarChart.setMarker(mv);

        // 对X轴进行设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);
        // With one centred label per x value, each label lands in the middle of its bar group,
        // which setTwoBarChartData makes exactly one unit wide.
        xAxis.setLabelCount(xValues.size());
        xAxis.setCenterAxisLabels(true);
        String[] cnLabels = new String[xAxisValue.size()];
        xAxis.setValueFormatter(new XAxisValueFormatter(xAxisValue));

        // 设置左侧的Y轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setEnabled(true);
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setTextColor(Color.WHITE);
        //找到最大最小
        Float minValue1 = Collections.min(yValues1);
        Float minValue2 = Collections.min(yValues2);
        Float maxValue1 = Collections.max(yValues1);
        Float maxValue2 = Collections.max(yValues2);
        // The smaller minimum and larger maximum across both series are taken; minValue1 and
        // maxValue1 are then reused to hold the axis bounds.
        Float min = minValue1 < minValue2 ? minValue1 : minValue2;
        Float max = maxValue1 > maxValue2 ? maxValue1 : maxValue2;
        // The axis runs from one tenth of the smallest value to 1.1 times the largest: values from
        // 20 to 50 give an axis of 2 to 55.
        minValue1 = Double.valueOf(min * 0.1).floatValue();
        maxValue1 = Double.valueOf(max * 1.1).floatValue();
        axisLeft.setAxisMaximum(maxValue1);
        axisLeft.setAxisMinimum(minValue1);
        // 设置图例
        Legend legend = mBarChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);
        //设置柱形图数据集
        setTwoBarChartData(mBarChart, xValues, yValues1, yValues2, label1, label2);
        mBarChart.animateX(1500);
        mBarChart.invalidate();
    }

    /**
     * Same as setTwoBarChart except that the left axis has a fixed top of 6 and its bottom is left
     * to the library's automatic range, so no min or max scan of the value lists takes place.
     */
    public static void setTwoBarChart2(BarChart mBarChart, List<Integer> xValues, List<Float> yValues1, List<Float> yValues2,
                                       String label1, String label2, List<String> xAxisValue) {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(true);
        mBarChart.setExtraBottomOffset(10);
        mBarChart.setExtraTopOffset(30);

        // 定义X轴标签的特殊显示
        MPChartMarkerView mv = new MPChartMarkerView(mBarChart.getContext(), R.layout.custom_marker_view);
        mBarChart.setMarker(mv);

        // 对X轴进行设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);
        xAxis.setLabelCount(xValues.size());
        xAxis.setCenterAxisLabels(true);
        String[] cnLabels = new String[xAxisValue.size()];
        xAxis.setValueFormatter(new XAxisValueFormatter(xAxisValue));

        // 设置左侧的Y轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setEnabled(true);
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setAxisMaximum(6);
        // 设置图例
        Legend legend = mBarChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);
        //设置柱形图数据集
        setTwoBarChartData(mBarChart, xValues, yValues1, yValues2, label1, label2);
        mBarChart.animateX(1500);
        mBarChart.invalidate();
    }

    /**
     * Builds two entry lists on the shared x positions, then either refreshes data sets 0 and 1 of
     * the existing data or creates both sets with fixed colours. The loop runs over yValues1, so
     * xValues and yValues2 must be at least that long, and the refresh path needs the existing
     * data to hold at least two sets.
     */
    private static void setTwoBarChartData(BarChart chart, List<Integer> xValues, List<Float> yValues1, List<Float> yValues2, String label1, String label2) {

        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();
        // 添加数据
        for (int i = 0, n = yValues1.size(); i < n; i++) {
            yVals1.add(new BarEntry(xValues.get(i), yValues1.get(i)));
            yVals2.add(new BarEntry(xValues.get(i), yValues2.get(i)));
        }
        BarDataSet set1;
        BarDataSet set2;
        //设置数据
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            set1 = new BarDataSet(yVals1, label1);
            set2 = new BarDataSet(yVals2, label2);


            set1.setColor(Color.rgb(212, 71, 138));
            set2.setColor(Color.rgb(25, 120, 218));
            // 创建一个数据集的数据对象
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Value text is transparent, so values are formatted but cannot be seen.
            data.setValueTextColor(Color.TRANSPARENT);
            data.setBarWidth(0.9f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return StringUtils.double2String(value, 2);
                }
            });
            chart.setData(data);
        }

        // The bar width is forced to 0.45 on both paths, which makes each group exactly one unit
        // wide: 2 × (0.45 + 0.03) + 0.04 = 1.0.
        chart.getBarData().setBarWidth(0.45f);
        chart.getXAxis().setAxisMinimum(xValues.get(0));
        // Axis maximum = group width × number of groups + start: with xValues 1, 2 and 3 the axis
        // runs from 1 to 1.0 × 3 + 1 = 4, one unit per group.
        chart.getXAxis().setAxisMaximum(chart.getBarData().getGroupWidth(0.04f, 0.03f) * xValues.size() + xValues.get(0));
        // groupBars rewrites the entries' x positions, laying the groups one after another from
        // the first x value with 0.04 between groups and 0.03 between bars. It has to follow the
        // width change above, because the bar width feeds its spacing.
        chart.groupBars(xValues.get(0), 0.04f, 0.03f);
    }

    /**
     * Three-series version of the grouped bar chart with the left axis labels hidden and x labels
     * printed as the integer position. All three value lists must be non-empty for Collections.min
     * and Collections.max.
     */
    public static void setThreeBarChart(BarChart mBarChart, List<Integer> xValues, List<Float> yValues1, List<Float> yValues2,
                                        List<Float> yValues3, String label1, String label2, String label3) {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setExtraBottomOffset(10);
        mBarChart.setExtraTopOffset(30);

        // 定义X轴标签的特殊显示
        MPChartMarkerView mv = new MPChartMarkerView(mBarChart.getContext(), R.layout.custom_marker_view);
        mBarChart.setMarker(mv);

        // 对X轴进行设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xValues.size());
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The label is the truncated position itself, so 2.0 prints as 2; the caller's
                // xValues are not mapped to names here.
                int index = (int) value;
                return index + "";
            }
        });

        // 设置左侧的Y轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawAxisLine(false);
        // 设置右侧的Y轴
        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);


        //找到最大最小
        Float minValue1 = Collections.min(yValues1);
        Float minValue2 = Collections.min(yValues2);
        Float minValue3 = Collections.min(yValues3);
        Float maxValue1 = Collections.max(yValues1);
        Float maxValue2 = Collections.max(yValues2);
        Float maxValue3 = Collections.max(yValues3);
        // The bounds come from all three series, the min of the first two compared with the third
        // and likewise for the max.
        Float min = minValue1 < minValue2 ? minValue1 : minValue2;
        Float max = maxValue1 > maxValue2 ? maxValue1 : maxValue2;
        min = minValue3 < min ? minValue3 : min;
        max = maxValue3 > max ? maxValue3 : max;
        // The axis spans 0.9 times the smallest to 1.1 times the largest value: values from 20 to
        // 50 give 18 to 55.
        minValue1 = Double.valueOf(min * 0.9).floatValue();
        maxValue1 = Double.valueOf(max * 1.1).floatValue();
        axisLeft.setAxisMinimum(minValue1);
        axisLeft.setAxisMaximum(maxValue1);

        // 设置图例
        Legend legend = mBarChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);
        //设置柱形图数据集
        setThreeBarChartData(mBarChart, xValues, yValues1, yValues2, yValues3, label1, label2, label3);
        mBarChart.animateX(1500);
        mBarChart.invalidate();
    }

    /**
     * Same flow as setTwoBarChartData with three sets coloured from the bar1, bar2 and bar3
     * resources. The loop runs over xValues, so each value list must be at least that long, and
     * the refresh path needs three existing sets.
     */
    private static void setThreeBarChartData(BarChart chart, List<Integer> xValues, List<Float> yValues1, List<Float> yValues2,
                                             List<Float> yValues3, String label1, String label2, String label3) {

        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();
        List<BarEntry> yVals3 = new ArrayList<>();
        // 添加数据
        for (int i = 0, n = xValues.size(); i < n; i++) {
            yVals1.add(new BarEntry(xValues.get(i), yValues1.get(i)));
            yVals2.add(new BarEntry(xValues.get(i), yValues2.get(i)));
            yVals3.add(new BarEntry(xValues.get(i), yValues3.get(i)));
        }
        BarDataSet set1;
        BarDataSet set2;
        BarDataSet set3;
        //设置数据
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) chart.getData().getDataSetByIndex(2);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            set1 = new BarDataSet(yVals1, label1);
            set2 = new BarDataSet(yVals2, label2);
            set3 = new BarDataSet(yVals3, label3);


            set1.setColor(ContextCompat.getColor(chart.getContext(), R.color.bar1));
            set2.setColor(ContextCompat.getColor(chart.getContext(), R.color.bar2));
            set3.setColor(ContextCompat.getColor(chart.getContext(), R.color.bar3));

            // 创建一个数据集的数据对象
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return StringUtils.double2String(value, 2);
                }
            });

            chart.setData(data);
        }

        // A 0.3 width with 0.02 between bars and 0.04 between groups gives 3 × (0.3 + 0.02) + 0.04
        // = 1.0, so each group again spans one unit and the axis maximum is start + count.
        chart.getBarData().setBarWidth(0.3f);
        chart.getXAxis().setAxisMinimum(xValues.get(0));
        chart.getXAxis().setAxisMaximum(chart.getBarData().getGroupWidth(0.04f, 0.02f) * xValues.size() + xValues.get(0));
        chart.groupBars(xValues.get(0), 0.04f, 0.02f);
    }


    /**
     * Wraps one series and its label into single-item lists for setLinesChart, with null colours
     * (so LINE_COLORS2 is used) and flag true, so the x labels show position plus two instead of
     * xValues; xValues still decide the zoom and label count.
     */
    public static void setLineChart(LineChart mLineChart, List<String> xValues, List<Float> yValues, String label, boolean mHideYAxisDigits, List<Float> warn) {
        List<List<Float>> yValue = new ArrayList<>();
        yValue.add(yValues);
        List<String> label1 = new ArrayList<>();
        label1.add(label);
        setLinesChart(mLineChart, xValues, yValue, label1, mHideYAxisDigits, null, warn, true);
    }

    /**
     * Sets up a line chart for one or more series on a dark background, loads them through
     * setLinesChartData and animates. Entries sit at x = index, so each series should be as long
     * as xValues. colors may be null to use LINE_COLORS2, and warn may be null for no warning
     * lines.
     */
    public static void setLinesChart(LineChart mLineChart, List<String> xValues, List<List<Float>> yValues, List<String> label, boolean mHideYAxisDigits, int[] colors, List<Float> warn, boolean flag) {
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setPinchZoom(true);
        // When the saved factor is not 1, the chart is first zoomed by its negation, using the
        // factor saved by the previous call, before the new factor is applied.
        if (zoom == 1 || zoom == 1.0) {

        } else {
            mLineChart.zoom(-zoom, 1f, 0, 0);
        }
        // The new factor is one zoom step per seven points, rounded up: 7 points give 1, 8 give 2
        // and 20 give 3. The local variable shadows the static field, which is updated so the next
        // call can read it.
        float zoom = (float) Math.ceil(xValues.size() / 7.0);
        MPChartHelper.zoom = zoom;
        mLineChart.zoom(zoom, 1f, 0, 0);
        // Past seven points the view moves to show the last part: with 20 points and factor 3 the
        // left edge goes to 20 - 20/3 ≈ 13.33.
        if (xValues.size() > 7) {
            mLineChart.moveViewToX(xValues.size() - xValues.size() / MPChartHelper.zoom);
        }
        // 定义一个特出的图表以及数据显示
        MPChartMarkerView mv = new MPChartMarkerView(mLineChart.getContext(), R.layout.custom_marker_view);
        mLineChart.setMarker(mv);

        StringAxisValueFormatter formatter = new StringAxisValueFormatter(xValues);
        // 对X轴进行设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xValues.size());
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.WHITE);

        // When flag is true each position is labelled as its integer value plus two, so position 0
        // shows 2; otherwise the labels come from xValues through XAxisValueFormatter.
        if (flag) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int) value + 2 + "";
                }
            });
        } else {
            xAxis.setValueFormatter(new XAxisValueFormatter(xValues));
        }

        // 设置左侧的Y轴
        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setTextColor(Color.WHITE);
        // Axis labels are hidden when mHideYAxisDigits is true; the same flag goes on to
        // setLinesChartData, where true turns value text on.
        if (mHideYAxisDigits) {
            axisLeft.setDrawLabels(false);
        }
        // Existing limit lines are removed first so repeated calls do not stack them, then one
        // dashed line is added at each warn value with its label at the top right.
        if (warn != null) {
            axisLeft.removeAllLimitLines();
            for (int i = 0; i < warn.size(); i++) {
                LimitLine ll2 = new LimitLine(warn.get(i), "警戒线");
                ll2.setLineWidth(1f);
                ll2.setTextColor(Color.WHITE);
                ll2.enableDashedLine(10f, 10f, 0f);
                ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                ll2.setTextSize(10f);
                axisLeft.addLimitLine(ll2);
            }

        }

        // 设置右侧的Y轴
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);

        // 设置图例
        Legend legend = mLineChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setTextColor(Color.WHITE);
        // Word wrap lets the legend run onto more lines when there are many series labels.
        legend.setWordWrapEnabled(true);

        setLinesChartData(mLineChart, yValues, label, mHideYAxisDigits, colors, warn);
        mLineChart.setExtraOffsets(10, 10, 10, 10);
        mLineChart.animateX(1500);
    }

    /**
     * Variant with a fixed y range from 0 to yMax + 4, PercentFormatter on the left axis, and x
     * labels read directly from xValues. yMax is unboxed, so it must not be null. It shares the
     * zoom field with setLinesChart, so the factor reversed at the start may have been saved by
     * either method.
     */
    public static void setLinesChart2(LineChart mLineChart, List<String> xValues, List<List<Float>> yValues, List<String> label, boolean mHideYAxisDigits, int[] colors, List<Float> warn, Float yMax, boolean flag) {
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setPinchZoom(true);
        if (zoom == 1 || zoom == 1.0) {

        } else {
            mLineChart.zoom(-zoom, 1f, 0, 0);
        }
        float zoom = (float) Math.ceil(xValues.size() / 7.0);
        MPChartHelper.zoom = zoom;
        mLineChart.zoom(zoom, 1f, 0, 0);
        if (xValues.size() > 7) {
            mLineChart.moveViewToX(xValues.size() - xValues.size() / MPChartHelper.zoom);
        }
        // 定义一个特出的图表以及数据显示
        MPChartMarkerView mv = new MPChartMarkerView(mLineChart.getContext(), R.layout.custom_marker_view);
        mLineChart.setMarker(mv);
        mLineChart.setMarker(mv);

        // 对X轴进行设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xValues.size());
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.WHITE);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // Positions before the first point or past the last one get an empty label instead
                // of an index error.
                if(index>=0&&index<xValues.size()) {
                    return xValues.get(index) ;
                }else{
                    return "";
                }
            }
        });


        // 设置左侧的Y轴
        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setAxisMinimum(0);
        axisLeft.setValueFormatter(new PercentFormatter());
        axisLeft.setSpaceMin(1f);
        // The top is yMax + 4 regardless of the data: with yMax 96 the axis runs from 0 to 100.
        axisLeft.setAxisMaximum(yMax + 4);
        if (mHideYAxisDigits) {
            axisLeft.setDrawLabels(false);
        }
        if (warn != null) {
            axisLeft.removeAllLimitLines();
            for (int i = 0; i < warn.size(); i++) {
                LimitLine ll2 = new LimitLine(warn.get(i), "警戒线");
                ll2.setLineWidth(1f);
                ll2.setTextColor(Color.WHITE);
                ll2.enableDashedLine(10f, 10f, 0f);
                ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                ll2.setTextSize(10f);
                axisLeft.addLimitLine(ll2);
            }

        }
        // 设置右侧的Y轴
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);

        // 设置图例
        Legend legend = mLineChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setTextColor(Color.WHITE);
        legend.setWordWrapEnabled(true);

        setLinesChartData2(mLineChart, yValues, label, mHideYAxisDigits, colors, warn);
        mLineChart.setExtraOffsets(10, 10, 10, 10);
        mLineChart.animateX(1500);
    }


    /**
     * Turns each inner list into entries at x = index, then either refreshes the existing sets in
     * order or builds one new set per list. On the refresh path existing set i takes new series i
     * and label i, so both lists need at least as many items as the chart has sets, and any extra
     * new series are left out.
     */
    private static void setLinesChartData(LineChart chart, List<List<Float>> yValues, List<String> label, boolean mHideValues, int[] colors, List<Float> warn) {

        List<Entry> yEntrys;
        List<List<Entry>> yEntrysList = new ArrayList<>();
        //加载每组数据
        for (int i = 0; i < yValues.size(); i++) {
            yEntrys = new ArrayList<>();
            for (int j = 0, n = yValues.get(i).size(); j < n; j++) {
                yEntrys.add(new Entry(j, yValues.get(i).get(j)));
            }
            yEntrysList.add(yEntrys);
        }
        //设置数据
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
                LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(i);
                set.setValues(yEntrysList.get(i));
                set.setLabel(label.get(i));
                // Refreshed sets are set to cubic Bezier again, the same mode new sets get below.
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            }
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            for (int i = 0; i < yEntrysList.size(); i++) {
                LineDataSet lineDataSet = new LineDataSet(yEntrysList.get(i), label.get(i));
                // A caller palette is indexed by series number modulo the series count, so it
                // needs one colour per series; LINE_COLORS2 is indexed modulo the label count,
                // which, when labels and series match, means the index is the series number itself
                // and at most six series fit.
                if (colors != null) {
                    lineDataSet.setColor(colors[i % yEntrysList.size()]);
                    lineDataSet.setCircleColor(colors[i % yEntrysList.size()]);
                    lineDataSet.setCircleColorHole(Color.WHITE);
                } else {
                    lineDataSet.setColor(LINE_COLORS2[i % label.size()]);
                    lineDataSet.setCircleColor(LINE_COLORS2[i % label.size()]);
                    lineDataSet.setCircleColorHole(Color.WHITE);
                }
                // The File_COLORS check decides fill for every series, and its index is also taken
                // modulo the label count.
                if (File_COLORS == null) {
                    lineDataSet.setDrawFilled(false);
                } else {
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(File_COLORS[i % label.size()]);
                }
                // A lone series is always filled with LINE_FILL_COLORS[0], even when File_COLORS
                // is set, because this check runs after the File_COLORS branch.
                if (yEntrysList.size() == 1) {
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(LINE_FILL_COLORS[i % label.size()]);
                }

                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                lineDataSets.add(lineDataSet);
            }
            // 创建一个数据集的数据对象
            LineData lineData = new LineData(lineDataSets);
            // True here draws value text at size 10 through StringUtils.double2String with 1 as
            // its second argument; false turns value text off.
            if (mHideValues) {
                lineData.setValueTextSize(10f);
                lineData.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return StringUtils.double2String(value, 1);
                    }
                });
            } else {
                lineData.setDrawValues(false);
            }
            chart.setData(lineData);
        }
    }

    /**
     * Same as setLinesChartData except that new sets keep the library's default line mode and
     * refreshed sets do not have their mode set again.
     */
    private static void setLinesChartData2(LineChart chart, List<List<Float>> yValues, List<String> label, boolean mHideValues, int[] colors, List<Float> warn) {

        List<Entry> yEntrys;
        List<List<Entry>> yEntrysList = new ArrayList<>();
        //加载每组数据
        for (int i = 0; i < yValues.size(); i++) {
            yEntrys = new ArrayList<>();
            for (int j = 0, n = yValues.get(i).size(); j < n; j++) {
                yEntrys.add(new Entry(j, yValues.get(i).get(j)));
            }
            yEntrysList.add(yEntrys);
        }
        //设置数据
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
                LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(i);
                set.setValues(yEntrysList.get(i));
                set.setLabel(label.get(i));
            }
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            for (int i = 0; i < yEntrysList.size(); i++) {
                LineDataSet lineDataSet = new LineDataSet(yEntrysList.get(i), label.get(i));
                if (colors != null) {
                    lineDataSet.setColor(colors[i % yEntrysList.size()]);
                    lineDataSet.setCircleColor(colors[i % yEntrysList.size()]);
                    lineDataSet.setCircleColorHole(Color.WHITE);
                } else {
                    lineDataSet.setColor(LINE_COLORS2[i % label.size()]);
                    lineDataSet.setCircleColor(LINE_COLORS2[i % label.size()]);
                    lineDataSet.setCircleColorHole(Color.WHITE);
                }
                if (File_COLORS == null) {
                    lineDataSet.setDrawFilled(false);
                } else {
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(File_COLORS[i % label.size()]);
                }
                if (yEntrysList.size() == 1) {
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(LINE_FILL_COLORS[i % label.size()]);
                }

                lineDataSets.add(lineDataSet);
            }
            // 创建一个数据集的数据对象
            LineData lineData = new LineData(lineDataSets);
            if (mHideValues) {
                lineData.setValueTextSize(10f);
                lineData.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return StringUtils.double2String(value, 1);
                    }
                });
            } else {
                lineData.setDrawValues(false);
            }
            chart.setData(lineData);
        }
    }

    /**
     * Line chart variant that keeps its zoom in zoom2, so it does not change the factor shared by
     * setLinesChart and the other setLinesChart2. X labels come from xValues, and data goes
     * through the five-argument setLinesChartData2. The legend keeps the library's default text
     * size.
     */
    public static void setLinesChart2(LineChart mLineChart, List<String> xValues, List<List<Float>> yValues, List<String> label, boolean mHideYAxisDigits, int[] colors, List<Float> warn, int flag) {
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setPinchZoom(true);
        // Like setLinesChart, it zooms by the negated saved factor when that factor is not 1, then
        // stores and applies ceil(points / 7): 15 points give a factor of 3.
        if (zoom2 == 1 || zoom2 == 1.0) {

        } else {
            mLineChart.zoom(-zoom2, 1f, 0, 0);
        }
        float zoom2 = (float) Math.ceil(xValues.size() / 7.0);
        MPChartHelper.zoom2 = zoom2;
        mLineChart.zoom(zoom2, 1f, 0, 0);
        if (xValues.size() > 7) {
            mLineChart.moveViewToX(xValues.size() - xValues.size() / MPChartHelper.zoom2);
        }
        // 定义一个特出的图表以及数据显示
        MPChartMarkerView mv = new MPChartMarkerView(mLineChart.getContext(), R.layout.custom_marker_view);
        mLineChart.setMarker(mv);

        StringAxisValueFormatter formatter = new StringAxisValueFormatter(xValues);
        // 对X轴进行设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xValues.size());
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.WHITE);

        xAxis.setValueFormatter(formatter);
        // This second call replaces the StringAxisValueFormatter set just above, so
        // XAxisValueFormatter is the one the axis uses.
        xAxis.setValueFormatter(new XAxisValueFormatter(xValues));

        // 设置左侧的Y轴
        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setTextColor(Color.WHITE);
        if (mHideYAxisDigits) {
            axisLeft.setDrawLabels(false);
        }
        if (warn != null) {
            axisLeft.removeAllLimitLines();
            for (int i = 0; i < warn.size(); i++) {
                LimitLine ll2 = new LimitLine(warn.get(i), "警戒线");
                ll2.setLineWidth(1f);
                ll2.setTextColor(Color.WHITE);
                ll2.enableDashedLine(10f, 10f, 0f);
                ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                ll2.setTextSize(10f);
                axisLeft.addLimitLine(ll2);
            }

        }

        // 设置右侧的Y轴
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);

        // 设置图例
        Legend legend = mLineChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);

        setLinesChartData2(mLineChart, yValues, label, mHideYAxisDigits, colors);
        mLineChart.setExtraOffsets(10f, 10f, 20f, 10f);
        mLineChart.animateX(1500);
    }

    /**
     * Same as the six-argument setLinesChartData2 without the warn parameter: index-based entries,
     * a refresh of the existing sets in order, or new sets coloured from colors or LINE_COLORS2
     * with the File_COLORS and single-series fill rules.
     */
    private static void setLinesChartData2(LineChart chart, List<List<Float>> yValues, List<String> label, boolean mHideValues, int[] colors) {

        List<Entry> yEntrys;
        List<List<Entry>> yEntrysList = new ArrayList<>();
        //加载每组数据
        for (int i = 0; i < yValues.size(); i++) {
            yEntrys = new ArrayList<>();
            for (int j = 0, n = yValues.get(i).size(); j < n; j++) {
                yEntrys.add(new Entry(j, yValues.get(i).get(j)));
            }
            yEntrysList.add(yEntrys);
        }
        //设置数据
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
                LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(i);
                set.setValues(yEntrysList.get(i));
                set.setLabel(label.get(i));
            }
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            for (int i = 0; i < yEntrysList.size(); i++) {
                LineDataSet lineDataSet = new LineDataSet(yEntrysList.get(i), label.get(i));
                if (colors != null) {
                    lineDataSet.setColor(colors[i % yEntrysList.size()]);
                    lineDataSet.setCircleColor(colors[i % yEntrysList.size()]);
                    lineDataSet.setCircleColorHole(Color.WHITE);
                } else {
                    lineDataSet.setColor(LINE_COLORS2[i % label.size()]);
                    lineDataSet.setCircleColor(LINE_COLORS2[i % label.size()]);
                    lineDataSet.setCircleColorHole(Color.WHITE);
                }
                if (File_COLORS == null) {
                    lineDataSet.setDrawFilled(false);
                } else {
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(File_COLORS[i % label.size()]);
                }
                if (yEntrysList.size() == 1) {
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(LINE_FILL_COLORS[i % label.size()]);
                }

                lineDataSets.add(lineDataSet);
            }
            // 创建一个数据集的数据对象
            LineData lineData = new LineData(lineDataSets);
            if (mHideValues) {
                lineData.setValueTextSize(10f);
                lineData.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return StringUtils.double2String(value, 1);
                    }
                });
            } else {
                lineData.setDrawValues(false);
            }
            chart.setData(lineData);
        }

    }

    /**
     * Draws a donut chart from a label-to-value map, with white centre text and an optional legend
     * on the right. With percent values on, each slice's value is passed on as its share of the
     * total, so 1, 1 and 2 become 25, 25 and 50.
     */
    public static void setPieChart(PieChart mChart, Map<String, Float> pieValues, String centerText, boolean showLegend) {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(0, 10, 0, 10);

        mChart.setCenterText(centerText);
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setDrawEntryLabels(false);
        mChart.setCenterTextSize(16);
        mChart.setDrawCenterText(true);
        // The hole takes 70 percent of the radius, leaving a ring for the slices around the centre
        // text.
        mChart.setHoleRadius(70f);
        //设置饼图起始位置
        mChart.setRotationAngle(120f);
        // The hole colour is read through the application-wide context in MyApplication rather
        // than the chart's own context.
        mChart.setHoleColor(MyApplication.context.getResources().getColor(R.color.black_transparent));
        // 设置图例
        Legend legend = mChart.getLegend();
        if (showLegend) {
            legend.setEnabled(true);
            legend.setWordWrapEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(false);
            // The legend may take at most 40 percent of the chart, so long key lists wrap instead
            // of squeezing the pie.
            legend.setMaxSizePercent(0.4f);
            legend.setTextColor(Color.WHITE);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            legend.setEnabled(false);
        }
        setPieChartData(mChart, pieValues);
        // The sweep uses quadratic ease-in-out over 1500 ms.
        mChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Pie variant with the hole turned off, slice labels drawn, legend text at size 8 and a 1200
     * ms animation; the hole radius and colour are still set but the hole itself is disabled.
     */
    public static void setPieChart2(PieChart mChart, Map<String, Float> pieValues, String centerText, boolean showLegend) {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(0, 10, 0, 10);

        mChart.setCenterText(centerText);
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setDrawEntryLabels(true);
        mChart.setCenterTextSize(16);
        mChart.setDrawCenterText(true);
        mChart.setHoleRadius(70f);

        mChart.setDrawHoleEnabled(false);
        // Highlights are cleared before the new data is loaded; setPieChartData clears them again
        // after setData.
        mChart.highlightValues(null);
        //设置饼图起始位置
        mChart.setRotationAngle(120f);
        mChart.setHoleColor(MyApplication.context.getResources().getColor(R.color.black_transparent));
        // 设置图例
        Legend legend = mChart.getLegend();
        if (showLegend) {
            legend.setEnabled(true);
            legend.setWordWrapEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(false);
            legend.setMaxSizePercent(0.4f);
            legend.setTextSize(8f);
            legend.setTextColor(Color.WHITE);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            legend.setEnabled(false);
        }
        setPieChartData(mChart, pieValues);
        mChart.animateX(1200, Easing.EasingOption.EaseInOutQuad);
    }


    /**
     * Solid pie, with hole and transparent ring radius 0, slice labels drawn and the same legend
     * options as setPieChart2.
     */
    public static void setPieChartWithTextHint(PieChart mChart, Map<String, Float> pieValues, String centerText, boolean showLegend) {
        mChart.setHoleRadius(0f);
        mChart.setTransparentCircleRadius(0f);

        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(0, 10, 0, 10);

        mChart.setCenterText(centerText);
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setDrawEntryLabels(true);
        mChart.setCenterTextSize(16);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(120f);
        mChart.setHoleColor(MyApplication.context.getResources().getColor(R.color.black_transparent));
        // 设置图例
        Legend legend = mChart.getLegend();
        if (showLegend) {
            legend.setEnabled(true);
            legend.setWordWrapEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(false);
            legend.setMaxSizePercent(0.4f);
            legend.setTextSize(8f);
            legend.setTextColor(Color.WHITE);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            legend.setEnabled(false);
        }
        setPieChartData(mChart, pieValues);
        mChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Always builds a new PieData from the map; unlike the bar and line methods there is no
     * refresh path. Slices follow the map's iteration order, so a map with no defined order gives
     * no fixed slice order.
     */
    private static void setPieChartData(PieChart chart, Map<String, Float> pieValues) {

        List<PieEntry> entries = new ArrayList<>();
        for (Map.Entry entry : pieValues.entrySet()) {
            // Each value is parsed from its toString, so any value whose text parses as a float is
            // accepted and a null value throws.
            float v = Float.valueOf(entry.getValue().toString());
            entries.add(new PieEntry(v, entry.getKey().toString()));
        }
        //加载数据
        PieDataSet dataSet = new PieDataSet(entries, "");
        // No gap is left between neighbouring slices.
        dataSet.setSliceSpace(0f);
        // add a selection
        dataSet.setSelectionShift(5f);

        // colors是一个int数组，存储颜色的
        dataSet.setColors(LINE_COLORS2);
        // Values are drawn outside their slices and joined to them by a white two-part line whose
        // offset and part lengths are set here.
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.WHITE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        //设置数据
        data.setDrawValues(true);
        // Percent values are on in each pie method, so this formatter receives percentages, not
        // raw map values.
        data.setValueFormatter(new PercentFormatter2());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);
        
        chart.invalidate();
    }

    /**
     * Bars from yValue2 on the left axis are drawn behind a line from yValue1 on the right axis,
     * both at x = index, with labels from xAxisValues. yValue2 must be non-empty for
     * Collections.min and Collections.max.
     */
    public static void setCombineChart(CombinedChart mCombinedChart, final List<String> xAxisValues, List<Float> yValue1, List<Float> yValue2
            , String name1, String name2) {
        mCombinedChart.getDescription().setEnabled(false);
        mCombinedChart.setPinchZoom(true);
        MPChartMarkerView mv = new MPChartMarkerView(mCombinedChart.getContext(), R.layout.custom_marker_view);
        mCombinedChart.setMarker(mv);
        // draw bars behind lines
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        // 对X轴进行设置
        XAxis xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // The label count is the category count plus two, covering the extra unit added at each
        // end of the x axis after the data is set.
        xAxis.setLabelCount(xAxisValues.size() + 2);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Positions outside 0..size-1, such as -1 and size at the padded ends, get an
                // empty label; inside that range the position is truncated to pick the name.
                if (value < 0 || value > (xAxisValues.size() - 1)) {
                    return "";
                } else {
                    return xAxisValues.get((int) value);
                }
            }
        });

        // 设置左侧的Y轴
        YAxis axisLeft = mCombinedChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);

        // The left axis spans 0.9 to 1.1 times the bar values: values from 40 to 80 give an axis
        // of 36 to 88.
        Float minValue = Collections.min(yValue2);
        Float maxValue = Collections.max(yValue2);
        minValue = Double.valueOf(minValue * 0.9).floatValue();
        maxValue = Double.valueOf(maxValue * 1.1).floatValue();
        axisLeft.setAxisMaximum(maxValue);
        axisLeft.setAxisMinimum(minValue);

        // 设置右侧的Y轴
        YAxis axisRight = mCombinedChart.getAxisRight();
        axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRight.setDrawGridLines(false);


        // 设置图例
        Legend legend = mCombinedChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);

        CombinedData data = new CombinedData();
        // 加载线
        data.setData(generateLineData(yValue1, name1));
        // 加载桩
        data.setData(generateBarData(yValue2, name2));
        mCombinedChart.setData(data);

        // This must follow setData, since it reads the combined data's x range. With five points
        // at 0..4 the axis runs from -1 to 5, so the 0.9-wide bars at both ends stay fully inside.
        xAxis.setAxisMinimum(mCombinedChart.getCombinedData().getXMin() - 1);
        xAxis.setAxisMaximum(mCombinedChart.getCombinedData().getXMax() + 1);

        mCombinedChart.setExtraTopOffset(30);
        mCombinedChart.setExtraBottomOffset(10);

        mCombinedChart.animateX(1500);
        mCombinedChart.invalidate();
    }

    /**
     * Same layout as setCombineChart with a third value list; the left axis range is still
     * computed from yValue2 only.
     */
    public static void setCombineChart2(CombinedChart mCombinedChart, final List<String> xAxisValues, List<Float> yValue1, List<Float> yValue2,
                                        List<Float> yValue3, String name1, String name2, String name3) {
        mCombinedChart.getDescription().setEnabled(false);
        mCombinedChart.setPinchZoom(true);
        // The 3× horizontal zoom is applied on every call, on top of whatever zoom the chart
        // already has.
        mCombinedChart.zoom(3, 1f, 0, 0);
        MPChartMarkerView mv = new MPChartMarkerView(mCombinedChart.getContext(), R.layout.custom_marker_view);
        mCombinedChart.setMarker(mv);
        // draw bars behind lines
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        // 对X轴进行设置
        XAxis xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xAxisValues.size() + 2);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || value > (xAxisValues.size() - 1)) {
                    return "";
                } else {
                    return xAxisValues.get((int) value);
                }
            }
        });

        // 设置左侧的Y轴
        YAxis axisLeft = mCombinedChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);

        Float minValue = Collections.min(yValue2);
        Float maxValue = Collections.max(yValue2);
        minValue = Double.valueOf(minValue * 0.9).floatValue();
        maxValue = Double.valueOf(maxValue * 1.1).floatValue();
        axisLeft.setAxisMaximum(maxValue);
        axisLeft.setAxisMinimum(minValue);

        // 设置右侧的Y轴
        YAxis axisRight = mCombinedChart.getAxisRight();
        axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRight.setDrawGridLines(false);


        // 设置图例
        Legend legend = mCombinedChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);

        CombinedData data = new CombinedData();
        // 加载线
        data.setData(generateLineData(yValue1, name1));
        // 加载桩
        data.setData(generateBarData(yValue2, name2));
        data.setData(generateBarData(yValue3, name3));
        mCombinedChart.setData(data);

        xAxis.setAxisMinimum(mCombinedChart.getCombinedData().getXMin() - 1);
        xAxis.setAxisMaximum(mCombinedChart.getCombinedData().getXMax() + 1);

        mCombinedChart.setExtraTopOffset(30);
        mCombinedChart.setExtraBottomOffset(10);

        mCombinedChart.animateX(1500);
        mCombinedChart.invalidate();
    }

    /**
     * Builds one line set at x = index with a 2.5 line width, tied to the right axis so its scale
     * is independent of the bars on the left.
     */
    private static LineData generateLineData(List<Float> yValues, String label) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0, n = yValues.size(); i < n; i++) {
            entries.add(new Entry(i, yValues.get(i)));
        }

        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(Color.rgb(233, 196, 21));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(244, 219, 100));
        set.setCircleColorHole(Color.WHITE);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Value text is turned off on the set itself, so the formatter attached to the LineData
        // below does not make values appear.
        set.setDrawValues(false);

        LineData data = new LineData(set);
        data.setValueTextSize(10f);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return StringUtils.double2String(value, 2);
            }
        });
        return data;
    }

    /**
     * Builds one bar set at x = index on the left axis, with its value text in the same colour as
     * the bars.
     */
    private static BarData generateBarData(List<Float> yValues, String label) {

        List<BarEntry> entries = new ArrayList<>();

        for (int index = 0, n = yValues.size(); index < n; index++) {
            entries.add(new BarEntry(index, yValues.get(index)));
        }

        BarDataSet set = new BarDataSet(entries, label);
        set.setColor(Color.rgb(159, 143, 186));
        set.setValueTextColor(Color.rgb(159, 143, 186));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData data = new BarData(set);
        data.setValueTextSize(10f);
        // A 0.9 bar width leaves 0.1 of a step between neighbouring bars.
        data.setBarWidth(0.9f);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return StringUtils.double2String(value, 2);
            }
        });
        return data;
    }

    /**
     * Plots the map as one filled radar shape with one spoke per key, on a scale from 0 to the
     * largest value but never below 1. The animation is started before the data is set, and spoke
     * labels follow the map's iteration order.
     */
    public static void initRadarChart(RadarChart mRadarChart, Map<String, Float> datas) {

        mRadarChart.getDescription().setEnabled(false);
        mRadarChart.setWebLineWidth(1f);
        mRadarChart.setWebColor(Color.LTGRAY);
        mRadarChart.setWebLineWidthInner(1f);
        mRadarChart.setWebColorInner(Color.LTGRAY);
        MPChartMarkerView mv = new MPChartMarkerView(mRadarChart.getContext(), R.layout.custom_marker_view);
        mRadarChart.setMarker(mv);
        mRadarChart.setWebAlpha(100);
        mRadarChart.animateXY(ANIMATE_TIME, ANIMATE_TIME);

        ArrayList<RadarEntry> entries = new ArrayList<>();
        //这里用来记录,datas中Value的最大值
        float max = 1f;
        final List<String> labels = new ArrayList<>();
        // max starts at 1, so values 0.2 and 0.6 give a top of 1, while values 4 and 7 give 7;
        // each value is parsed from its toString as in the pie method.
        for (Map.Entry entry : datas.entrySet()) {
            float v = Float.valueOf(entry.getValue().toString());
            if (v > max) {
                max = v;
            }
            entries.add(new RadarEntry(v));
            labels.add(entry.getKey().toString());
        }
        XAxis xAxis = mRadarChart.getXAxis();
        //设置标签、标签大小、相对与线位置、距离
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    // The position is truncated and wrapped by the label count; with an empty map
                    // the modulo divides by zero, and the ArithmeticException is caught and null
                    // is returned as the label.
                    return labels.get((int) value % labels.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        xAxis.setTextColor(Color.WHITE);

        //设置最大，最小值、、Y标签个数
        YAxis yAxis = mRadarChart.getYAxis();
        // One Y label step is requested per key, without forcing the exact count.
        yAxis.setLabelCount(datas.size(), false);
        yAxis.setTextSize(12f);
        yAxis.setAxisMinimum(0f);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setAxisMaximum(max);
        // The Y axis fixes the scale only; its labels are hidden.
        yAxis.setDrawLabels(false);

        Legend legend = mRadarChart.getLegend();
        legend.setEnabled(false);

//设置数据

        RadarDataSet set1 = new RadarDataSet(entries, "");
        set1.setColor(Color.rgb(103, 110, 129));
        set1.setFillColor(Color.rgb(103, 110, 129));
        set1.setDrawFilled(true);
        // The fill is drawn at alpha 180 out of 255, so the web lines remain faintly visible
        // through it.
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        // A touched value gets a highlight circle but no highlight lines.
        set1.setDrawHighlightIndicators(false);


        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(10f);
        // Value text is off, so the formatter and text settings only matter if drawing values is
        // turned back on.
        data.setDrawValues(false);
        data.setValueFormatter(new MyValueFormatter2());
        data.setValueTextColor(Color.WHITE);
        mRadarChart.setData(data);
        mRadarChart.invalidate();

    }

    /**
     * Holds one positive/negative bar: its x position (index + 0.5), its value and its axis label.
     * The x label formatter and setData both read from the same list of these.
     */
    private static class Data {
        public float xValue;
        public float yValue;
        public String xAxisValue;

        public Data(float xValue, float yValue, String xAxisValue) {
            this.xAxisValue = xAxisValue;
            this.yValue = yValue;
            this.xValue = xValue;
        }
    }

    /**
     * 数值保留两位小数显示
     *
     */
    private static class PositiveNegativeBarChartValueFormatter implements IValueFormatter {

        /**
         * One DecimalFormat is reused for every value. The pattern always prints two decimals and
         * drops a leading zero: 3.5 becomes 3.50, 0.25 becomes .25 and -1.5 becomes -1.50.
         */
        private DecimalFormat mFormattedStringCache;

        public PositiveNegativeBarChartValueFormatter() {
            mFormattedStringCache = new DecimalFormat("######.00");
        }

        /**
         * Only the value is formatted; the entry, data set index and view port handler play no
         * part in the result.
         */
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // return formatted value
            return mFormattedStringCache.format(value);
        }
    }

}
