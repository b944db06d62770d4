/*
 * Binds the bmapView view of a CarLocationActivity into its mMapView field and throws if the id is
 * absent or not a MapView. unbind() nulls that field and throws if the binding was already
 * cleared.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.taldedor.ri.routinginspection.R;

public class CarLocationActivity_ViewBinding implements Unbinder {
  private CarLocationActivity target;

  public CarLocationActivity_ViewBinding(CarLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The one-argument constructor passes the window's decor view in as source.
   */
  public CarLocationActivity_ViewBinding(CarLocationActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    CarLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
