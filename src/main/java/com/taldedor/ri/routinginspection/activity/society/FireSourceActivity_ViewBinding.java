/*
 * Finds FireSourceActivity's pull-to-refresh list under a root view and assigns it to the
 * activity's field; unbind clears that field and may run only once.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class FireSourceActivity_ViewBinding implements Unbinder {
  private FireSourceActivity target;

  public FireSourceActivity_ViewBinding(FireSourceActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public FireSourceActivity_ViewBinding(FireSourceActivity target, View source) {
    this.target = target;

    target.lvFireSource = Utils.findRequiredViewAsType(source, R.id.lv_fire_source, "field 'lvFireSource'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    FireSourceActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFireSource = null;
  }
}
