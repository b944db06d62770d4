/*
 * Binds ChedkedActivity's list view and no-data view to layout views by id, and nulls them on
 * unbind. The text label inside the no-data view is not bound here; the activity looks it up
 * itself.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class ChedkedActivity_ViewBinding implements Unbinder {
  private ChedkedActivity target;

  public ChedkedActivity_ViewBinding(ChedkedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChedkedActivity_ViewBinding(ChedkedActivity target, View source) {
    this.target = target;

    target.lv_chedked = Utils.findRequiredViewAsType(source, R.id.lv_chedked, "field 'lv_chedked'", ListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    ChedkedActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_chedked = null;
    target.noDataView = null;
  }
}
