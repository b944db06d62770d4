/*
 * Formats chart values and axis labels as whole-number percentages by appending "%" to the rounded
 * value.
 */
package com.taldedor.ri.routinginspection.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 百分数（值本身已是百分比，如 85 -> "85%"），可用于坐标轴也可用于数值
 */
public class PercentFormatter implements IValueFormatter, IAxisValueFormatter {

    /**
     * No decimal places and thousands grouping with the locale's separator, so 85.6 becomes "86"
     * and 1234 becomes "1,234" in an English locale.
     */
    private final DecimalFormat format = new DecimalFormat("###,###,##0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + "%";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value) + "%";
    }
}
