/*
 * Finds the three views FireBuildEquipmentTypeActivity uses by id under a root view and writes
 * them into its fields. unbind nulls those fields and may run only once per binding.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class FireBuildEquipmentTypeActivity_ViewBinding implements Unbinder {
  private FireBuildEquipmentTypeActivity target;

  public FireBuildEquipmentTypeActivity_ViewBinding(FireBuildEquipmentTypeActivity target) {
    // Without an explicit root, the lookup covers the activity window's entire decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FireBuildEquipmentTypeActivity_ViewBinding(FireBuildEquipmentTypeActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws if the id is absent, so a layout missing any of these
    // views fails at bind time.
    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FireBuildEquipmentTypeActivity target = this.target;
    // Target is cleared on the first call, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_polling_site = null;
    target.noDataView = null;
    target.sv_data = null;
  }
}
