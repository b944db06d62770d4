/*
 * Finds the four text views of a DeviceHelperInfoActivity by id and stores them in its
 * package-visible fields, then nulls them on unbind. The one-argument constructor uses the
 * window's decor view as root. Every lookup is required, so a layout without one of these ids, or
 * with a non-TextView under one, throws when the binding is created.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DeviceHelperInfoActivity_ViewBinding implements Unbinder {
  private DeviceHelperInfoActivity target;

  @UiThread
  public DeviceHelperInfoActivity_ViewBinding(DeviceHelperInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHelperInfoActivity_ViewBinding(DeviceHelperInfoActivity target, View source) {
    this.target = target;

    // The description string is used only in the exception message, which lets a failed lookup
    // name the field it was meant for.
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_blue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'tv_blue'", TextView.class);
    target.tv_yellow = Utils.findRequiredViewAsType(source, R.id.tv_yellow, "field 'tv_yellow'", TextView.class);
    target.tv_method = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tv_method'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHelperInfoActivity target = this.target;
    // The guard makes unbind usable once; after that, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content1 = null;
    target.tv_blue = null;
    target.tv_yellow = null;
    target.tv_method = null;
  }
}
