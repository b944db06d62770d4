// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. Bars and lines in one chart, drawn in the order given to setDrawOrder.
// In highlights, dataIndex 0 is the bar data and 1 the line data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    /**
     * Only bar and line exist here; the real CombinedChart also has bubble, candle and scatter
     * kinds, which this stub can neither order nor draw.
     */
    public enum DrawOrder {
        BAR, LINE
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 先画的在下面 */
    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            this.mDrawOrder = order;
        }
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    @Override
    protected List<ChartData<? extends IDataSet<? extends Entry>>> dataParts() {
        List<ChartData<? extends IDataSet<? extends Entry>>> parts = new ArrayList<>();
        parts.add(mData == null ? null : mData.getBarData());
        parts.add(mData == null ? null : mData.getLineData());
        return parts;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR) {
                drawBarData(canvas, mData.getBarData(), 0);
            } else {
                drawLineData(canvas, mData.getLineData(), 1);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR) {
                drawBarValues(canvas, mData.getBarData());
            } else {
                drawLineValues(canvas, mData.getLineData());
            }
        }
    }
}
