/*
 * Finds the gv_polling_site GridView in the given root view and stores it in HelperActivity's
 * field; unbind() clears that field.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  public HelperActivity_ViewBinding(HelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelperActivity_ViewBinding(HelperActivity target, View source) {
    this.target = target;

    target.gv_polling_site = Utils.findRequiredViewAsType(source, R.id.gv_polling_site, "field 'gv_polling_site'", GridView.class);
  }

  @Override
  public void unbind() {
    HelperActivity target = this.target;
    // Clearing target first makes a repeated unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_polling_site = null;
  }
}
