/*
 * Puts the single list view of a DeviceHelperActivity, found by id, into its listview field and
 * sets it back to null on unbind. The one-argument constructor searches from the window's decor
 * view. A missing view or one of the wrong type throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DeviceHelperActivity_ViewBinding implements Unbinder {
  private DeviceHelperActivity target;

  @UiThread
  public DeviceHelperActivity_ViewBinding(DeviceHelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHelperActivity_ViewBinding(DeviceHelperActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
