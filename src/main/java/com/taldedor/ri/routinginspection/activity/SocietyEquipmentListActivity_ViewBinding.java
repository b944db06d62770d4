/*
 * Looks up the activity's list view and no-data view under a root view and clears both fields
 * again in unbind. The one-argument constructor uses the window's decor view as that root, and
 * unbind throws IllegalStateException if it is called a second time.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SocietyEquipmentListActivity_ViewBinding implements Unbinder {
  private SocietyEquipmentListActivity target;

  public SocietyEquipmentListActivity_ViewBinding(SocietyEquipmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocietyEquipmentListActivity_ViewBinding(SocietyEquipmentListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, throws an exception that names the field, so both
    // ids must exist in the layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    SocietyEquipmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the null check
    // above.
    this.target = null;

    target.recyclerview = null;
    target.noDataView = null;
  }
}
