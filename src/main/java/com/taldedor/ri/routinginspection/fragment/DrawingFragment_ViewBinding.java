/*
 * Binds the grid, the no-data text and the no-data container of a DrawingFragment from its layout.
 * unbind nulls the same three fields and throws on a second call, since target is cleared on the
 * first.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DrawingFragment_ViewBinding implements Unbinder {
  private DrawingFragment target;

  public DrawingFragment_ViewBinding(DrawingFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // noDataView is looked up as a plain View, so no cast is done and any view class with that id
    // is accepted.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    DrawingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tv_no_data = null;
    target.noDataView = null;
  }
}
