/*
 * Connects InspectRecordActivity's annotated fields and click handlers to views found under a root
 * view, and undoes the connection on unbind. The one-argument constructor takes the window's decor
 * view as the root. A missing or wrongly typed view fails the lookup with a message naming the
 * field or method. ll_chedked and btn_submit get debounced listeners that call chedked and submit.
 * The two View fields keep those views so unbind can remove their listeners.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.MyExpandableListView;

public class InspectRecordActivity_ViewBinding implements Unbinder {
  private InspectRecordActivity target;
  /**
   * Keeps the ll_chedked view so unbind can detach its click listener.
   */
  private View view7f09023b;
  private View view7f0900b0;

  public InspectRecordActivity_ViewBinding(InspectRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectRecordActivity_ViewBinding(InspectRecordActivity target, View source) {
    this.target = target;

    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_month_title = Utils.findRequiredViewAsType(source, R.id.tv_month_title, "field 'tv_month_title'", TextView.class);
    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", MyExpandableListView.class);
    target.tv_inspectNum = Utils.findRequiredViewAsType(source, R.id.tv_inspectNum, "field 'tv_inspectNum'", TextView.class);
    target.tv_chedked = Utils.findRequiredViewAsType(source, R.id.tv_chedked, "field 'tv_chedked'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_chedked, "field 'll_chedked' and method 'chedked'");
    // castView checks the view found above against LinearLayout before it is stored in the field.
    target.ll_chedked = Utils.castView(view, R.id.ll_chedked, "field 'll_chedked'", LinearLayout.class);
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chedked();
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.layout_no_data2 = Utils.findRequiredView(source, R.id.layout_no_data2, "field 'layout_no_data2'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
    // btn_submit backs only a click method and no field, so the view is kept just here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    InspectRecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.tv_month_title = null;
    target.elv_polling_site = null;
    target.tv_inspectNum = null;
    target.tv_chedked = null;
    target.ll_chedked = null;
    target.rl_bottom = null;
    target.layout_no_data2 = null;
    target.sv_data = null;

    // Listeners are removed so the views no longer call into the activity.
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
