/*
 * Connects UpdatePwdActivity's annotated fields to the views with matching ids under a root view,
 * and sends clicks on the update button to find_password. The one-argument constructor uses the
 * window's decor view as the root, which exists only after the content view is set. unbind may run
 * once: it clears the target first so a repeat call throws IllegalStateException, then nulls the
 * four fields and detaches the listener.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Provides unbinding from a {@linkplain View view} in the {@link Activity} or {@link Dialog}.
 *
 * @see Unbinder
 * @see ButterKnife
 */
@SuppressWarnings("ALL")
public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View btnUpdatePasswordView;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the root or the view is of another type, so a
    // layout missing one of these views fails during binding.
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_sure_password = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'et_sure_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_password, "field 'btn_update_password' and method 'find_password'");
    target.btn_update_password = Utils.castView(view, R.id.btn_update_password, "field 'btn_update_password'", Button.class);
    btnUpdatePasswordView = view;
    // Clicks that follow another one before a reset posted to the main thread has run are dropped,
    // so a quick double tap sends one password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.find_password();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_password = null;
    target.et_new_password = null;
    target.et_sure_password = null;
    target.btn_update_password = null;

    // The kept view reference is needed here because the target's button field is already null at
    // this point.
    btnUpdatePasswordView.setOnClickListener(null);
    btnUpdatePasswordView = null;
  }
}
