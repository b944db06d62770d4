/*
 * Binds the fragment's annotated fields to views from the inflated layout and routes clicks on
 * ll_chedked to chedked. The constructor resolves each id and fails if a required view is missing
 * or has the wrong type. unbind nulls the same fields, detaches the click listener, and throws if
 * it is called a second time.
 */
package com.taldedor.ri.routinginspection.fragment.nineplace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.MyExpandableListView;

public class InspectRecordFragment_ViewBinding implements Unbinder {
    private InspectRecordFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View llChedkedView;

    public InspectRecordFragment_ViewBinding(final InspectRecordFragment target, View source) {
        this.target = target;

        target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
        target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", MyExpandableListView.class);
        target.tv_inspectNum = Utils.findRequiredViewAsType(source, R.id.tv_inspectNum, "field 'tv_inspectNum'", TextView.class);
        target.tv_chedked = Utils.findRequiredViewAsType(source, R.id.tv_chedked, "field 'tv_chedked'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_chedked, "field 'll_chedked' and method 'chedked'");
        target.ll_chedked = Utils.castView(view, R.id.ll_chedked, "field 'll_chedked'", LinearLayout.class);
        llChedkedView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap calls chedked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chedked();
            }
        });
        target.tv_month_title = Utils.findRequiredViewAsType(source, R.id.tv_month_title, "field 'tv_month_title'", TextView.class);
        target.layout_no_data2 = Utils.findRequiredView(source, R.id.layout_no_data2, "field 'layout_no_data2'");
        target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
    }

    @Override
    public void unbind() {
        InspectRecordFragment target = this.target;
        // target is cleared before the fields, so a second unbind hits the null check and throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataView = null;
        target.elv_polling_site = null;
        target.tv_inspectNum = null;
        target.tv_chedked = null;
        target.ll_chedked = null;
        target.tv_month_title = null;
        target.layout_no_data2 = null;
        target.sv_data = null;

        // Removing the listener drops the anonymous listener's reference to target.
        llChedkedView.setOnClickListener(null);
        llChedkedView = null;
    }
}
