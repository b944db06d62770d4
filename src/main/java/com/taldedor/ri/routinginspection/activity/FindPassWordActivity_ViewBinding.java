/*
 * Attaches FindPassWordActivity's two inputs and two clickable views to its fields by searching a
 * root view. The clickable views are also kept in separate fields so unbind can detach their
 * listeners after the activity's references are nulled. Binding must come after the layout is set.
 * unbind works once, and a later call throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Binds the phone and code inputs plus two clickables. btn_next is routed to btn_next(), and
 * tv_getCode is routed to onClickGetCode(), which requests the SMS code.
 */
public class FindPassWordActivity_ViewBinding implements Unbinder {
  private FindPassWordActivity target;

  /**
   * Holds the btn_next view for the life of the binding so unbind can remove its listener.
   */
  private View view7f0900a3;

  /**
   * Holds the tv_getCode view for the same reason.
   */
  private View view7f090476;

  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in field order, and the first missing id or wrong type throws and stops
   * the rest.
   */
  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btn_next'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
    // A click on tv_getCode calls onClickGetCode(), which sends the code request. It does nothing
    // to the et_code input field.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClickGetCode'");
    // onClickGetCode checks the phone number first and sends the request only if it is valid;
    // otherwise it shows a toast.
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    view7f090476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
  }

  @Override
  public void unbind() {
    FindPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.btn_next = null;
    target.tv_getCode = null;

    // The listeners are removed through these kept references because target.btn_next and
    // target.tv_getCode were set to null just above.
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f090476.setOnClickListener(null);
    view7f090476 = null;
  }
}
