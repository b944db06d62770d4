/*
 * Connects AssociatedEquipmentActivity's grid field to the view with ID gv_associated_equipment,
 * searching the window's decor view when no source view is given, and clears that field again on
 * unbind.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AssociatedEquipmentActivity_ViewBinding implements Unbinder {
  private AssociatedEquipmentActivity target;

  public AssociatedEquipmentActivity_ViewBinding(AssociatedEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociatedEquipmentActivity_ViewBinding(AssociatedEquipmentActivity target, View source) {
    this.target = target;

    target.gv_associated_equipment = Utils.findRequiredViewAsType(source, R.id.gv_associated_equipment, "field 'gv_associated_equipment'", GridView.class);
  }

  @Override
  public void unbind() {
    AssociatedEquipmentActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_associated_equipment = null;
  }
}
