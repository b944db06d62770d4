/*
 * Maps chart x positions to text labels by list index, so that position i shows the i-th string.
 */
package com.taldedor.ri.routinginspection.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X轴文字：按下标取标签，超出范围的位置不显示
 */
public class StringAxisValueFormatter implements IAxisValueFormatter {

    private final List<String> mValues;

    public StringAxisValueFormatter(List<String> values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 shows label 2, and -0.5 becomes 0 and also shows
        // the first label.
        int index = (int) value;
        if (mValues == null || index < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
