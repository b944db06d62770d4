// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. A bar chart: bars from 0 to each value, centred on their x, with optional
// value text above them; groupBars places several series side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    /** 每根柱子后面画满高的灰色阴影 */
    public void setDrawBarShadow(boolean enabled) {
        this.mDrawBarShadow = enabled;
    }

    @Override
    protected boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** 数值画在柱顶之外（true）还是柱子里（false） */
    public void setDrawValueAboveBar(boolean enabled) {
        this.mDrawValueAboveBar = enabled;
    }

    @Override
    protected boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    /**
     * 让两端的柱子完整显示。X 轴范围总是向两边各留出半个柱宽，这里只记下设置。
     */
    public void setFitBars(boolean enabled) {
        // In MPAndroidChart the X range is padded by half a bar width at each end only while this
        // flag is true, so with it false the end bars are cut in half; in this stub the padding is
        // applied in every case and the flag changes nothing drawn.
        this.mFitBars = enabled;
    }

    public boolean isFitBarsEnabled() {
        return mFitBars;
    }

    /** 把各数据集的柱子从 fromX 起按组并排，见 BarData.groupBars */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new IllegalStateException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
        invalidate();
    }

    @Override
    protected List<ChartData<? extends IDataSet<? extends Entry>>> dataParts() {
        List<ChartData<? extends IDataSet<? extends Entry>>> parts = new ArrayList<>();
        parts.add(mData);
        return parts;
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawBarData(canvas, mData, 0);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        drawBarValues(canvas, mData);
    }
}
