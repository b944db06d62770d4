/*
 * Binds BuildEquipmentTypeActivity's expandable list, no-data view and scroll view to layout views
 * by id, and nulls them again on unbind. The one-argument constructor searches the activity's
 * decor view. The required lookups throw when a view with that id is absent from the layout.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class BuildEquipmentTypeActivity_ViewBinding implements Unbinder {
  private BuildEquipmentTypeActivity target;

  public BuildEquipmentTypeActivity_ViewBinding(BuildEquipmentTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuildEquipmentTypeActivity_ViewBinding(BuildEquipmentTypeActivity target, View source) {
    this.target = target;

    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BuildEquipmentTypeActivity target = this.target;
    // Bindings can be released only once; a second unbind throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_polling_site = null;
    target.noDataView = null;
    target.sv_data = null;
  }
}
