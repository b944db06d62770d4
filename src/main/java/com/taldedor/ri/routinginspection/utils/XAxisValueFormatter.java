/*
 * Labels chart x-axis positions by using the truncated axis value as an index into a fixed list of
 * strings. Out-of-range positions get an empty label.
 */
package com.taldedor.ri.routinginspection.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XAxisValueFormatter implements IAxisValueFormatter {

    private static final String TAG = "IndexAxisValueFormatter";
    private List<String> mValues;

    public XAxisValueFormatter(List<String> values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Casting truncates toward zero: 2.7 gives 2 and the third label, and -0.5 gives 0 and the
        // first label.
        int index = (int) value;
        // -1.2 truncates to -1 and gets an empty label, as does any index at or beyond the list
        // size.
        if (index < 0 || index >= mValues.size()) return "";
        else {
            return mValues.get(index);
        }
    }
}
