/*
 * Butter Knife binding that copies the pull-to-refresh list and the no-data view from the inflated
 * layout into the fragment's fields, and nulls them again on unbind.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class SupervisionNoInspectFragment_ViewBinding implements Unbinder {
  private SupervisionNoInspectFragment target;

  public SupervisionNoInspectFragment_ViewBinding(SupervisionNoInspectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    SupervisionNoInspectFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.noDataView = null;
  }
}
