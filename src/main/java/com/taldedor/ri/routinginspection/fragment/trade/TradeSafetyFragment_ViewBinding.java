/*
 * Connects TradeSafetyFragment's layout to its seven view fields and five clickable rows. The
 * constructor finds each required view and stores the chart, list and text views on the fragment.
 * It attaches debouncing listeners that forward taps to allUnitAlarm, removeAlarmUnit,
 * noRemovealarmUnit and, for two rows, jump2LevelDetail. unbind clears those fields and listeners
 * and throws if called twice.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.view.NestedExpandaleListView;
import com.github.mikephil.charting.charts.RadarChart;

public class TradeSafetyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private TradeSafetyFragment target;

  /**
   * Click-only views are kept here, not on the fragment, so unbind can detach their listeners.
   */
  private View view2131296373;

  private View view2131296410;

  private View view2131296409;

  private View view2131296389;

  private View view2131296387;

  /**
   * Lookups throw when an id is missing or the view has another type, so a layout without
   * radar_chart or listview fails at bind time instead of at first use.
   */
  public TradeSafetyFragment_ViewBinding(final TradeSafetyFragment target, View source) {
    this.target = target;

    View view;
    target.mChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mChart'", RadarChart.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NestedExpandaleListView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tvFindAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_findAlarmNum, "field 'tvFindAlarmNum'", TextView.class);
    target.tvDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_deleteAlarmNum, "field 'tvDeleteAlarmNum'", TextView.class);
    target.tvNoDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_noDeleteAlarmNum, "field 'tvNoDeleteAlarmNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'allUnitAlarm'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allUnitAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove, "method 'removeAlarmUnit'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAlarmUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_eliminate, "method 'noRemovealarmUnit'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noRemovealarmUnit();
      }
    });
    // ll_level and ll_safe_count get separate listeners that call the same method, matching the
    // two ids listed in the fragment's single OnClick annotation.
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'jump2LevelDetail'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2LevelDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_count, "method 'jump2LevelDetail'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2LevelDetail();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and nulled before anything else, so a repeated call throws before it touches
    // fields that were already cleared.
    TradeSafetyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.listview = null;
    target.tv_level = null;
    target.tv_index = null;
    target.tvFindAlarmNum = null;
    target.tvDeleteAlarmNum = null;
    target.tvNoDeleteAlarmNum = null;

    // Detaching each listener drops the captured target reference along with the stored view.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
