// Stand-in for WaveLoadingView (me.itangqi.waveloadingview), which no reachable registry serves:
// a round gauge filled with a wave up to the progress (0-100) the app sets, with the percentage
// drawn in the middle. The wave is drawn still (no running animation).
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view turns progress into a water level inside the largest circle that fits the padded area.
 * For example, with radius 100 and progress 25, the level is 50 px below the centre. It then draws
 * a 1.5-period sine wave at that level, clipped to the circle, and leaves the wave out at 0.
 * setProgressValue clamps the value to 0-100 and redraws.
 */
public class WaveLoadingView extends View {

    private int progressValue = 50;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.rgb(62, 189, 255));
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.argb(200, 62, 189, 255));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 设置进度（0-100），超出范围的值取边界 */
    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = Math.min(w, h) / 2f - borderPaint.getStrokeWidth();
        // 水位线：进度 0 在圆底，100 在圆顶
        float level = cy + radius - 2 * radius * progressValue / 100f;
        float amplitude = radius * 0.06f;
        wavePath.reset();
        wavePath.moveTo(cx - radius, cy + radius);
        for (float x = cx - radius; x <= cx + radius; x += 2) {
            double angle = (x - (cx - radius)) / (2 * radius) * 2 * Math.PI * 1.5;
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.close();
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        if (progressValue > 0) {
            canvas.drawPath(wavePath, wavePaint);
        }
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
        textPaint.setTextSize(radius * 0.4f);
        canvas.drawText(progressValue + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
