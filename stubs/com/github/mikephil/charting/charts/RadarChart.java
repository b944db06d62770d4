// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. A radar (spider web) chart: one spoke per entry index, the web drawn
// at the Y axis label steps, each series as a (filled) polygon, and the X axis formatter's text
// around the outside.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Sizes the web so the widest spoke label fits, then draws the spokes and one polygon per Y axis
 * label step. Each data set follows as a closed polygon scaled by the animation phase, then the
 * selections and the texts. spokeAngle and radiusFor read the centre and radius stored by the
 * latest drawChart. Touch lookup depends on those too, so it returns nothing until a draw has set
 * a positive radius.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    private float mCenterX, mCenterY, mRadius;
    private final Path mPath = new Path();

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 270f);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** 辐射线宽度（dp） */
    public void setWebLineWidth(float width) {
        this.mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        this.mInnerWebLineWidth = width;
    }

    public void setWebColor(int color) {
        this.mWebColor = color;
    }

    public void setWebColorInner(int color) {
        this.mWebColorInner = color;
    }

    /** 网线透明度 0-255 */
    public void setWebAlpha(int alpha) {
        this.mWebAlpha = alpha;
    }

    private int spokeCount() {
        int count = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            count = Math.max(count, mData.getDataSetByIndex(i).getEntryCount());
        }
        return count;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        mXAxis.calculate(0f, Math.max(0, spokeCount() - 1));
    }

    private float spokeAngle(int index, int count) {
        return getRotationAngle() + index * 360f / count;
    }

    private float radiusFor(float value) {
        float range = mYAxis.getAxisRange();
        if (range == 0f) {
            return 0f;
        }
        return Math.max(0f, (value - mYAxis.mAxisMinimum) / range * mRadius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        int count = spokeCount();
        if (count == 0) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float maxLabel = 0f;
        for (int i = 0; i < count; i++) {
            maxLabel = Math.max(maxLabel, mTextPaint.measureText(spokeLabel(i)));
        }
        float gap = dp(5f);
        mCenterX = c.centerX();
        mCenterY = c.centerY();
        mRadius = Math.min(c.width() / 2f - maxLabel - gap, c.height() / 2f - mTextPaint.getFontSpacing() - gap);
        if (mRadius <= 0) {
            return;
        }

        // 网
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        for (int i = 0; i < count; i++) {
            double a = Math.toRadians(spokeAngle(i, count));
            canvas.drawLine(mCenterX, mCenterY, (float) (mCenterX + mRadius * Math.cos(a)),
                    (float) (mCenterY + mRadius * Math.sin(a)), mPaint);
        }
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(dp(mInnerWebLineWidth));
        for (float level : mYAxis.getEntries()) {
            float r = radiusFor(level);
            if (r <= 0 || r > mRadius + 0.5f) {
                continue;
            }
            polygon(count, r);
            canvas.drawPath(mPath, mPaint);
        }

        // 数据
        float phase = mAnimator.getPhaseX() * mAnimator.getPhaseY();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            if (set.getEntryCount() == 0) {
                continue;
            }
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = radiusFor(set.getEntryForIndex(i).getY()) * phase;
                double a = Math.toRadians(spokeAngle(i, count));
                float x = (float) (mCenterX + r * Math.cos(a));
                float y = (float) (mCenterY + r * Math.sin(a));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(mPath, mPaint);
            }
            if (set.getLineWidth() > 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(set.getColor());
                mPaint.setStrokeWidth(dp(set.getLineWidth()));
                canvas.drawPath(mPath, mPaint);
            }
        }

        drawSelection(canvas, count);
        drawTexts(canvas, count);
    }

    private void polygon(int count, float r) {
        mPath.reset();
        for (int i = 0; i < count; i++) {
            double a = Math.toRadians(spokeAngle(i, count));
            float x = (float) (mCenterX + r * Math.cos(a));
            float y = (float) (mCenterY + r * Math.sin(a));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }

    private String spokeLabel(int index) {
        String text = mXAxis.getValueFormatter().getFormattedValue(index, mXAxis);
        return text == null ? "" : text;
    }

    private void drawSelection(Canvas canvas, int count) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IRadarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            int index = (int) h.getX();
            if (set == null || index < 0 || index >= set.getEntryCount()) {
                continue;
            }
            float r = radiusFor(set.getEntryForIndex(index).getY());
            double a = Math.toRadians(spokeAngle(index, count));
            float x = (float) (mCenterX + r * Math.cos(a));
            float y = (float) (mCenterY + r * Math.sin(a));
            h.setDraw(x, y);
            if (set.isDrawHighlightCircleEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(2f));
                mPaint.setColor(set.getColor());
                canvas.drawCircle(x, y, dp(5f), mPaint);
            }
        }
    }

    private void drawTexts(Canvas canvas, int count) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            float r = mRadius + dp(5f);
            for (int i = 0; i < count; i++) {
                double a = Math.toRadians(spokeAngle(i, count));
                float cos = (float) Math.cos(a);
                float x = mCenterX + r * cos;
                float y = (float) (mCenterY + r * Math.sin(a)) - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
                mTextPaint.setTextAlign(Math.abs(cos) < 0.2f ? Paint.Align.CENTER : cos > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(spokeLabel(i), x, y, mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mYAxis.getTextSize()));
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            double a = Math.toRadians(spokeAngle(0, count));
            float[] entries = mYAxis.getEntries();
            for (int i = 0; i < entries.length; i++) {
                float r = radiusFor(entries[i]);
                canvas.drawText(mYAxis.getFormattedLabel(i), (float) (mCenterX + r * Math.cos(a)) + dp(3f),
                        (float) (mCenterY + r * Math.sin(a)), mTextPaint);
            }
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float r = radiusFor(e.getY());
                double a = Math.toRadians(spokeAngle(i, count));
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatValue(set, e.getY(), e, s), (float) (mCenterX + r * Math.cos(a)),
                        (float) (mCenterY + r * Math.sin(a)) - dp(5f), mTextPaint);
            }
        }
    }

    /** 离触点方向最近的辐射线上的第一个数据集的值 */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mRadius <= 0) {
            return null;
        }
        int count = spokeCount();
        if (count == 0 || Math.hypot(x - mCenterX, y - mCenterY) > mRadius + dp(20f)) {
            return null;
        }
        float slice = 360f / count;
        float relative = normalize(angleOf(mCenterX, mCenterY, x, y) - getRotationAngle() + slice / 2f);
        int index = Math.min(count - 1, (int) (relative / slice));
        // Only the first data set is consulted here; the library looks at every data set at that
        // spoke and picks the one whose value lies closest to the touch point.
        IRadarDataSet set = mData.getDataSetByIndex(0);
        if (set == null || index >= set.getEntryCount()) {
            return null;
        }
        return new Highlight(index, set.getEntryForIndex(index).getY(), 0);
    }
}
