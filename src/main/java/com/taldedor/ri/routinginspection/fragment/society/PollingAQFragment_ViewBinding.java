/*
 * Connects PollingAQFragment's expandable list, empty-state view and its text to views looked up
 * by id in a root view, and later clears them. Required-view lookups throw if an id is missing,
 * and unbind drops the fragment reference and nulls the three fields.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class PollingAQFragment_ViewBinding implements Unbinder {
  private PollingAQFragment target;

  public PollingAQFragment_ViewBinding(PollingAQFragment target, View source) {
    this.target = target;

    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    PollingAQFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_polling_site = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
