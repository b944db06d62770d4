// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. The base of all charts: holds the data, description, legend, X axis, selection listener
// and marker; draws the "no data" text, the legend and the marker; turns taps into selections
// (a tap on the selected value, or on nothing, clears it and calls onNothingSelected).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(this);

    /**
     * The real MPAndroidChart Chart draws this text only when the data is null; this stub also
     * draws it when the data has no entries (see onDraw).
     */
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private OnChartValueSelectedListener mSelectionListener;
    private IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;

    /** 额外留白（dp） */
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final GestureDetector mGestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, createGestureListener());
    }

    protected GestureDetector.SimpleOnGestureListener createGestureListener() {
        return new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performTapSelection(e.getX(), e.getY());
                return true;
            }
        };
    }

    // ---------------- 数据 ----------------

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** 清空数据和选中状态，之后显示无数据文字 */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** 数据内容变化后调用，重新计算轴范围 */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
    }

    /** 子类按数据计算各轴范围 */
    protected abstract void calcMinMax();

    public void setNoDataText(String text) {
        this.mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataTextColor(int color) {
        this.mNoDataTextColor = color;
    }

    public int getNoDataTextColor() {
        return mNoDataTextColor;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    // ---------------- 选中与标记 ----------------

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.mSelectionListener = listener;
    }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return mSelectionListener;
    }

    public void setMarker(IMarker marker) {
        this.mMarker = marker;
        if (marker instanceof MarkerView) {
            ((MarkerView) marker).setChartView(this);
        }
    }

    public IMarker getMarker() {
        return mMarker;
    }

    /** 设置选中项（不回调监听），null 清除选中 */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** 选中 h（null 为清除），callListener 时回调监听 */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{h};
        }
        invalidate();
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
    }

    /** 点按 (x, y)：点到已选中的值或空白处时清除选中，否则选中该值 */
    protected void performTapSelection(float x, float y) {
        if (mData == null) {
            return;
        }
        Highlight h = getHighlightByTouchPoint(x, y);
        Highlight current = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
        if (h == null || h.equalTo(current)) {
            highlightValue(null, true);
        } else {
            highlightValue(h, true);
        }
    }

    /** 触点对应的数据点，没有时返回 null */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** 选中项对应的条目 */
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        return findEntry(set, h);
    }

    /**
     * Returns the entry whose x and y both equal the highlight's; failing that, the first entry
     * with the same x; failing that, null. There is no nearest-x rounding as in the real data set
     * lookup.
     */
    protected static Entry findEntry(IDataSet<? extends Entry> set, Highlight h) {
        if (set == null) {
            return null;
        }
        Entry byX = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                if (e.getY() == h.getY()) {
                    return e;
                }
                if (byX == null) {
                    byX = e;
                }
            }
        }
        return byX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // ---------------- 动画与留白 ----------------

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        mAnimator.animateX(durationMillis, easing);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    /** 四周额外留白（dp） */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = offset;
        invalidate();
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ---------------- 绘制 ----------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // Unlike the real Chart, which shows the no-data text only for null data, this stub also
        // shows it when the data exists but holds zero entries.
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setColor(mNoDataTextColor);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        RectF legendSpace = new RectF();
        List<LegendItem> items = legendItems();
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            measureLegend(items, legendSpace);
        }
        float left = getPaddingLeft() + dp(mExtraLeft) + legendSpace.left;
        float top = getPaddingTop() + dp(mExtraTop) + legendSpace.top;
        float right = getPaddingRight() + dp(mExtraRight) + legendSpace.right;
        float bottom = getPaddingBottom() + dp(mExtraBottom) + legendSpace.bottom;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        drawChart(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, items);
        }
        drawMarkers(canvas);
    }

    /** 在内容区（已扣除图例和留白）里绘制图表本身，必要时先进一步收缩内容区 */
    protected abstract void drawChart(Canvas canvas);

    /**
     * The real Chart also skips markers whose position lies outside the view port's content bounds
     * and honours the marker-enabled flag; this stub skips only entries that are not found or have
     * a NaN draw x.
     */
    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            if (e == null || Float.isNaN(h.getDrawX())) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
        }
    }

    /** 值文字：数据集没有格式化器时保留一位小数 */
    protected String formatValue(IDataSet<? extends Entry> set, float value, Entry e, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        if (formatter == null) {
            formatter = new DefaultValueFormatter(1);
        }
        String text = formatter.getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
        return text == null ? "" : text;
    }

    // ---------------- 图例 ----------------

    protected static class LegendItem {
        final String label;
        final int color;

        LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /** 每个数据集一项；子类（饼图）可改为每个扇区一项 */
    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            items.add(new LegendItem(set.getLabel(), set.getColor()));
        }
        return items;
    }

    private float legendFormSize() {
        return mLegend.getForm() == Legend.LegendForm.NONE ? 0f : dp(mLegend.getFormSize());
    }

    private float legendItemWidth(LegendItem item) {
        float form = legendFormSize();
        float text = item.label == null ? 0f : mTextPaint.measureText(item.label);
        // The 4dp form-to-text space and the 8dp gap between items in legendRows and drawLegend
        // are fixed here, whereas the real Legend takes these from its own spacing settings.
        return (form > 0 ? form + dp(4) : 0) + text;
    }

    private float legendLineHeight() {
        return Math.max(legendFormSize(), mTextPaint.getFontSpacing());
    }

    /** 按横向图例可用宽度分行 */
    private List<List<LegendItem>> legendRows(List<LegendItem> items, float maxWidth) {
        List<List<LegendItem>> rows = new ArrayList<>();
        List<LegendItem> row = new ArrayList<>();
        float width = 0;
        float gap = dp(8);
        for (LegendItem item : items) {
            if (isEmptyLegendItem(item)) {
                continue;
            }
            float w = legendItemWidth(item);
            if (!row.isEmpty() && mLegend.isWordWrapEnabled() && width + gap + w > maxWidth) {
                rows.add(row);
                row = new ArrayList<>();
                width = 0;
            }
            width += (row.isEmpty() ? 0 : gap) + w;
            row.add(item);
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private boolean isEmptyLegendItem(LegendItem item) {
        return (item.label == null || item.label.length() == 0) && legendFormSize() == 0;
    }

    private void measureLegend(List<LegendItem> items, RectF space) {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        float offsetX = dp(mLegend.getXOffset());
        float offsetY = dp(mLegend.getYOffset());
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            float maxWidth = 0;
            for (LegendItem item : items) {
                maxWidth = Math.max(maxWidth, legendItemWidth(item));
            }
            float width = Math.min(maxWidth + offsetX, getWidth() * mLegend.getMaxSizePercent());
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                space.right = width;
            } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                space.left = width;
            }
        } else {
            int rows = legendRows(items, getWidth() - 2 * offsetX).size();
            float height = rows * legendLineHeight() + offsetY;
            if (rows == 0) {
                return;
            }
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                space.top = height;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                space.bottom = height;
            }
        }
    }

    private void drawLegend(Canvas canvas, List<LegendItem> items) {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float offsetX = dp(mLegend.getXOffset());
        float offsetY = dp(mLegend.getYOffset());
        float lineHeight = legendLineHeight();
        float gap = dp(8);
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            float maxWidth = 0;
            List<LegendItem> shown = new ArrayList<>();
            for (LegendItem item : items) {
                if (!isEmptyLegendItem(item)) {
                    shown.add(item);
                    maxWidth = Math.max(maxWidth, legendItemWidth(item));
                }
            }
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case RIGHT:
                    x = getWidth() - getPaddingRight() - offsetX - maxWidth;
                    break;
                case CENTER:
                    x = (getWidth() - maxWidth) / 2f;
                    break;
                default:
                    x = getPaddingLeft() + offsetX;
                    break;
            }
            float total = shown.size() * lineHeight;
            float y;
            switch (mLegend.getVerticalAlignment()) {
                case TOP:
                    y = getPaddingTop() + offsetY;
                    break;
                case BOTTOM:
                    y = getHeight() - getPaddingBottom() - offsetY - total;
                    break;
                default:
                    y = (getHeight() - total) / 2f;
                    break;
            }
            for (LegendItem item : shown) {
                drawLegendItem(canvas, item, x, y, lineHeight);
                y += lineHeight;
            }
            return;
        }
        List<List<LegendItem>> rows = legendRows(items, getWidth() - 2 * offsetX);
        float total = rows.size() * lineHeight;
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + offsetY;
                break;
            case CENTER:
                y = (getHeight() - total) / 2f;
                break;
            default:
                y = getHeight() - getPaddingBottom() - offsetY - total;
                break;
        }
        for (List<LegendItem> row : rows) {
            float rowWidth = 0;
            for (LegendItem item : row) {
                rowWidth += legendItemWidth(item);
            }
            rowWidth += gap * (row.size() - 1);
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case RIGHT:
                    x = getWidth() - getPaddingRight() - offsetX - rowWidth;
                    break;
                case CENTER:
                    x = (getWidth() - rowWidth) / 2f;
                    break;
                default:
                    x = getPaddingLeft() + offsetX;
                    break;
            }
            List<LegendItem> ordered = new ArrayList<>(row);
            if (mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT) {
                java.util.Collections.reverse(ordered);
            }
            for (LegendItem item : ordered) {
                drawLegendItem(canvas, item, x, y, lineHeight);
                x += legendItemWidth(item) + gap;
            }
            y += lineHeight;
        }
    }

    private void drawLegendItem(Canvas canvas, LegendItem item, float x, float y, float lineHeight) {
        float form = legendFormSize();
        float centerY = y + lineHeight / 2f;
        if (form > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(item.color);
            switch (mLegend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(x + form / 2f, centerY, form / 2f, mPaint);
                    break;
                case LINE:
                    mPaint.setStrokeWidth(dp(3));
                    canvas.drawLine(x, centerY, x + form, centerY, mPaint);
                    break;
                case EMPTY:
                    break;
                default:
                    canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
                    break;
            }
            x += form + dp(4);
        }
        if (item.label != null) {
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(item.label, x, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        }
    }
}
