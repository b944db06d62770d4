// Stand-in for the Baidu map SDK's overlay (the SDK is not served by any reachable registry).
package com.baidu.mapapi.map;

public abstract class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    /** 从地图上移除 */
    public void remove() {
        map.removeOverlay(this);
    }
}
