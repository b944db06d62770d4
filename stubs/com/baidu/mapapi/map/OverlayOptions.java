// Stand-in for the Baidu map SDK's overlay description (the SDK is not served by any reachable
// registry).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    /** 生成地图上的覆盖物 */
    abstract Overlay create(BaiduMap map);
}
