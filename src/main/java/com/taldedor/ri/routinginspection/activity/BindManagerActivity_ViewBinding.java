/*
 * Connects BindManagerActivity's annotated fields to views found by id under a root view, and
 * routes taps on the update button to send() through a debouncing listener. unbind() nulls those
 * fields and removes the listener. It works only once; a second call throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class BindManagerActivity_ViewBinding implements Unbinder {
  private BindManagerActivity target;

  private View view7f0900b9;

  public BindManagerActivity_ViewBinding(BindManagerActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindManagerActivity_ViewBinding(final BindManagerActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_user_info, "field 'btn_update_user_info' and method 'send'");
    target.btn_update_user_info = Utils.castView(view, R.id.btn_update_user_info, "field 'btn_update_user_info'", Button.class);
    // Kept so that unbind() can remove the click listener.
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    BindManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.btn_update_user_info = null;

    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
  }
}
