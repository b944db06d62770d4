// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. The slices of a pie; entry i is slice i. Keeps slice spacing, the
// selection shift and where/how values are drawn (inside, or outside with a two-part line).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float mSliceSpace = 0f;
    private float mSelectionShift = 18f;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private int mValueLineColor = Color.BLACK;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label, true);
    }

    /** 扇区间隔（dp） */
    public void setSliceSpace(float spaceDp) {
        // Keeps the clamped value in dp, while the library converts it to pixels before storing
        // it.
        this.mSliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** 选中扇区向外移出的距离（dp） */
    public void setSelectionShift(float shiftDp) {
        // Stored in dp as given, while the library converts the shift to pixels.
        this.mSelectionShift = shiftDp;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public void setYValuePosition(ValuePosition position) {
        this.mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    /** 引线起点在半径上的百分比位置 */
    public void setValueLinePart1OffsetPercentage(float percentage) {
        this.mValueLinePart1OffsetPercentage = percentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    /** 引线第一段长度（占半径的比例） */
    public void setValueLinePart1Length(float length) {
        this.mValueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    /** 引线第二段（水平段）长度（占半径的比例） */
    public void setValueLinePart2Length(float length) {
        this.mValueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    public void setValueLineColor(int color) {
        this.mValueLineColor = color;
    }

    public int getValueLineColor() {
        return mValueLineColor;
    }
}
