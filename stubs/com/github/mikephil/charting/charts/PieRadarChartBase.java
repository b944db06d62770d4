// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. Base of the round charts (pie, radar): a start angle and the angle of
// a touch point around the centre.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    /** 起始角度（度），0 为 3 点钟方向，顺时针增加 */
    private float mRotationAngle;

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle, float defaultRotation) {
        super(context, attrs, defStyle);
        this.mRotationAngle = defaultRotation;
    }

    public void setRotationAngle(float angle) {
        this.mRotationAngle = normalize(angle);
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    protected static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    /** (x, y) 相对 (cx, cy) 的角度，0 为 3 点钟方向，顺时针 0-360 */
    protected static float angleOf(float cx, float cy, float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - cy, x - cx)));
    }
}
