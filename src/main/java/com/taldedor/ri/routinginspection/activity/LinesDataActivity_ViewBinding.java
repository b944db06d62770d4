/*
 * Wires a LinesDataActivity to its layout. Both switch buttons are stored in the activity's Button
 * fields and get click listeners that call switchOut and switchOn. The list, the containers and
 * the empty-state views are then looked up. unbind nulls these seven fields, detaches both
 * listeners, and throws if it is called twice.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class LinesDataActivity_ViewBinding implements Unbinder {
  private LinesDataActivity target;

  private View view7f0900b3;

  private View view7f0900b2;

  public LinesDataActivity_ViewBinding(LinesDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinesDataActivity_ViewBinding(final LinesDataActivity target, View source) {
    this.target = target;

    View view;
    // A button that is both a field and a click target is found once as a plain View and then
    // cast, so a missing id and a wrong class give separate errors.
    view = Utils.findRequiredView(source, R.id.btn_switch_out, "field 'btnSwitchOut' and method 'switchOut'");
    target.btnSwitchOut = Utils.castView(view, R.id.btn_switch_out, "field 'btnSwitchOut'", Button.class);
    view7f0900b3 = view;
    // The debouncing listener ignores further clicks until the main thread's queue has run, so a
    // double tap calls switchOut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_on, "field 'btnSwitchOn' and method 'switchOn'");
    target.btnSwitchOn = Utils.castView(view, R.id.btn_switch_on, "field 'btnSwitchOn'", Button.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOn();
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Accepts a view of any class with this id, since no type is checked.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity usable for the nulling below after the binding has been
    // marked cleared.
    LinesDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitchOut = null;
    target.btnSwitchOn = null;
    target.linearlayout = null;
    target.listview = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.scrollView = null;

    // These references let unbind remove the listeners even though btnSwitchOut and btnSwitchOn
    // were just set to null.
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
