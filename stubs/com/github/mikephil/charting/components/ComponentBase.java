// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. What every chart part has: on/off, offsets, text size (dp) and colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean mEnabled = true;
    private float mXOffset = 5f;
    private float mYOffset = 5f;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** 水平偏移（dp） */
    public void setXOffset(float xOffset) {
        this.mXOffset = xOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    /** 垂直偏移（dp） */
    public void setYOffset(float yOffset) {
        this.mYOffset = yOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    /** 文字大小（dp），限制在 6-24 */
    public void setTextSize(float size) {
        this.mTextSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
