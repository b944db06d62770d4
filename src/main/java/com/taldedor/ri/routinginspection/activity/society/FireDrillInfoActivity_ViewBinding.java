/*
 * Finds the grid and the three text views of FireDrillInfoActivity under a root view and assigns
 * them to its fields; unbind nulls those fields and may be called only once.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class FireDrillInfoActivity_ViewBinding implements Unbinder {
  private FireDrillInfoActivity target;

  public FireDrillInfoActivity_ViewBinding(FireDrillInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FireDrillInfoActivity_ViewBinding(FireDrillInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view is not of the
    // expected type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.et_fire_drill = Utils.findRequiredViewAsType(source, R.id.et_fire_drill, "field 'et_fire_drill'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
  }

  @Override
  public void unbind() {
    FireDrillInfoActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.et_fire_drill = null;
    target.tv_content = null;
    target.tv_img = null;
  }
}
