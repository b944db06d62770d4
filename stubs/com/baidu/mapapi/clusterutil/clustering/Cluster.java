// Stand-in for the Baidu map SDK's marker clustering helper (not served by any reachable registry):
// a group of items shown as one marker.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    /** 聚合点的位置（各项的平均位置） */
    LatLng getPosition();

    Collection<T> getItems();
}
