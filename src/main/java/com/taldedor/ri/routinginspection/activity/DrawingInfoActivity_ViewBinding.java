/*
 * Finds the PhotoView of a DrawingInfoActivity by id and stores it in the photoview field, then
 * nulls the field on unbind. The one-argument constructor searches from the window's decor view. A
 * missing or wrongly typed view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.github.chrisbanes.photoview.PhotoView;

public class DrawingInfoActivity_ViewBinding implements Unbinder {
  private DrawingInfoActivity target;

  @UiThread
  public DrawingInfoActivity_ViewBinding(DrawingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawingInfoActivity_ViewBinding(DrawingInfoActivity target, View source) {
    this.target = target;

    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
  }
}
