/*
 * Connects UpdatePassWordActivity's annotated fields to the views with matching ids under a root
 * view, and sends clicks on the submit button to find_password. The one-argument constructor uses
 * the window's decor view as the root, so the content view must be set first. unbind clears the
 * target before anything else, so a second call throws IllegalStateException; it then nulls each
 * field and removes the click listener.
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
public class UpdatePassWordActivity_ViewBinding implements Unbinder {
  private UpdatePassWordActivity target;

  private View btnFindPasswordView;

  public UpdatePassWordActivity_ViewBinding(UpdatePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePassWordActivity_ViewBinding(final UpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time instead of leaving a null field.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_sure_password = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'et_sure_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_password, "field 'btn_find_password' and method 'find_password'");
    target.btn_find_password = Utils.castView(view, R.id.btn_find_password, "field 'btn_find_password'", Button.class);
    btnFindPasswordView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap calls find_password once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.find_password();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_new_password = null;
    target.et_sure_password = null;
    target.btn_find_password = null;

    // The listener is removed through the kept view reference because the field on the target has
    // already been set to null above.
    btnFindPasswordView.setOnClickListener(null);
    btnFindPasswordView = null;
  }
}
