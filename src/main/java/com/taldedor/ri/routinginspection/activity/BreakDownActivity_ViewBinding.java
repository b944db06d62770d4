/*
 * Connects BreakDownActivity's annotated fields to views in its layout. The constructors look up
 * each id under the source view and assign it to the field, and unbind sets the same fields back
 * to null. Every lookup is required, so a missing id or a wrong view type fails at bind time with
 * the field name in the message, not later as a null view.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class BreakDownActivity_ViewBinding implements Unbinder {
  private BreakDownActivity target;

  public BreakDownActivity_ViewBinding(BreakDownActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public BreakDownActivity_ViewBinding(BreakDownActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_type_nam = Utils.findRequiredViewAsType(source, R.id.tv_type_nam, "field 'tv_type_nam'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_break_down = Utils.findRequiredViewAsType(source, R.id.tv_break_down, "field 'tv_break_down'", TextView.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    // noDataView is declared as a plain View, so it is fetched without a type cast.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BreakDownActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_address = null;
    target.tv_type_nam = null;
    target.tv_time = null;
    target.tv_break_down = null;
    target.tv_unit_name = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.linearlayout = null;
  }
}
