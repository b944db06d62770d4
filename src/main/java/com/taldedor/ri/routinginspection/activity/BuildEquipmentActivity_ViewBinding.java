/*
 * Binds BuildEquipmentActivity's expandable list, no-data view and scroll view by id under the
 * source view. Binding fails at once if an id is missing or has the wrong type. unbind nulls those
 * three fields and the held target, and it rejects a second call.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class BuildEquipmentActivity_ViewBinding implements Unbinder {
  private BuildEquipmentActivity target;

  public BuildEquipmentActivity_ViewBinding(BuildEquipmentActivity target) {
    // This form searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BuildEquipmentActivity_ViewBinding(BuildEquipmentActivity target, View source) {
    this.target = target;

    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BuildEquipmentActivity target = this.target;
    // A repeated unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_polling_site = null;
    target.noDataView = null;
    target.sv_data = null;
  }
}
