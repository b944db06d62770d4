// Stand-in for the Baidu map SDK's marker clustering helper (not served by any reachable registry).
// Items closer than about CELL_PX screen pixels (a grid at the current zoom) share one marker; the
// grouping is redone when the zoom changes. Marker taps go to the cluster / item click listeners.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem>
        implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /** 聚合网格的边长（像素） */
    private static final double CELL_PX = 100;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** 地图上由本管理器画出的聚合标记 */
    public static class MarkerCollection {
        private final List<Marker> markers = new ArrayList<>();

        public Collection<Marker> getMarkers() {
            return Collections.unmodifiableList(markers);
        }
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return Collections.unmodifiableList(items);
        }
    }

    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final MarkerCollection clusterMarkers = new MarkerCollection();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private float clusteredZoom = Float.NaN;

    /**
     * The context is ignored in this stub. The library's clustering helper uses it to build its
     * cluster renderer.
     */
    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        this.clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public MarkerCollection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    /** 按当前缩放级别重新聚合并重画标记 */
    public void cluster() {
        for (Marker marker : clusterMarkers.markers) {
            marker.remove();
        }
        clusterMarkers.markers.clear();
        clusterOfMarker.clear();

        MapStatus status = map.getMapStatus();
        clusteredZoom = status.zoom;
        double cellDegrees = CELL_PX / (256.0 * Math.pow(2, status.zoom) / 360.0);
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            long cx = (long) Math.floor(item.getPosition().longitude / cellDegrees);
            long cy = (long) Math.floor(item.getPosition().latitude / cellDegrees);
            String key = cx + ":" + cy;
            StaticCluster<T> cluster = cells.get(key);
            if (cluster == null) {
                cluster = new StaticCluster<>();
                cells.put(key, cluster);
            }
            cluster.items.add(item);
        }
        for (StaticCluster<T> cluster : cells.values()) {
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            // In this stub, a group of two or more items gets a marker with no icon, which MapView
            // draws as a plain dot. The library's renderer gives such a group an icon showing its
            // item count.
            if (cluster.items.size() == 1) {
                // 单个点用它自己的图标；多个点的聚合画成圆点
                options.icon(cluster.items.get(0).getBitmapDescriptor());
            }
            Marker marker = (Marker) map.addOverlay(options);
            clusterMarkers.markers.add(marker);
            clusterOfMarker.put(marker, cluster);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom && !items.isEmpty()) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = clusterOfMarker.get(marker);
        if (cluster == null) {
            return false;
        }
        if (cluster.getItems().size() == 1) {
            return itemClickListener != null
                    && itemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }
}
