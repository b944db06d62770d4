// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. Where and how the chart's legend (one coloured form and label per
// series, or per slice of a pie) is laid out.
package com.github.mikephil.charting.components;

/**
 * In this stub the legend only stores the layout settings the app sets; it builds no legend
 * entries from the chart data and measures nothing, unlike MPAndroidChart's Legend, which also
 * computes entries, labels and the space the legend needs.
 */
public class Legend extends ComponentBase {

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    private LegendForm mForm = LegendForm.SQUARE;
    private boolean mDrawInside = false;
    private float mFormSize = 8f;
    private boolean mWordWrapEnabled = false;
    private float mMaxSizePercent = 0.95f;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        this.mHorizontalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        this.mVerticalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setOrientation(LegendOrientation value) {
        this.mOrientation = value;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setDirection(LegendDirection value) {
        this.mDirection = value;
    }

    public LegendDirection getDirection() {
        return mDirection;
    }

    public void setForm(LegendForm form) {
        this.mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    /** 为 true 时图例画在图表内容区里，不另占空间 */
    public void setDrawInside(boolean value) {
        this.mDrawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    /** 色块大小（dp），0 表示只显示文字 */
    public void setFormSize(float size) {
        this.mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    /** 横向图例一行放不下时换行 */
    public void setWordWrapEnabled(boolean enabled) {
        this.mWordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }

    /** 图例最多占图表宽/高的比例 */
    public void setMaxSizePercent(float maxSize) {
        this.mMaxSizePercent = maxSize;
    }

    public float getMaxSizePercent() {
        return mMaxSizePercent;
    }
}
