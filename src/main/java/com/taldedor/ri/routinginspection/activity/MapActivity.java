/*
 * Shows location points from a bundled JSON asset as clustered markers on a Baidu map, and lists
 * the points behind a tapped marker in a bottom dialog. initView gets the map, asks for coarse
 * location on Android 6.0 and above, and wires a ClusterManager with cluster and item click
 * handlers. initData then loads the points, hands them to the manager and moves the camera, so it
 * needs mClusterManager from initView. The data list is shared: initData fills it from the asset,
 * and each click handler clears and refills it with the tapped points before showBottomDialog
 * lists them.
 */
package com.taldedor.ri.routinginspection.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.LocationInfoAdapter2;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LocationBean;
import com.calrira.util.DensityUtils;
import com.calrira.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页面
 */

public class MapActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback {

    @BindView(R.id.bmapView)
    MapView mMapView;

    BaiduMap mBaiduMap;

    private PopupWindow infoDialog;

    MapStatus ms;

    /**
     * Identifies the location permission request made in initView.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    // 需要授权的权限
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    private ClusterManager<MyItem> mClusterManager;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        initTitleBar("地图");

        /**6.0以上申请权限*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks only when the permission is not yet granted; below API 23 the whole block is
            // skipped.
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            }
        }

        //百度地图API对地图需要初始化成的对象,对外提供操作百度地图相关事宜，比如切换地图样式，设置缩放级别，设置Marker,绘制polyline等
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setOnMapLoadedCallback(this);

        // Registering the manager as both the status-change and the marker-click listener lets it
        // react to map moves and pass marker taps to the cluster or item handlers set below.
        mClusterManager = new ClusterManager<MyItem>(this,mBaiduMap);

        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);

        mBaiduMap.setOnMarkerClickListener(mClusterManager);


        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                // Replaces the shared list with every point in the tapped cluster; each MyItem
                // keeps its own bean reference, so clearing the list here leaves the clusters
                // intact.
                data.clear();
                for (MyItem m:cluster.getItems()){
                    data.add(m.data);
                }
                //控制动画打开弹出层
                showBottomDialog();
                // Zooms one level in, centred on the cluster: at zoom 12 the map animates to 13
                // around the cluster's position.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mBaiduMap.getMapStatus().zoom+1).target(cluster.getPosition()).build()));
                return false;
            }
        });

        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                // A single marker shows a one-row list holding only that point.
                data.clear();
                data.add(item.data);
                showBottomDialog();
                return false;
            }
        });

    }

    @Override
    protected void initData() {


        // Parses the asset map.json into LocationBean objects, replacing whatever the shared list
        // held.
        String json = GsonUtils.getJsonFromAssets("map.json", this);
        data = GsonUtils.fromJsonList(json, LocationBean.class);

        List<MyItem> items = new ArrayList<>();
        for (int i= 0;i<data.size();i++){
            LatLng latLng = new LatLng(data.get(i).lat,data.get(i).lng);
            items.add(new MyItem(latLng,data.get(i)));
        }
        // Clearing first keeps a repeat call from adding the same points twice; one item is then
        // added per bean before clustering runs.
        mClusterManager.clearItems();
        mClusterManager.addItems(items);
        mClusterManager.cluster();
        // The fitted bounds are set instantly and then overridden by the animation below, so the
        // view ends centred on the first point at zoom level 13.
        zoomToSpan();

        //设置比例尺，地图以第一个为中心点
        LatLng point1 = new LatLng(data.get(0).lat,data.get(0).lng);
        MapStatus mMapStatus = new MapStatus.Builder().target(point1).zoom(13).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

    }

    /**
     * Cluster item pairing a map position with its LocationBean; the one-argument constructor
     * leaves the bean null.
     */
    public class MyItem implements ClusterItem{
        private final LatLng mPosition;
        private LocationBean data;

        public MyItem(LatLng latLng) {
            mPosition = latLng;
        }

        public MyItem(LatLng latLng,LocationBean location) {
            mPosition = latLng;
            this.data = location;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Every item uses the same drawable icon, and a new descriptor is built on each call.
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_map);
        }
    }


    /**
     * Fits the camera to the positions of the Marker overlays currently in the cluster marker
     * collection, and does nothing when the map is unset or the collection is empty.
     */
    public void zoomToSpan(){
        if (mBaiduMap == null){
            return;
        }

        if (mClusterManager.getClusterMarkerCollection().getMarkers().size()>0){
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay marker:mClusterManager.getClusterMarkerCollection().getMarkers()
                 ) {
                if (marker instanceof Marker){
                    builder.include(((Marker)marker).getPosition());
                }
            }
            //要移动的点
            LatLngBounds bounds = builder.build();
            //进行移动
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }



    List<LocationBean> data = new ArrayList<>();
    ListView listView;
    LocationInfoAdapter2 locationInfoAdapter2;
    AlertDialog dialog;
    /**
     * Opens a bottom-aligned dialog with a slide-in animation, listing the shared data, unless a
     * dialog is already showing. Its height is 90 dp per row converted to pixels, so three points
     * give 270 dp. The adapter is built on the shared list itself.
     */
    private void showBottomDialog() {
        if (this.infoDialog != null && this.infoDialog.isShowing()) {
            return;
        }

        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }

        this.infoDialog = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.infoDialog.setOutsideTouchable(true);

        this.dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_car_location_info_list, null);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top);
        view.setAnimation(animation);
        Window window = this.dialog.getWindow();
        window.getAttributes();
        // The dialog is shown before its window content and size are set, so the custom view and
        // layout replace the default AlertDialog content.
        this.dialog.show();
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, data.size()*90));
        if (data != null) {
            listView = (ListView) view.findViewById(R.id.listview);

            locationInfoAdapter2 = new LocationInfoAdapter2(this,data,R.layout.dialog_car_location_info2);
            listView.setAdapter(locationInfoAdapter2);

        }

    }




    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onPause() {
        // The MapView receives each lifecycle step of the activity before the superclass handles
        // it.
        mMapView.onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
