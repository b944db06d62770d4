/*
 * Maps progress 0..maxProgress linearly from trackBottom to trackTop. The track ends are inset by
 * the padding plus half the thumb height, so the thumb fits at both ends. Every touch action
 * converts y through updateProgress and then reports to the listener: ACTION_DOWN to onStart,
 * ACTION_MOVE to onProgress, ACTION_UP and ACTION_CANCEL to onStop. progress changes only through
 * touch. The setters take color and drawable resource ids and redraw.
 */
package com.taldedor.ri.routinginspection.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 竖直拖动条：底部为0、顶部为最大值(100)。竖直的细轨道上，滑块以下为已选颜色、以上为未选颜色；
 * 拖动过程通过SlideChangeListener回调开始、进度变化、结束
 */
public class VerticalSeekBar extends View {

    public interface SlideChangeListener {
        void onStart(VerticalSeekBar slideView, int progress);

        void onProgress(VerticalSeekBar slideView, int progress);

        void onStop(VerticalSeekBar slideView, int progress);
    }

    /**
     * Nothing here changes maxProgress, so the range stays 0..100.
     */
    private int maxProgress = 100;
    private int progress = 0;

    private int selectColor = Color.BLUE;
    private int unSelectColor = Color.LTGRAY;
    /**
     * The track stroke width in px. The round cap extends each line end by half this width.
     */
    private int mInnerProgressWidth = 6;
    private Drawable thumb;
    /**
     * The thumb size in px. It also sets how far the track is inset.
     */
    private int thumbWidth = 40;
    private int thumbHeight = 40;

    private SlideChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 已选部分颜色（颜色资源id）
     */
    public void setSelectColor(int colorRes) {
        this.selectColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /**
     * 未选部分颜色（颜色资源id）
     */
    public void setUnSelectColor(int colorRes) {
        this.unSelectColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /**
     * 轨道宽度（px）
     */
    public void setmInnerProgressWidth(int width) {
        this.mInnerProgressWidth = width;
        invalidate();
    }

    /**
     * 滑块图片（图片资源id）
     */
    public void setThumb(int drawableRes) {
        this.thumb = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    public void setThumbSizePx(int width, int height) {
        this.thumbWidth = width;
        this.thumbHeight = height;
        invalidate();
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    private float trackTop() {
        // With paddingTop 0 and thumbHeight 40, the track starts at y = 20.
        return getPaddingTop() + thumbHeight / 2f;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbHeight / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float top = trackTop();
        float bottom = trackBottom();
        // If the view is too short to fit the thumb, nothing is drawn.
        if (bottom <= top) {
            return;
        }
        // With top 20, bottom 220 and progress 25: thumbY = 220 - 200 * 25 / 100 = 170.
        float thumbY = bottom - (bottom - top) * progress / maxProgress;
        paint.setStrokeWidth(mInnerProgressWidth);
        paint.setColor(unSelectColor);
        canvas.drawLine(cx, top, cx, thumbY, paint);
        paint.setColor(selectColor);
        canvas.drawLine(cx, thumbY, cx, bottom, paint);
        if (thumb != null) {
            int left = (int) (cx - thumbWidth / 2f);
            int thumbTop = (int) (thumbY - thumbHeight / 2f);
            thumb.setBounds(left, thumbTop, left + thumbWidth, thumbTop + thumbHeight);
            thumb.draw(canvas);
        } else {
            // With no thumb drawable, a filled circle is drawn in selectColor, since the paint
            // still holds that color and the default fill style. Its diameter is the smaller thumb
            // side.
            canvas.drawCircle(cx, thumbY, Math.min(thumbWidth, thumbHeight) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, no events are consumed and no callbacks fire.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                updateProgress(event.getY());
                if (listener != null) {
                    listener.onStart(this, progress);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgress(event.getY());
                if (listener != null) {
                    listener.onProgress(this, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position also updates progress, so onStop reports the final value.
                updateProgress(event.getY());
                if (listener != null) {
                    listener.onStop(this, progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateProgress(float y) {
        float top = trackTop();
        float bottom = trackBottom();
        if (bottom <= top) {
            return;
        }
        // Clamps y into the track and inverts it. With top 20 and bottom 220, y = 70 gives (220 -
        // 70) / 200 = 0.75, so progress 75. A y above the top gives 100, and one below the bottom
        // gives 0.
        float ratio = (bottom - Math.max(top, Math.min(bottom, y))) / (bottom - top);
        // Rounds to the nearest whole step.
        progress = Math.round(ratio * maxProgress);
        invalidate();
    }
}
