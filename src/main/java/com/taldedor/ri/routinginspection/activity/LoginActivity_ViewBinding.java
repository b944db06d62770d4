/*
 * Binds LoginActivity's login button and username field and wires debouncing click listeners to
 * login and forgetPWD. It searches the given source view, or the window's decor view when only the
 * activity is passed. The two clickable views are kept so unbind can clear their listeners. unbind
 * also nulls the activity's fields and throws IllegalStateException if called a second time.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090491;

  private View view7f090472;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws during construction with the quoted description, so the layout must
    // contain both views.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'login' and method 'login'");
    target.login = Utils.castView(view, R.id.tv_login, "field 'login'", TextView.class);
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPWD'");
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPWD();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.et_username = null;

    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
  }
}
