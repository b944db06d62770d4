/*
 * Full-screen splash overlay that fades the app icon and label in over a set time and then calls
 * the finish callback. Builder collects the duration and callback, and create builds the view.
 * show adds it on top of the Activity's decor view and starts a ValueAnimator, which drives
 * fraction from 0 to 1 and redraws on each frame. The overlay is not removed afterwards, so it
 * stays visible until the Activity goes away.
 */
package com.taldedor.ri.routinginspection.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.View;

/**
 * 启动动画：盖在页面最上层，应用图标和应用名在设定的时长内渐显，播完回调OnFinishCallback。
 * 播完后仍留在页面上（页面随后跳转关闭），所以可继续用它postDelayed
 */
public class OpeningStartAnimation extends View {

    /**
     * Default fade time in milliseconds, used when setAnimationInterval is not called.
     */
    private static final long DEFAULT_INTERVAL = 1500;

    private final Drawable appIcon;
    private final CharSequence appName;
    private final long animationInterval;
    /**
     * May be null; it is called at most once, on the first animation end.
     */
    private final Builder.OnFinishCallback finishCallback;

    //动画进度0~1
    private float fraction;
    /**
     * Set on the first animation end; it blocks a second callback if show is called again.
     */
    private boolean finished;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OpeningStartAnimation(Context context, long animationInterval, Builder.OnFinishCallback finishCallback) {
        super(context);
        this.animationInterval = animationInterval;
        this.finishCallback = finishCallback;
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        // mutate gives this drawable its own state, so setAlpha in onDraw does not fade other
        // drawables loaded from the same icon resource.
        appIcon = icon == null ? null : icon.mutate();
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        setBackgroundColor(Color.WHITE);
        // Clickable so the overlay takes touches instead of letting them reach the views beneath
        // it.
        setClickable(true);
    }

    /**
     * 加到页面最上层并开始播放
     */
    public void show(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The parent check keeps a second show from adding the same view twice, which would throw;
        // a second show still starts a new animation.
        if (getParent() == null) {
            decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationInterval);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (finished) {
                    return;
                }
                finished = true;
                fraction = 1f;
                invalidate();
                if (finishCallback != null) {
                    finishCallback.onFinished();
                }
            }
        });
        // The animator is not kept, so nothing here can cancel it once it has started.
        animator.start();
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Maps progress to an alpha of 0 to 255, so a fraction of 0.5 gives 127.
        int alpha = (int) (255 * fraction);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The icon is a fifth of the shorter side, drawn with its bottom edge at the centre, and
        // the label's baseline sits half an icon below the centre. On 1080×1920 this gives a 216
        // px icon at 432,744 and a baseline at 1068.
        int iconSize = Math.min(getWidth(), getHeight()) / 5;
        if (appIcon != null && iconSize > 0) {
            int left = (int) (cx - iconSize / 2f);
            int top = (int) (cy - iconSize);
            appIcon.setBounds(left, top, left + iconSize, top + iconSize);
            appIcon.setAlpha(alpha);
            appIcon.draw(canvas);
        }
        if (appName != null) {
            // The text size is kept at least 1 px so a very small view still gets a positive size.
            textPaint.setTextSize(Math.max(iconSize / 3f, 1f));
            textPaint.setAlpha(alpha);
            canvas.drawText(appName.toString(), cx, cy + iconSize / 2f, textPaint);
        }
    }

    /**
     * Collects the options and returns an overlay that has not been shown yet; the caller must
     * still call show with an Activity.
     */
    public static class Builder {

        public interface OnFinishCallback {
            void onFinished();
        }

        private final Activity activity;
        private long animationInterval = DEFAULT_INTERVAL;
        private OnFinishCallback finishCallback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 动画时长（毫秒）
         */
        public Builder setAnimationInterval(int animationInterval) {
            // The int argument is widened into the long duration field.
            this.animationInterval = animationInterval;
            return this;
        }

        public Builder setFinishCallback(OnFinishCallback finishCallback) {
            this.finishCallback = finishCallback;
            return this;
        }

        public OpeningStartAnimation create() {
            // The Activity given to the Builder becomes the view's context, and its icon and label
            // are loaded from its application info.
            return new OpeningStartAnimation(activity, animationInterval, finishCallback);
        }
    }
}
