/*
 * Formats chart values with thousands grouping and exactly one decimal.
 */
package com.taldedor.ri.routinginspection.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 雷达图数值：保留一位小数，如 3 -> "3.0"
 */
public class MyValueFormatter2 implements IValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Examples: 1234 gives "1,234.0", and 2.25 gives "2.2" under the default half-even
        // rounding.
        return format.format(value);
    }
}
