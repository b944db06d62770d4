// Stand-in for the Baidu map SDK's marker (the SDK is not served by any reachable registry).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        super(map);
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /** 图标；为 null 时地图画一个圆点 */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
