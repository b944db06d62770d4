// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. Settings and computed range/labels shared by the X and Y axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the shared axis settings. On calculate it turns a data range into the axis minimum and
 * maximum, keeping custom ends and widening a zero range. It then derives label positions, the
 * values passed to the formatter, and the decimal count used by the default formatter.
 */
public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter mAxisValueFormatter;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.GRAY;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private boolean mGranularityEnabled = false;
    private float mGranularity = 1f;
    private boolean mCenterAxisLabels = false;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    private boolean mCustomAxisMin = false;
    private boolean mCustomAxisMax = false;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;

    /** 计算后的轴范围 */
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    /** 计算后的标签位置，及传给格式化器的值（居中时二者不同） */
    public float[] mEntries = new float[0];
    public int mEntryCount = 0;
    private float[] mLabelValues = new float[0];
    private int mDecimals = 0;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.mAxisValueFormatter = formatter;
    }

    /** 没有设置时按标签间隔的小数位格式化 */
    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            return new DefaultAxisValueFormatter(mDecimals);
        }
        return mAxisValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        this.mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        this.mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setAxisLineColor(int color) {
        this.mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** 标签个数，限制在 2-25 */
    public void setLabelCount(int count) {
        this.mLabelCount = Math.max(2, Math.min(25, count));
        this.mForceLabels = false;
    }

    /** force 为 true 时严格按个数均分轴范围 */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        this.mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** 标签间隔的最小值 */
    public void setGranularity(float granularity) {
        this.mGranularity = granularity;
        this.mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** 标签画在两个刻度中间 */
    public void setCenterAxisLabels(boolean enabled) {
        this.mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setAxisMinimum(float min) {
        this.mCustomAxisMin = true;
        this.mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.mCustomAxisMax = true;
        this.mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    /** 数据最小值以下额外留出的轴长度（轴单位） */
    public void setSpaceMin(float space) {
        this.mSpaceMin = space;
    }

    public float getAxisRange() {
        return mAxisMaximum - mAxisMinimum;
    }

    /** 按数据范围算出轴范围（自定义的最小/最大值保持不变） */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            if (!mCustomAxisMin) {
                min = min - 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        computeLabels();
    }

    /** 按标签个数和最小间隔算出标签位置 */
    protected void computeLabels() {
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        double range = Math.abs(max - min);
        if (mLabelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            mLabelValues = new float[0];
            mEntryCount = 0;
            return;
        }
        List<Float> entries = new ArrayList<>();
        double interval;
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                entries.add((float) (min + i * interval));
            }
        } else {
            // The step is rounded up to 1, 2, 5 or 10 times a power of ten, so a raw 0.3 becomes
            // 0.5. The library instead keeps one significant digit (0.3 stays 0.3) and moves to
            // the next power of ten only when that digit is above 5.
            interval = roundToNextSignificant(range / mLabelCount);
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            double first = Math.ceil(min / interval) * interval;
            if (mCenterAxisLabels) {
                first -= interval;
            }
            double last = Math.floor(max / interval) * interval;
            for (double v = first; v <= last + interval * 1e-4 && entries.size() < 200; v += interval) {
                entries.add((float) (v == 0.0 ? 0.0 : v));
            }
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        int n = entries.size();
        mEntries = new float[n];
        mLabelValues = new float[n];
        mEntryCount = n;
        for (int i = 0; i < n; i++) {
            float v = entries.get(i);
            mLabelValues[i] = mCenterAxisLabels ? (float) (v + interval / 2) : v;
            mEntries[i] = mLabelValues[i];
        }
    }

    private static double roundToNextSignificant(double number) {
        if (number <= 0 || Double.isInfinite(number) || Double.isNaN(number)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(number)));
        double normalized = number / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    /** 标签所在位置（轴单位） */
    public float[] getEntries() {
        return mEntries;
    }

    /** 第 index 个标签的文字 */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mLabelValues.length) {
            return "";
        }
        String text = getValueFormatter().getFormattedValue(mLabelValues[index], this);
        return text == null ? "" : text;
    }
}
