/*
 * Butter Knife binding for SyetemActivity. The constructor finds the list, the empty-state
 * container and its text view by id in the given view, using the window's decor view by default,
 * and fails if any of them is missing. unbind clears those fields and the stored target.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SyetemActivity_ViewBinding implements Unbinder {
  private SyetemActivity target;

  @UiThread
  public SyetemActivity_ViewBinding(SyetemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyetemActivity_ViewBinding(SyetemActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    SyetemActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
