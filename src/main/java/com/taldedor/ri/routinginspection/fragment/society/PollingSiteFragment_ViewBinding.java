/*
 * Binds the fragment's lv_build field to the view with id lv_build under the given root, and fails
 * if that view is missing or of another type. unbind clears the field and then the target, so a
 * second unbind throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.ListViewForScrollView;

public class PollingSiteFragment_ViewBinding implements Unbinder {
  private PollingSiteFragment target;

  public PollingSiteFragment_ViewBinding(PollingSiteFragment target, View source) {
    this.target = target;

    target.lv_build = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lv_build'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    PollingSiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_build = null;
  }
}
