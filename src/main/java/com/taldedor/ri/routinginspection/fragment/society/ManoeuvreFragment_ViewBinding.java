/*
 * Connects ManoeuvreFragment's list, empty-state view and its text to views looked up by id in a
 * root view, and later clears them. Required-view lookups throw if an id is missing, and unbind
 * drops the fragment reference and nulls the three fields.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class ManoeuvreFragment_ViewBinding implements Unbinder {
  private ManoeuvreFragment target;

  public ManoeuvreFragment_ViewBinding(ManoeuvreFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ManoeuvreFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.layout_no_data = null;
    target.tv_no_data = null;
  }
}
