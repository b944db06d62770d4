/*
 * Connects the layout to StaffPowerSetActivity. It assigns listview and btn_sure from the source
 * view and sends debounced clicks on the button to submit(). unbind reverses these steps.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class StaffPowerSetActivity_ViewBinding implements Unbinder {
  private StaffPowerSetActivity target;

  private View btnSureView;

  public StaffPowerSetActivity_ViewBinding(StaffPowerSetActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public StaffPowerSetActivity_ViewBinding(final StaffPowerSetActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // findRequiredView fails with an exception naming the field and method if R.id.btn_sure is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'submit'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    // The button is kept here so unbind can remove its click listener.
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    StaffPowerSetActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.btn_sure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
