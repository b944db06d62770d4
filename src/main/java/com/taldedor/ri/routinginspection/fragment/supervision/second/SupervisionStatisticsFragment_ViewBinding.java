/*
 * Butter Knife binding that fills the fragment's two pie charts, the per-type list and the total
 * text view from the inflated layout, and clears them on unbind.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.github.mikephil.charting.charts.PieChart;
import com.calrira.view.ListViewForScrollView;

public class SupervisionStatisticsFragment_ViewBinding implements Unbinder {
  private SupervisionStatisticsFragment target;

  public SupervisionStatisticsFragment_ViewBinding(SupervisionStatisticsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, so layout
    // mismatches surface at bind time.
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.mPieChart1, "field 'mPieChart1'", PieChart.class);
    target.mPieChart2 = Utils.findRequiredViewAsType(source, R.id.mPieChart2, "field 'mPieChart2'", PieChart.class);
    target.lv_01 = Utils.findRequiredViewAsType(source, R.id.lv_01, "field 'lv_01'", ListViewForScrollView.class);
    target.tv_yearnum = Utils.findRequiredViewAsType(source, R.id.tv_yearnum, "field 'tv_yearnum'", TextView.class);
  }

  @Override
  public void unbind() {
    SupervisionStatisticsFragment target = this.target;
    // unbind may run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets later code test for a torn-down view instead of holding views that
    // are no longer on screen.
    target.mPieChart1 = null;
    target.mPieChart2 = null;
    target.lv_01 = null;
    target.tv_yearnum = null;
  }
}
