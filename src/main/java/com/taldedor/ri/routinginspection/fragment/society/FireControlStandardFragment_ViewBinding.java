/*
 * ButterKnife Unbinder that attaches the pull-to-refresh list to
 * FireControlStandardFragment.lvStandard and detaches it on unbind.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class FireControlStandardFragment_ViewBinding implements Unbinder {
  private FireControlStandardFragment target;

  public FireControlStandardFragment_ViewBinding(FireControlStandardFragment target, View source) {
    this.target = target;

    // Throws if lv_standard is absent from source or is not a PullToRefreshListView.
    target.lvStandard = Utils.findRequiredViewAsType(source, R.id.lv_standard, "field 'lvStandard'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    FireControlStandardFragment target = this.target;
    // Rejects a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvStandard = null;
  }
}
