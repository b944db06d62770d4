/*
 * Binds the unit list screen's RecyclerView, name label and no-data views into a
 * UnitTypeListActivity, using the activity's decor view as the root unless another root is given.
 * unbind nulls those fields and drops the activity reference, and it can be called only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class UnitTypeListActivity_ViewBinding implements Unbinder {
  private UnitTypeListActivity target;

  @UiThread
  public UnitTypeListActivity_ViewBinding(UnitTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitTypeListActivity_ViewBinding(UnitTypeListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The no-data layout is bound as a plain View with no type check, because the activity only
    // changes its visibility.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitTypeListActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_name = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
