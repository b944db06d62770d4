/*
 * Connects PollingSummaryDayFragment's five annotated view fields to views under a given root: the
 * constructor looks each id up in source through Utils and assigns it to the target, and unbind
 * later sets the same fields back to null.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.MyExpandableListView;

public class PollingSummaryDayFragment_ViewBinding implements Unbinder {
    private PollingSummaryDayFragment target;

    public PollingSummaryDayFragment_ViewBinding(PollingSummaryDayFragment target, View source) {
        this.target = target;

        target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
        target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", MyExpandableListView.class);
        target.tv_omission_polling = Utils.findRequiredViewAsType(source, R.id.tv_omission_polling, "field 'tv_omission_polling'", TextView.class);
        target.layout_no_data2 = Utils.findRequiredView(source, R.id.layout_no_data2, "field 'layout_no_data2'");
        target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
    }

    @Override
    public void unbind() {
        PollingSummaryDayFragment target = this.target;
        // The target reference is cleared before the fields, so a second unbind call finds it null
        // and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataView = null;
        target.elv_polling_site = null;
        target.tv_omission_polling = null;
        target.layout_no_data2 = null;
        target.sv_data = null;
    }
}
