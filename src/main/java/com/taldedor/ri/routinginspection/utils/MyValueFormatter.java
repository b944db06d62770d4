/*
 * Formats chart values with thousands grouping and at most two decimals.
 */
package com.taldedor.ri.routinginspection.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 柱状图数值：整数不带小数，其余最多两位小数，如 12 -> "12"，3.456 -> "3.46"
 */
public class MyValueFormatter implements IValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.##");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Example: 12345.6 gives "12,345.6"; DecimalFormat rounds half-even by default.
        return format.format(value);
    }
}
