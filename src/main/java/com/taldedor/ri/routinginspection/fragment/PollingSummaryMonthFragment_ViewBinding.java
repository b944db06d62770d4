/*
 * Binds five of the fragment's @BindView fields to views under a layout root through ButterKnife
 * and clears them again on unbind.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.MyExpandableListView;

public class PollingSummaryMonthFragment_ViewBinding implements Unbinder {
  private PollingSummaryMonthFragment target;

  public PollingSummaryMonthFragment_ViewBinding(PollingSummaryMonthFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a view missing from source fails at once with an error that names
    // the field, and the typed lookups also check the view's class.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", MyExpandableListView.class);
    target.tv_omission_polling = Utils.findRequiredViewAsType(source, R.id.tv_omission_polling, "field 'tv_omission_polling'", TextView.class);
    target.layout_no_data2 = Utils.findRequiredView(source, R.id.layout_no_data2, "field 'layout_no_data2'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PollingSummaryMonthFragment target = this.target;
    // A second unbind throws, because target is cleared first and the view fields are nulled after
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.elv_polling_site = null;
    target.tv_omission_polling = null;
    target.layout_no_data2 = null;
    target.sv_data = null;
  }
}
