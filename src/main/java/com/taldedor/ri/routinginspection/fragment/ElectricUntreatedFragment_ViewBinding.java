/*
 * Butter Knife binding that assigns ElectricUntreatedFragment's list, no-data layout and no-data
 * text view from source by id, throwing if one is absent or mistyped. unbind sets all three back
 * to null.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class ElectricUntreatedFragment_ViewBinding implements Unbinder {
  private ElectricUntreatedFragment target;

  public ElectricUntreatedFragment_ViewBinding(ElectricUntreatedFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectricUntreatedFragment target = this.target;
    // Because target is nulled right after this check, calling unbind twice raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
