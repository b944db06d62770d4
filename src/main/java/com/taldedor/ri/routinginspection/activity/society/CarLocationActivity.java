/*
 * Shows a Baidu map centred on one fixed point with a marker on it, under a titled bar. initData
 * fetches the map handle, and setLocation moves the camera and then adds the overlay. The
 * lifecycle overrides forward pause, resume and destroy to the MapView.
 */
package com.taldedor.ri.routinginspection.activity.society;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

public class CarLocationActivity extends BaseActivity {

  private CarLocationActivity activity;

  @BindView(R.id.bmapView)
  MapView mMapView;

  BaiduMap mBaiduMap;

  @Override
  protected void initView() {
    activity = this;
    initTitleBar("定位");
  }

  @Override
  protected void initData() {
    mBaiduMap = mMapView.getMap();
    // Needs mMapView already bound, since getMap() is called on it. The arguments are a fixed
    // latitude and longitude pair, not a device position.
    setLocation(38.048485050519666,114.48519697081521);
  }

  private void setLocation(double latitude, double longitude) {
    //定义Maker坐标点
    LatLng point = new LatLng(latitude, longitude);
    //构建Marker图标
    BitmapDescriptor bitmap = BitmapDescriptorFactory
        .fromResource(R.drawable.location);
    //构建MarkerOption，用于在地图上添加Marker
    MarkerOptions option = new MarkerOptions()
        .position(point)
        .icon(bitmap);
    //在地图上添加Marker，并显示
    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(17.0F).build());
    // Zoom 17 with the point as target centres the camera on the spot where the marker is then
    // added.
    mBaiduMap.setMapStatus(update);
    mBaiduMap.addOverlay(option);
  }

  @Override
  public void onPause() {
    // The map view is paused before the activity's own onPause runs. The two overrides below
    // resume and destroy it in the same order.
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

  @Override
  protected int getLayoutId() {
    return R.layout.activity_car_location;
  }
}
