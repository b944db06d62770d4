/*
 * Binds Login2Activity's views and click handlers. The constructor finds each required view in the
 * source view, which by default is the window's decor view, casts it into the activity's fields,
 * and attaches debouncing click listeners for login, onClickImageCode, privacy, getWechatCode and
 * forgetPWD. The clickable views are kept in fields so unbind can remove their listeners. unbind
 * nulls the activity's fields and listeners and can run only once; a second call throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class Login2Activity_ViewBinding implements Unbinder {
  private Login2Activity target;

  private View view7f090491;

  private View view7f090472;

  private View view7f0901be;

  private View view7f0904cb;

  private View view7f0901cc;

  /**
   * Searches the whole window, so it must run after the activity's content view is set.
   */
  public Login2Activity_ViewBinding(Login2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Login2Activity_ViewBinding(final Login2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // every listed view must exist there.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'login' and method 'login'");
    target.login = Utils.castView(view, R.id.tv_login, "field 'login'", TextView.class);
    view7f090491 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // debounced, so a fast double tap starts login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPwd'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_code, "field 'imageCode' and method 'onClickImageCode'");
    target.imageCode = Utils.castView(view, R.id.image_code, "field 'imageCode'", ImageView.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageCode();
      }
    });
    target.checkbox_rember_psw = Utils.findRequiredViewAsType(source, R.id.checkbox_rember_psw, "field 'checkbox_rember_psw'", CheckBox.class);
    target.cb_privacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cb_privacy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'privacy'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_wechat, "field 'imageWechat' and method 'getWechatCode'");
    target.imageWechat = Utils.castView(view, R.id.image_wechat, "field 'imageWechat'", ImageView.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWechatCode();
      }
    });
    // The forgot-password view has no field in the activity; only its listener is bound.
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
    Login2Activity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.et_username = null;
    target.etPwd = null;
    target.etCode = null;
    target.imageCode = null;
    target.checkbox_rember_psw = null;
    target.cb_privacy = null;
    target.tv_privacy = null;
    target.imageWechat = null;

    // Removing the listeners stops the views from holding references to the activity.
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
  }
}
