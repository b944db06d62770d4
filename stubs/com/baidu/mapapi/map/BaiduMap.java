// Stand-in for the Baidu map SDK's map controller (the SDK is not served by any reachable registry,
// and no map tiles can be had). It keeps the camera state and the overlays that MapView draws, and
// reports camera changes and marker taps to the listeners.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * This stub declares only the finish callback. The SDK's listener also has callbacks for the
     * start of a camera change and for while it is in progress.
     */
    public interface OnMapStatusChangeListener {
        /** 地图状态改变结束 */
        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(12f, new LatLng(0, 0));
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.resolve(status, view.getWidth(), view.getHeight());
        view.invalidate();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** 没有动画：与 setMapStatus 相同，直接到位 */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            view.invalidate();
        }
    }

    List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    void notifyLoaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    boolean notifyMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** 每度经纬度对应的像素（简单等距投影） */
    double pixelsPerDegree() {
        return 256.0 * Math.pow(2, status.zoom) / 360.0;
    }

    float screenX(LatLng p) {
        return (float) (view.getWidth() / 2.0 + (p.longitude - status.target.longitude) * pixelsPerDegree());
    }

    float screenY(LatLng p) {
        return (float) (view.getHeight() / 2.0 - (p.latitude - status.target.latitude) * pixelsPerDegree());
    }
}
