/*
 * Connects BindPhoneActivity's annotated fields to views found by id under a root view. Taps on
 * the privacy text go to privacy() and taps on the forgot-password text go to forgetPWD(), each
 * through a debouncing listener that drops rapid repeat clicks. The bind button is only looked up
 * here; its click handler is set in the activity's initData(). unbind() nulls the fields and
 * removes both listeners, and throws IllegalStateException if called a second time.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f0904cb;

  private View view7f090472;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPass'", EditText.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.checkbox_rember_psw = Utils.findRequiredViewAsType(source, R.id.checkbox_rember_psw, "field 'checkbox_rember_psw'", CheckBox.class);
    target.cb_privacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cb_privacy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'privacy'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    // Kept so that unbind() can remove the privacy listener.
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    // The forgot-password view has no matching field, so only the listener's view reference is
    // kept for unbind().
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
    BindPhoneActivity target = this.target;
    // Makes a second unbind() fail rather than touch views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPass = null;
    target.tvBind = null;
    target.checkbox_rember_psw = null;
    target.cb_privacy = null;
    target.tv_privacy = null;

    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
  }
}
