/*
 * Connects DetailInspectRecordActivity's annotated fields to the views under a source view and
 * routes ll_chedked clicks to chedked(). The one-argument constructor uses the window's decor view
 * as the source. unbind later sets those fields to null and detaches the click listener. The
 * required-view lookups fail with an exception when an id is missing from the layout.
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

public class DetailInspectRecordActivity_ViewBinding implements Unbinder {
  private DetailInspectRecordActivity target;

  /**
   * Keeps the ll_chedked view so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view2131296827;

  public DetailInspectRecordActivity_ViewBinding(DetailInspectRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailInspectRecordActivity_ViewBinding(final DetailInspectRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_month_title = Utils.findRequiredViewAsType(source, R.id.tv_month_title, "field 'tv_month_title'", TextView.class);
    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", MyExpandableListView.class);
    target.tv_inspectNum = Utils.findRequiredViewAsType(source, R.id.tv_inspectNum, "field 'tv_inspectNum'", TextView.class);
    target.tv_chedked = Utils.findRequiredViewAsType(source, R.id.tv_chedked, "field 'tv_chedked'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chedked, "field 'll_chedked' and method 'chedked'");
    target.ll_chedked = Utils.castView(view, R.id.ll_chedked, "field 'll_chedked'", LinearLayout.class);
    view2131296827 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens
    // ChedkedActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chedked();
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.layout_no_data2 = Utils.findRequiredView(source, R.id.layout_no_data2, "field 'layout_no_data2'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DetailInspectRecordActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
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

    // Removing the listener stops further clicks from calling into the unbound activity.
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
