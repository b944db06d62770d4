/*
 * Binds CollectFragment's two charts, two lists and two toggle labels, and routes taps on the
 * month and date labels to onClickMonth and onClickDate. The two label views are also kept in this
 * class's own fields, so unbind can remove their click listeners after nulling the fragment's
 * fields. A second unbind call throws because the target reference is cleared first.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.github.mikephil.charting.charts.PieChart;

public class CollectFragment_ViewBinding implements Unbinder {
    private CollectFragment target;

    /**
     * Held apart from the fragment's fields, which unbind nulls first, so the listeners can still
     * be detached afterwards.
     */
    private View tvMonthView;
    private View tvDateView;

    public CollectFragment_ViewBinding(final CollectFragment target, View source) {
        this.target = target;

        target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.mPieChart1, "field 'mPieChart1'", PieChart.class);
        target.mPieChart2 = Utils.findRequiredViewAsType(source, R.id.mPieChart2, "field 'mPieChart2'", PieChart.class);
        target.lv_date = Utils.findRequiredViewAsType(source, R.id.lv_date, "field 'lv_date'", ListView.class);
        target.lv_month = Utils.findRequiredViewAsType(source, R.id.lv_month, "field 'lv_month'", ListView.class);
        View view;
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a TextView, and the message names both the field and the method that need the
        // id.
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onClickMonth'");
        target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
        tvMonthView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap flips the
        // toggle only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClickDate'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDate();
            }
        });
    }

    @Override
    public void unbind() {
        CollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPieChart1 = null;
        target.mPieChart2 = null;
        target.lv_date = null;
        target.lv_month = null;
        target.tv_month = null;
        target.tv_date = null;

        // Removing the listeners drops their references to the fragment, which each listener
        // captured as target.
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
    }
}
