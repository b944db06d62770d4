/*
 * Binds the traceRv field of a DetailDangerZRActivity and routes clicks on the btn_zz and btn_wb
 * views to onClickZZ() and onClickWB(). It keeps both button views so unbind() can later clear
 * their listeners along with the field.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DetailDangerZRActivity_ViewBinding implements Unbinder {
  private DetailDangerZRActivity target;

  private View btnZzView;

  private View btnWbView;

  /**
   * Defaults the root to the activity window's decor view.
   */
  public DetailDangerZRActivity_ViewBinding(DetailDangerZRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailDangerZRActivity_ViewBinding(final DetailDangerZRActivity target, View source) {
    this.target = target;

    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
    View view;
    // Neither button is stored in the activity, only in this binding, so these fields are the only
    // way unbind() can reach the listeners.
    view = Utils.findRequiredView(source, R.id.btn_zz, "method 'onClickZZ'");
    btnZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZZ();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wb, "method 'onClickWB'");
    btnWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWB();
      }
    });
  }

  @Override
  public void unbind() {
    DetailDangerZRActivity target = this.target;
    // A second unbind() throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traceRv = null;

    btnZzView.setOnClickListener(null);
    btnZzView = null;
    btnWbView.setOnClickListener(null);
    btnWbView = null;
  }
}
