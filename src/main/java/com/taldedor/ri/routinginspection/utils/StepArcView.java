/*
 * Custom View that draws a 270° progress arc with its gap at the bottom and prints the current
 * count in the middle. setCurrentCount stores the numbers, works out the target angle, and
 * animates currentAngle from 0 to it over one second. Each animation frame calls invalidate, and
 * onDraw sizes a square from the view's shorter side. It then paints a translucent track, the
 * coloured arc up to currentAngle, and the count text.
 */
package com.taldedor.ri.routinginspection.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 圆弧进度：底部留口的270°灰色圆弧上，按 当前数/总数 画出彩色圆弧，中间写当前数。
 * currentColor是颜色资源id，为0时用默认的蓝色
 */
public class StepArcView extends View {

    //圆弧起始角度与扫过的总角度
    private static final float START_ANGLE = 135f;
    /**
     * Android angles run clockwise from three o'clock, so starting at 135° and sweeping 270°
     * leaves the 90° gap centred at the bottom.
     */
    private static final float SWEEP_ANGLE = 270f;
    private static final int DEFAULT_COLOR = Color.parseColor("#3399ff");

    /**
     * Public and read only in onDraw; changing it does not redraw the view until the next
     * invalidate.
     */
    public int currentColor;

    private int maxCount;
    private int currentCount;
    //当前画到的角度（动画中逐步变大）
    private float currentAngle;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private ValueAnimator animator;

    public StepArcView(Context context) {
        this(context, null);
    }

    public StepArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * 设置总数和当前数，圆弧从0动画到对应角度
     */
    public void setCurrentCount(int max, int current) {
        this.maxCount = max;
        this.currentCount = Math.min(current, max);
        // max is checked first to avoid a division by zero. For example, max 10 with current 4
        // gives 270 × 4 / 10 = 108°, and current 15 is clamped to 10, giving the full 270°. A
        // negative current draws no arc, but the text still shows the negative number.
        float target = max <= 0 ? 0 : SWEEP_ANGLE * Math.max(this.currentCount, 0) / max;
        if (animator != null) {
            // Cancels a running animation so two animators cannot write currentAngle at the same
            // time.
            animator.cancel();
        }
        // Each call starts again from 0°, not from the angle currently drawn.
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing uses the largest square that fits and centres it in the view along the
        // longer side.
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The rect is inset by a full stroke width so the stroke and its round caps stay inside
        // the square. For example, a size of 240 gives a stroke of 20 and a 200 px arc box.
        float stroke = size / 12f;
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        rectF.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);

        arcPaint.setStrokeWidth(stroke);
        // The track is always drawn over the whole 270°, under the coloured arc.
        arcPaint.setColor(Color.parseColor("#33ffffff"));
        canvas.drawArc(rectF, START_ANGLE, SWEEP_ANGLE, false, arcPaint);

        // currentColor is a color resource id resolved here on every draw; 0 means no resource and
        // selects the default blue.
        arcPaint.setColor(currentColor == 0 ? DEFAULT_COLOR : ContextCompat.getColor(getContext(), currentColor));
        canvas.drawArc(rectF, START_ANGLE, currentAngle, false, arcPaint);

        textPaint.setTextSize(size / 4f);
        // ascent is negative, so subtracting half of descent plus ascent puts the middle of the
        // text at the arc's centre.
        float baseline = rectF.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(currentCount), rectF.centerX(), baseline, textPaint);
    }
}
