// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. Runs the build-up animations: phaseX (how much of the X range is
// shown) and phaseY (how far values have grown) go from 0 to 1, redrawing the chart each frame.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class ChartAnimator {

    private final View mChart;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public ChartAnimator(View chart) {
        this.mChart = chart;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        start(durationMillis, easing, true, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        start(durationMillisX, Easing.EasingOption.Linear, true, false);
        start(durationMillisY, Easing.EasingOption.Linear, false, true);
    }

    private void start(int duration, final Easing.EasingOption easing, final boolean x, final boolean y) {
        if (x) {
            mPhaseX = 0f;
        }
        if (y) {
            mPhaseY = 0f;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = easing.getInterpolation((Float) animation.getAnimatedValue());
                if (x) {
                    mPhaseX = phase;
                }
                if (y) {
                    mPhaseY = phase;
                }
                mChart.postInvalidate();
            }
        });
        animator.start();
    }
}
