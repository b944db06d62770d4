/*
 * Binds ManageCarActivity's lvCars field to the lv_cars view, using the window's decor view as the
 * search root by default; unbind nulls that field and throws if called a second time.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class ManageCarActivity_ViewBinding implements Unbinder {
  private ManageCarActivity target;

  public ManageCarActivity_ViewBinding(ManageCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageCarActivity_ViewBinding(ManageCarActivity target, View source) {
    this.target = target;

    // The required lookup throws an exception naming lvCars if the view is missing or is not a
    // PullToRefreshListView.
    target.lvCars = Utils.findRequiredViewAsType(source, R.id.lv_cars, "field 'lvCars'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ManageCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCars = null;
  }
}
