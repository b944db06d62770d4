/*
 * Custom View that draws a ring chart. A full translucent track is drawn first, then coloured
 * segments one after another, clockwise from the top. setAngleAndColorList copies the segments and
 * either animates progress from 0 to 1 over one second or sets it to 1 straight away. onDraw
 * scales every segment by progress, so during the animation all segments grow together. Each item
 * holds a rate string and a color string; bad values fall back to a rate of 0 or gray.
 */
package com.taldedor.ri.routinginspection.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆环图：灰色底环上，按列表依次画出各段，每段为 {占比(0~1的小数文本), 颜色("#33cc33")}，
 * 占比1为整圈。从正上方顺时针画，可选动画
 */
public class EasyRingView extends View {

    /**
     * -90° is twelve o'clock in Android's clockwise angle system.
     */
    private static final float START_ANGLE = -90f;

    private final List<String[]> angleAndColorList = new ArrayList<>();
    //动画进度0~1
    private float progress = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private ValueAnimator animator;

    public EasyRingView(Context context) {
        this(context, null);
    }

    public EasyRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * @param anim 是否以动画方式画出
     * @param list 每项 {占比, 颜色}
     */
    public void setAngleAndColorList(boolean anim, List<String[]> list) {
        angleAndColorList.clear();
        if (list != null) {
            // Copies the item references into the view's own list, so later changes to the
            // caller's list are not seen. The String arrays themselves are shared.
            angleAndColorList.addAll(list);
        }
        if (animator != null) {
            animator.cancel();
        }
        if (anim) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = 1f;
            // The non-animated path still needs a redraw, because no animator will trigger one.
            invalidate();
        }
    }

    public List<String[]> getAngleAndColorList() {
        // Returns the live internal list; changing it affects the next draw, but it does not call
        // invalidate.
        return angleAndColorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The rect is inset by half a stroke so the ring's outer edge touches the square. For
        // example, a size of 200 gives a stroke of 20 and a 180 px box.
        float stroke = size / 10f;
        float left = (getWidth() - size) / 2f + stroke / 2;
        float top = (getHeight() - size) / 2f + stroke / 2;
        rectF.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStrokeWidth(stroke);

        paint.setColor(Color.parseColor("#33ffffff"));
        canvas.drawArc(rectF, 0, 360, false, paint);

        float start = START_ANGLE;
        for (String[] item : angleAndColorList) {
            float rate = parseRate(item);
            // Example: rates 0.25 and 0.5 at progress 0.5 sweep 45° and 90°, covering -90°→-45°
            // and then -45°→45°. Rates are clamped one by one, so a total above 1 draws over
            // earlier segments.
            float sweep = 360f * rate * progress;
            paint.setColor(parseColor(item));
            canvas.drawArc(rectF, start, sweep, false, paint);
            start += sweep;
        }
    }

    private static float parseRate(String[] item) {
        if (item == null || item.length < 1) {
            return 0f;
        }
        try {
            float rate = Float.parseFloat(item[0]);
            // NaN and negative rates count as 0; "1.5" is capped to 1, a full circle.
            if (Float.isNaN(rate) || rate < 0) {
                return 0f;
            }
            return Math.min(rate, 1f);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * A missing color entry, or text that Color.parseColor rejects, draws the segment in gray.
     */
    private static int parseColor(String[] item) {
        if (item == null || item.length < 2) {
            return Color.GRAY;
        }
        try {
            return Color.parseColor(item[1]);
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }
}
