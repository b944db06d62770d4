/*
 * Looks up the three views FireBuildEquipmentActivity needs by id under a root view and stores
 * them in its fields. unbind nulls the fields again and may run only once per binding.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class FireBuildEquipmentActivity_ViewBinding implements Unbinder {
  private FireBuildEquipmentActivity target;

  public FireBuildEquipmentActivity_ViewBinding(FireBuildEquipmentActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FireBuildEquipmentActivity_ViewBinding(FireBuildEquipmentActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws when the id is missing, so a layout without these
    // views fails at bind time, not later.
    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FireBuildEquipmentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_polling_site = null;
    target.noDataView = null;
    target.sv_data = null;
  }
}
