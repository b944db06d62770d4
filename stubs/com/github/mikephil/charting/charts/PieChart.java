// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. A pie (or ring, with the hole on): one slice per entry, sized by its
// share of the total; optional centre text, values (as percentages when setUsePercentValues) drawn
// inside the slices or outside with a leader line, and the selected slice pushed outwards.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the pie inside the content rectangle. The radius leaves room for the selection shift
 * and, when values sit outside, for their leader lines. Each slice then sweeps clockwise from the
 * rotation angle by its share of the absolute-value total, times the animation phase. The centre
 * and radius from the last draw are kept for touch lookup, which walks the same slice angles to
 * map a point back to an entry index. Only the first highlight decides which slice is pushed
 * outwards.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    private boolean mUsePercentValues = false;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;

    /** 最近一次绘制的圆心和半径，供点按判断 */
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 270f);
    }

    // ---------------- 设置 ----------------

    /** 为 true 时数值按占总数的百分比显示 */
    public void setUsePercentValues(boolean enabled) {
        this.mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setCenterText(CharSequence text) {
        this.mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        this.mCenterTextColor = color;
    }

    /** 中心文字大小（dp） */
    public void setCenterTextSize(float size) {
        this.mCenterTextSize = size;
    }

    public void setDrawCenterText(boolean enabled) {
        this.mDrawCenterText = enabled;
    }

    /** 是否在扇区上画条目名称 */
    public void setDrawEntryLabels(boolean enabled) {
        this.mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /** 中心孔半径（占饼半径的百分比） */
    public void setHoleRadius(float percent) {
        this.mHoleRadiusPercent = percent;
    }

    /** 孔外半透明圈半径（占饼半径的百分比） */
    public void setTransparentCircleRadius(float percent) {
        this.mTransparentCircleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        this.mHoleColor = color;
    }

    @Override
    protected void calcMinMax() {
        // 饼图没有坐标轴，扇区大小在绘制时按总数计算
        mXAxis.calculate(0f, mData == null ? 0f : Math.max(0, mData.getDataSet().getEntryCount() - 1));
    }

    @Override
    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            items.add(new LegendItem(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return items;
    }

    // ---------------- 绘制 ----------------

    private int highlightedIndex() {
        if (mIndicesToHighlight == null) {
            return -1;
        }
        return (int) mIndicesToHighlight[0].getX();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF c = mViewPortHandler.getContentRect();
        float shift = dp(set.getSelectionShift());
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && set.isDrawValuesEnabled();
        float halfW = c.width() / 2f - shift;
        float halfH = c.height() / 2f - shift;
        float radius = Math.min(halfW, halfH);
        if (outside) {
            float part1 = set.getValueLinePart1Length();
            float part2 = set.getValueLinePart2Length();
            radius = Math.min(halfH / (1f + part1 + 0.15f), halfW / (1f + part1 + part2 + 0.35f));
        }
        if (radius <= 0) {
            return;
        }
        mCenterX = c.centerX();
        mCenterY = c.centerY();
        mRadius = radius;
        float total = mData.getYValueSum();
        float phase = mAnimator.getPhaseX() * mAnimator.getPhaseY();
        int selected = highlightedIndex();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        float angle = getRotationAngle();
        RectF oval = new RectF();
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phase;
            float cx = mCenterX, cy = mCenterY;
            if (i == selected) {
                double mid = Math.toRadians(angle + sweep / 2f);
                cx += (float) (shift * Math.cos(mid));
                cy += (float) (shift * Math.sin(mid));
                mIndicesToHighlight[0].setDraw((float) (cx + radius * Math.cos(mid)), (float) (cy + radius * Math.sin(mid)));
            }
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            // Slice space is painted as a white line along each slice's starting edge, running
            // from the unshifted centre, whereas the library cuts an actual gap between
            // neighbouring slices.
            if (set.getSliceSpace() > 0 && sweep > 0) {
                mPaint.setColor(Color.WHITE);
                mPaint.setStrokeWidth(dp(set.getSliceSpace()));
                double a = Math.toRadians(angle);
                canvas.drawLine(mCenterX, mCenterY, (float) (mCenterX + radius * Math.cos(a)),
                        (float) (mCenterY + radius * Math.sin(a)), mPaint);
            }
            angle += sweep;
        }

        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mPaint.setColor(Color.argb(105, 255, 255, 255));
                canvas.drawCircle(mCenterX, mCenterY, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            }
            if (mHoleRadiusPercent > 0) {
                mPaint.setColor(mHoleColor);
                canvas.drawCircle(mCenterX, mCenterY, radius * mHoleRadiusPercent / 100f, mPaint);
            }
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            // Centre text breaks only at newline characters and is not wrapped to the hole's width
            // as the library does.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = mCenterY - lineHeight * (lines.length - 1) / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, mCenterX, y, mTextPaint);
                y += lineHeight;
            }
        }
        drawSliceTexts(canvas, set, total, phase);
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float phase) {
        if (total <= 0 || (!set.isDrawValuesEnabled() && !mDrawEntryLabels)) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = mRadius;
        float angle = getRotationAngle();
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        float lineHeight = mTextPaint.getFontSpacing();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phase;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (e.getY() == 0f) {
                continue;
            }
            float value = mUsePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
            String valueText = set.isDrawValuesEnabled() ? formatValue(set, value, e, 0) : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (outside && valueText != null) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float x1 = mCenterX + r1 * cos, y1 = mCenterY + r1 * sin;
                float x2 = mCenterX + r2 * cos, y2 = mCenterY + r2 * sin;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1f));
                mPaint.setColor(set.getValueLineColor());
                canvas.drawLine(x1, y1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float tx = x3 + (cos >= 0 ? dp(2) : -dp(2));
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(valueText, tx, y2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
                if (label != null) {
                    // 名称画在扇区内
                    drawInside(canvas, label, null, cos, sin, Color.WHITE, lineHeight);
                }
            } else {
                drawInside(canvas, label, valueText, cos, sin, set.getValueTextColor(i), lineHeight);
            }
        }
    }

    private void drawInside(Canvas canvas, String label, String value, float cos, float sin, int valueColor, float lineHeight) {
        float r = mDrawHole && mHoleRadiusPercent > 0 ? mRadius * (1f + mHoleRadiusPercent / 100f) / 2f : mRadius * 0.6f;
        float x = mCenterX + r * cos;
        float y = mCenterY + r * sin - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (label != null && value != null) {
            mTextPaint.setColor(valueColor);
            canvas.drawText(value, x, y - lineHeight / 2f, mTextPaint);
            mTextPaint.setColor(Color.WHITE);
            canvas.drawText(label, x, y + lineHeight / 2f, mTextPaint);
        } else if (value != null) {
            mTextPaint.setColor(valueColor);
            canvas.drawText(value, x, y, mTextPaint);
        } else if (label != null) {
            mTextPaint.setColor(Color.WHITE);
            canvas.drawText(label, x, y, mTextPaint);
        }
    }

    // ---------------- 选中 ----------------

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mRadius <= 0 || mData == null) {
            return null;
        }
        float distance = (float) Math.hypot(x - mCenterX, y - mCenterY);
        float hole = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : 0f;
        if (distance > mRadius + dp(mData.getDataSet().getSelectionShift()) || distance < hole) {
            return null;
        }
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (total <= 0) {
            return null;
        }
        float touchAngle = normalize(angleOf(mCenterX, mCenterY, x, y) - getRotationAngle());
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f;
            if (touchAngle >= start && touchAngle < start + sweep) {
                return new Highlight(i, e.getY(), 0);
            }
            start += sweep;
        }
        return null;
    }
}
