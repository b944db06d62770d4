// Stand-in for the Baidu map SDK's camera change (the SDK is not served by any reachable registry).
// Either a status to move to or bounds to fit in the view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /** 根据地图当前状态与视图大小得出新的状态 */
    MapStatus resolve(MapStatus current, int width, int height) {
        if (status != null) {
            float zoom = Float.isNaN(status.zoom) ? current.zoom : status.zoom;
            LatLng target = status.target == null ? current.target : status.target;
            return new MapStatus(clamp(zoom), target);
        }
        LatLng center = bounds.getCenter();
        double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
        double spanLat = bounds.northeast.latitude - bounds.southwest.latitude;
        double span = Math.max(spanLng, spanLat);
        if (span <= 0) {
            return new MapStatus(current.zoom, center);
        }
        int size = Math.min(width, height);
        if (size <= 0) {
            size = 256;
        }
        // 每度像素 = 256 * 2^zoom / 360，令 span 占满视图
        double zoom = Math.log(size * 360.0 / (256.0 * span)) / Math.log(2);
        return new MapStatus(clamp((float) zoom), center);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
