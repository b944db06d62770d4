/*
 * Butter Knife binding for ElectricHandlingFragment. The constructor finds the list, the
 * empty-state layout and its text view in source by id and assigns them to the fragment's fields,
 * failing if any is missing or has the wrong type. unbind nulls those fields.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class ElectricHandlingFragment_ViewBinding implements Unbinder {
  private ElectricHandlingFragment target;

  public ElectricHandlingFragment_ViewBinding(ElectricHandlingFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectricHandlingFragment target = this.target;
    // Clearing the target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
