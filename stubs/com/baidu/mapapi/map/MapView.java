// Stand-in for the Baidu map SDK's map view (the SDK is not served by any reachable registry, and no
// map tiles can be had). It draws a plain background with the markers at their projected places,
// and a tap near a marker goes to the map's marker click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private boolean paused;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 第一次有尺寸即视为地图加载完成
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            map.notifyLoaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xE6));
        if (destroyed || paused) {
            return;
        }
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (Overlay overlay : map.getOverlays()) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            float x = map.screenX(marker.getPosition());
            float y = map.screenY(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                // 图标底边中点对准坐标
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.rgb(0x30, 0x7A, 0xF0));
                canvas.drawCircle(x, y, radius, paint);
            }
        }
    }

    /**
     * This stub handles no drag or pinch gestures, so the camera moves only through setMapStatus.
     * Only a tap within about 24dp of a marker is acted on. The SDK's map view pans and zooms on
     * touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || destroyed) {
            return super.onTouchEvent(event);
        }
        float touchSlop = 24 * getResources().getDisplayMetrics().density;
        Marker nearest = null;
        double best = touchSlop * touchSlop;
        for (Overlay overlay : map.getOverlays()) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            double dx = map.screenX(marker.getPosition()) - event.getX();
            double dy = map.screenY(marker.getPosition()) - event.getY();
            double d = dx * dx + dy * dy;
            if (d <= best) {
                best = d;
                nearest = marker;
            }
        }
        if (nearest != null) {
            map.notifyMarkerClick(nearest);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
