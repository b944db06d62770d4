/*
 * Binds the ListView, no-data container and no-data text of an ElectricCompleteFragment from its
 * layout. unbind nulls the same three fields and throws if called a second time, because the first
 * call clears target.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class ElectricCompleteFragment_ViewBinding implements Unbinder {
  private ElectricCompleteFragment target;

  public ElectricCompleteFragment_ViewBinding(ElectricCompleteFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // noDataView is found as a plain View, with no cast.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectricCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
