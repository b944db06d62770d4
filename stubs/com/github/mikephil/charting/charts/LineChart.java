// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. A line chart: one line per series through its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one line per series by passing its single LineData to the base class's line and value
 * painters, and dataParts returns that data as the only part.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected List<ChartData<? extends IDataSet<? extends Entry>>> dataParts() {
        List<ChartData<? extends IDataSet<? extends Entry>>> parts = new ArrayList<>();
        parts.add(mData);
        return parts;
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawLineData(canvas, mData, 0);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        drawLineValues(canvas, mData);
    }
}
