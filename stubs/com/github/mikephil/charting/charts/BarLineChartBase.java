// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. Base of the charts with X/Y axes (bar, line, combined): works out the axis ranges from
// the data and the axis settings, maps values into the content area (with horizontal zoom and
// scrolling), and draws grid, axes, limit lines, labels, bars/lines, values and the selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDrawGridBackground = false;
    /** moveViewToX 在轴范围算出前调用时，先记下目标 */
    private float mPendingMoveToX = Float.NaN;

    private final ScaleGestureDetector mScaleDetector;
    private final Path mPath = new Path();

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleXEnabled && !mScaleYEnabled) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                float scaleX = mScaleXEnabled ? factor : 1f;
                // Y takes the pinch factor only when pinch zoom is on. In MPAndroidChart, with
                // pinch zoom off, the two axes are still scaled separately, each by how far the
                // fingers spread along it.
                float scaleY = mScaleYEnabled && mPinchZoom ? factor : 1f;
                zoom(scaleX, scaleY, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** 按顺序给出图表的数据部分；下标即 Highlight 的 dataIndex，可含 null */
    protected abstract List<ChartData<? extends IDataSet<? extends Entry>>> dataParts();

    /** 画柱子/折线等数据本身（已裁剪到内容区） */
    protected abstract void drawData(Canvas canvas);

    /** 画数值文字 */
    protected abstract void drawValues(Canvas canvas);

    // ---------------- 设置 ----------------

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    /** 为 true 时双指缩放同时缩放 X、Y */
    public void setPinchZoom(boolean enabled) {
        this.mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
        this.mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.mDrawGridBackground = enabled;
    }

    /**
     * 以像素点 (x, y) 为中心把横向缩放乘以 scaleX（纵向不缩放）；缩放不小于 1，
     * 乘积小于 1（包括负数）时回到不缩放。
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float width = mViewPortHandler.contentWidth();
        float pivot = width > 0 ? (x - mViewPortHandler.contentLeft()) / width : 0f;
        mViewPortHandler.zoom(scaleX, scaleY, pivot);
        invalidate();
    }

    /** 滚动到可见部分从 xValue 开始 */
    public void moveViewToX(float xValue) {
        mPendingMoveToX = xValue;
        invalidate();
    }

    private void applyPendingMove() {
        if (Float.isNaN(mPendingMoveToX)) {
            return;
        }
        float range = mXAxis.getAxisRange();
        if (range > 0) {
            mViewPortHandler.setViewStart((mPendingMoveToX - mXAxis.mAxisMinimum) / range);
        }
        mPendingMoveToX = Float.NaN;
    }

    // ---------------- 轴范围 ----------------

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ChartData<? extends IDataSet<? extends Entry>> part : dataParts()) {
            if (part == null) {
                continue;
            }
            boolean bars = part instanceof BarData;
            float pad = bars ? ((BarData) part).getBarWidth() / 2f : 0f;
            for (int i = 0; i < part.getDataSetCount(); i++) {
                IDataSet<? extends Entry> set = part.getDataSetByIndex(i);
                if (set.getEntryCount() == 0) {
                    continue;
                }
                xMin = Math.min(xMin, set.getXMin() - pad);
                xMax = Math.max(xMax, set.getXMax() + pad);
                float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
                range[0] = Math.min(range[0], set.getYMin());
                range[1] = Math.max(range[1], set.getYMax());
                if (bars) {
                    // 柱子从 0 开始
                    range[0] = Math.min(range[0], 0f);
                    range[1] = Math.max(range[1], 0f);
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        if (left[0] > left[1]) {
            left = right[0] <= right[1] ? right : new float[]{0f, 0f};
        }
        if (right[0] > right[1]) {
            right = left;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
    }

    // ---------------- 坐标换算 ----------------

    protected float visibleXMin() {
        return mXAxis.mAxisMinimum + mViewPortHandler.getViewStart() * mXAxis.getAxisRange();
    }

    protected float visibleXRange() {
        return mXAxis.getAxisRange() / mViewPortHandler.getScaleX();
    }

    protected float pixelX(float x) {
        float range = visibleXRange();
        if (range == 0f) {
            return mViewPortHandler.contentLeft();
        }
        return mViewPortHandler.contentLeft() + (x - visibleXMin()) / range * mViewPortHandler.contentWidth();
    }

    protected float pixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.getAxisRange();
        if (range == 0f) {
            return mViewPortHandler.contentBottom();
        }
        return mViewPortHandler.contentBottom() - (y - axis.mAxisMinimum) / range * mViewPortHandler.contentHeight();
    }

    private boolean isInVisibleX(float x) {
        float eps = visibleXRange() * 1e-4f;
        return x >= visibleXMin() - eps && x <= visibleXMin() + visibleXRange() + eps;
    }

    // ---------------- 绘制 ----------------

    private boolean showsLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float maxLabelWidth(com.github.mikephil.charting.components.AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (int i = 0; i < axis.getEntries().length; i++) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max;
    }

    private float xLabelHeight() {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float height = mTextPaint.getFontSpacing();
        float angle = mXAxis.getLabelRotationAngle();
        if (angle != 0f) {
            double rad = Math.toRadians(angle);
            height = (float) (maxLabelWidth(mXAxis) * Math.abs(Math.sin(rad)) + height * Math.abs(Math.cos(rad)));
        }
        return height + dp(mXAxis.getYOffset());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        RectF c = new RectF(mViewPortHandler.getContentRect());
        float base = dp(5f);
        float left = c.left + base, top = c.top + base;
        float right = getWidth() - c.right + base, bottom = getHeight() - c.bottom + base;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = xLabelHeight();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        if (showsLabels(mAxisLeft)) {
            left += maxLabelWidth(mAxisLeft) + dp(mAxisLeft.getXOffset()) * 2;
        }
        if (showsLabels(mAxisRight)) {
            right += maxLabelWidth(mAxisRight) + dp(mAxisRight.getXOffset()) * 2;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        applyPendingMove();
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            // The background is always this fixed grey. MPAndroidChart paints it in the colour
            // given to setGridBackgroundColor, with this grey as its default.
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        drawGridAndAxisLines(canvas, content);

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        drawLimitLines(canvas, mAxisLeft, content);
        drawLimitLines(canvas, mAxisRight, content);
        canvas.restoreToCount(save);

        drawValues(canvas);
        drawXLabels(canvas, content);
        drawYLabels(canvas, mAxisLeft, content);
        drawYLabels(canvas, mAxisRight, content);
    }

    private void drawGridAndAxisLines(Canvas canvas, RectF content) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(dp(0.5f));
            for (float x : mXAxis.getEntries()) {
                if (isInVisibleX(x)) {
                    float px = pixelX(x);
                    canvas.drawLine(px, content.top, px, content.bottom, mPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(dp(0.5f));
                for (float y : axis.getEntries()) {
                    float py = pixelY(y, axis.getAxisDependency());
                    if (py >= content.top && py <= content.bottom) {
                        canvas.drawLine(content.left, py, content.right, py, mPaint);
                    }
                }
            }
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()
                    && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
                mPaint.setColor(axis.getZeroLineColor());
                mPaint.setStrokeWidth(dp(axis.getZeroLineWidth()));
                float py = pixelY(0f, axis.getAxisDependency());
                canvas.drawLine(content.left, py, content.right, py, mPaint);
            }
        }
        mPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE
                    || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(content.left, content.top, content.right, content.top, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, RectF content) {
        if (!axis.isEnabled()) {
            return;
        }
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float py = pixelY(line.getLimit(), axis.getAxisDependency());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            float[] dash = line.getDash();
            mPaint.setPathEffect(dash == null ? null
                    : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dp(dash[2])));
            mPath.reset();
            mPath.moveTo(content.left, py);
            mPath.lineTo(content.right, py);
            canvas.drawPath(mPath, mPaint);
            mPaint.setPathEffect(null);
            String label = line.getLabel();
            if (label != null && label.length() > 0) {
                mTextPaint.setTextSize(dp(line.getTextSize()));
                mTextPaint.setColor(line.getTextColor());
                float gap = dp(4);
                boolean rightSide = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean topSide = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                mTextPaint.setTextAlign(rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = rightSide ? content.right - gap : content.left + gap;
                float y = topSide ? py - gap : py + gap - mTextPaint.ascent();
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        float angle = mXAxis.getLabelRotationAngle();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean bottom = pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE;
        float yOffset = dp(mXAxis.getYOffset());
        float[] entries = mXAxis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            if (!isInVisibleX(entries[i])) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            float px = pixelX(entries[i]);
            float py = bottom ? content.bottom + yOffset - mTextPaint.ascent() : content.top - yOffset - mTextPaint.descent();
            if (angle != 0f) {
                int save = canvas.save();
                canvas.rotate(angle, px, py);
                mTextPaint.setTextAlign(angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(label, px, py, mTextPaint);
                canvas.restoreToCount(save);
            } else {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, px, py, mTextPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, RectF content) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean leftAxis = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float gap = dp(axis.getXOffset());
        float x;
        if (leftAxis) {
            mTextPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? content.left - gap : content.left + gap;
        } else {
            mTextPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? content.right + gap : content.right - gap;
        }
        float[] entries = axis.getEntries();
        float centerOffset = -(mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < entries.length; i++) {
            float py = pixelY(entries[i], axis.getAxisDependency());
            if (py < content.top - 1 || py > content.bottom + 1) {
                continue;
            }
            canvas.drawText(axis.getFormattedLabel(i), x, py + centerOffset, mTextPaint);
        }
    }

    // ---------------- 柱子 ----------------

    protected boolean isDrawBarShadowEnabled() {
        return false;
    }

    protected boolean isDrawValueAboveBarEnabled() {
        return true;
    }

    private Highlight highlightFor(int dataIndex, int setIndex, Entry e) {
        if (mIndicesToHighlight == null) {
            return null;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataIndex() == dataIndex && h.getDataSetIndex() == setIndex
                    && h.getX() == e.getX() && h.getY() == e.getY()) {
                return h;
            }
        }
        return null;
    }

    private int visibleCount(int count) {
        return (int) Math.ceil(count * mAnimator.getPhaseX());
    }

    protected void drawBarData(Canvas canvas, BarData data, int dataIndex) {
        if (data == null) {
            return;
        }
        float halfWidth = data.getBarWidth() / 2f;
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            int count = visibleCount(set.getEntryCount());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float y = e.getY() * mAnimator.getPhaseY();
                float l = pixelX(e.getX() - halfWidth);
                float r = pixelX(e.getX() + halfWidth);
                if (r < content.left || l > content.right) {
                    continue;
                }
                float top = pixelY(Math.max(y, 0f), set.getAxisDependency());
                float bottom = pixelY(Math.min(y, 0f), set.getAxisDependency());
                if (isDrawBarShadowEnabled()) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, content.top, r, content.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(l, top, r, bottom, mPaint);
                Highlight h = highlightFor(dataIndex, s, e);
                if (h != null) {
                    h.setDraw((l + r) / 2f, e.getY() >= 0 ? top : bottom);
                    if (set.getHighLightAlpha() > 0) {
                        // The highlight overlay is always black at the set's highlight alpha.
                        // MPAndroidChart draws it in the set's own highlight colour, which for bar
                        // sets is black by default.
                        mPaint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                        canvas.drawRect(l, top, r, bottom, mPaint);
                    }
                }
            }
        }
    }

    protected void drawBarValues(Canvas canvas, BarData data) {
        if (data == null) {
            return;
        }
        float halfWidth = data.getBarWidth() / 2f;
        RectF content = mViewPortHandler.getContentRect();
        float gap = dp(4f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            int count = visibleCount(set.getEntryCount());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                if (x < content.left - 1 || x > content.right + 1 || pixelX(e.getX() + halfWidth) < content.left) {
                    continue;
                }
                float y = e.getY() * mAnimator.getPhaseY();
                float end = pixelY(y, set.getAxisDependency());
                boolean positive = e.getY() >= 0;
                float textY;
                if (isDrawValueAboveBarEnabled()) {
                    textY = positive ? end - gap : end + gap - mTextPaint.ascent();
                } else {
                    textY = positive ? end + gap - mTextPaint.ascent() : end - gap;
                }
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatValue(set, e.getY(), e, s), x, textY, mTextPaint);
            }
        }
    }

    // ---------------- 折线 ----------------

    protected void drawLineData(Canvas canvas, LineData data, int dataIndex) {
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            int count = visibleCount(set.getEntryCount());
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = pixelX(e.getX());
                ys[i] = pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
            }
            mPath.reset();
            mPath.moveTo(xs[0], ys[0]);
            boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
            // The curve strength is fixed at 0.2. MPAndroidChart reads it from the set's cubic
            // intensity, whose default is 0.2.
            float intensity = 0.2f;
            for (int i = 1; i < count; i++) {
                if (cubic) {
                    int prevPrev = Math.max(i - 2, 0);
                    int next = Math.min(i + 1, count - 1);
                    float c1x = xs[i - 1] + (xs[i] - xs[prevPrev]) * intensity;
                    float c1y = ys[i - 1] + (ys[i] - ys[prevPrev]) * intensity;
                    float c2x = xs[i] - (xs[next] - xs[i - 1]) * intensity;
                    float c2y = ys[i] - (ys[next] - ys[i - 1]) * intensity;
                    mPath.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
                } else {
                    mPath.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                YAxis axis = getAxis(set.getAxisDependency());
                float fillTo = pixelY(Math.max(axis.mAxisMinimum, Math.min(axis.mAxisMaximum, 0f)), set.getAxisDependency());
                Path fill = new Path(mPath);
                fill.lineTo(xs[count - 1], fillTo);
                fill.lineTo(xs[0], fillTo);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(mPath, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            // Circles are drawn for every visible point at a fixed 4dp with a 2dp hole.
            // MPAndroidChart draws them only when the set has circles enabled, using the set's own
            // circle and hole radii.
            for (int i = 0; i < count; i++) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], dp(4f), mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(xs[i], ys[i], dp(2f), mPaint);
                Highlight h = highlightFor(dataIndex, s, set.getEntryForIndex(i));
                if (h != null) {
                    h.setDraw(xs[i], ys[i]);
                    RectF content = mViewPortHandler.getContentRect();
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(1f));
                    // The crosshair colour is fixed. MPAndroidChart uses the set's highlight
                    // colour, whose default for line sets is this same orange.
                    mPaint.setColor(Color.rgb(255, 187, 115));
                    canvas.drawLine(xs[i], content.top, xs[i], content.bottom, mPaint);
                    canvas.drawLine(content.left, ys[i], content.right, ys[i], mPaint);
                    mPaint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

    protected void drawLineValues(Canvas canvas, LineData data) {
        if (data == null) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            int count = visibleCount(set.getEntryCount());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                if (x < content.left - 1 || x > content.right + 1) {
                    continue;
                }
                float y = pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatValue(set, e.getY(), e, s), x, y - dp(6f), mTextPaint);
            }
        }
    }

    // ---------------- 选中 ----------------

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null) {
            return null;
        }
        List<ChartData<? extends IDataSet<? extends Entry>>> parts = dataParts();
        if (h.getDataIndex() < 0 || h.getDataIndex() >= parts.size() || parts.get(h.getDataIndex()) == null) {
            return null;
        }
        return findEntry(parts.get(h.getDataIndex()).getDataSetByIndex(h.getDataSetIndex()), h);
    }

    /** 横向距离触点最近的数据点（距离相同时取纵向更近的） */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = mViewPortHandler.getContentRect();
        if (!content.contains(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<ChartData<? extends IDataSet<? extends Entry>>> parts = dataParts();
        for (int d = 0; d < parts.size(); d++) {
            ChartData<? extends IDataSet<? extends Entry>> part = parts.get(d);
            if (part == null) {
                continue;
            }
            for (int s = 0; s < part.getDataSetCount(); s++) {
                IDataSet<? extends Entry> set = part.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (!isInVisibleX(e.getX())) {
                        continue;
                    }
                    float dx = Math.abs(pixelX(e.getX()) - x);
                    float dy = Math.abs(pixelY(e.getY(), set.getAxisDependency()) - y);
                    if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                        bestDx = dx;
                        bestDy = dy;
                        best = new Highlight(e.getX(), e.getY(), s, d);
                    }
                }
            }
        }
        return best;
    }

    @Override
    protected GestureDetector.SimpleOnGestureListener createGestureListener() {
        final GestureDetector.SimpleOnGestureListener tap = super.createGestureListener();
        return new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return tap.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return tap.onSingleTapUp(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mViewPortHandler.getScaleX() <= 1f || mViewPortHandler.contentWidth() <= 0) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                float fraction = distanceX / (mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX());
                mViewPortHandler.setViewStart(mViewPortHandler.getViewStart() + fraction);
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When X scaling is off, this double tap does nothing. In MPAndroidChart a double
                // tap still zooms whichever axes have scaling enabled, so it would zoom Y alone.
                if (!mDoubleTapToZoomEnabled || !mScaleXEnabled) {
                    return false;
                }
                zoom(1.4f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
                return true;
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData != null && (mScaleXEnabled || mScaleYEnabled)) {
            mScaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
