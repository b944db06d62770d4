/*
 * Binds BuildEquipmenAgentidtActivity's expandable list, no-data view and scroll view by id under
 * the source view. Binding fails at once if an id is absent or has the wrong type. unbind clears
 * the three fields and the held target, and it throws if it is called a second time.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class BuildEquipmenAgentidtActivity_ViewBinding implements Unbinder {
  private BuildEquipmenAgentidtActivity target;

  public BuildEquipmenAgentidtActivity_ViewBinding(BuildEquipmenAgentidtActivity target) {
    // This form searches the decor view, so the activity's content view must be set before it
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BuildEquipmenAgentidtActivity_ViewBinding(BuildEquipmenAgentidtActivity target,
      View source) {
    this.target = target;

    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BuildEquipmenAgentidtActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_polling_site = null;
    target.noDataView = null;
    target.sv_data = null;
  }
}
