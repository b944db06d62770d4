/*
 * Formats chart values as percentages with exactly one decimal place.
 */
package com.taldedor.ri.routinginspection.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 饼图的百分比数值（图表已按百分比换算），保留一位小数，如 33.333 -> "33.3%"
 */
public class PercentFormatter2 implements IValueFormatter {

    /**
     * The pattern always keeps one decimal, so 12 gives "12.0%" and 7.25 rounds to one digit.
     */
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + "%";
    }
}
