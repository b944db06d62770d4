// Stand-in for the Baidu map SDK's camera state (the SDK is not served by any reachable registry).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final float zoom;
    /** 地图中心点 */
    public final LatLng target;

    MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    public static class Builder {
        private Float zoom;
        private LatLng target;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** 未设置的项在应用到地图时沿用地图当前的值 */
        public MapStatus build() {
            return new MapStatus(zoom == null ? Float.NaN : zoom, target);
        }
    }
}
