/*
 * Binds the activity's expandable list, no-data view and scroll view to their ids. Each lookup
 * fails if its view is missing, and the list and scroll view also fail on a wrong type. unbind
 * sets all three fields to null and then drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class PollingSiteGroupActivity_ViewBinding implements Unbinder {
  private PollingSiteGroupActivity target;

  public PollingSiteGroupActivity_ViewBinding(PollingSiteGroupActivity target) {
    // The decor view serves as the root, so the lookups search the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PollingSiteGroupActivity_ViewBinding(PollingSiteGroupActivity target, View source) {
    this.target = target;

    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PollingSiteGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_polling_site = null;
    target.noDataView = null;
    target.sv_data = null;
  }
}
