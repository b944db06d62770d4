// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. The chart's drawing area: the content rectangle inside the offsets
// and the horizontal zoom/scroll state (scale and where the visible part starts, as a fraction of
// the whole X range). Value formatters receive it.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    /** 可见部分起点占整个 X 范围的比例，0 - (1 - 1/scaleX) */
    private float mViewStart = 0f;
    private float mMaxScaleX = 20f;

    public void setChartDimens(float width, float height) {
        this.mChartWidth = width;
        this.mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getViewStart() {
        return mViewStart;
    }

    /**
     * 以内容区横向比例 pivot（0 左边，1 右边）处为中心把横向缩放乘以 scaleX；
     * 缩放保持在 1 到最大值之间，结果小于 1（包括负数）时回到 1。
     */
    public void zoom(float scaleX, float scaleY, float pivot) {
        float p = Math.max(0f, Math.min(1f, pivot));
        float newScale = mScaleX * scaleX;
        if (!(newScale >= 1f)) {
            newScale = 1f;
        }
        newScale = Math.min(newScale, mMaxScaleX);
        float valueAtPivot = mViewStart + p / mScaleX;
        mScaleX = newScale;
        float newScaleY = mScaleY * scaleY;
        mScaleY = newScaleY >= 1f ? Math.min(newScaleY, mMaxScaleX) : 1f;
        setViewStart(valueAtPivot - p / mScaleX);
    }

    /** 设置可见部分起点（整个 X 范围的比例），超出可滚动范围时取边界 */
    public void setViewStart(float fraction) {
        float maxStart = 1f - 1f / mScaleX;
        mViewStart = Math.max(0f, Math.min(maxStart, fraction));
    }
}
