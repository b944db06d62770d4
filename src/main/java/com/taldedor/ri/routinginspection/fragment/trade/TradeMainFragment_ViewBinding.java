/*
 * Wires a TradeMainFragment to its inflated layout. The constructor looks up each required view
 * under source by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that call the fragment's handler methods. Seven clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners later. unbind must run once, after the
 * constructor. It clears the fragment's view fields and those listeners, and drops the fragment
 * reference.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.view.CustomViewPager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.tabs.TabLayout;

import me.itangqi.waveloadingview.WaveLoadingView;

public class TradeMainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is what makes a second unbind call
   * throw.
   */
  private TradeMainFragment target;

  /**
   * Kept only so unbind can remove the click listener; the six view fields below serve the same
   * purpose for their views.
   */
  private View llDanngerView;

  private View rlAllView;

  private View rlAlarmUnitView;

  private View llHistoryView;

  private View llAllView;

  private View llRemoveView;

  private View llAlarmView;

  /**
   * Any id missing from source makes the required-view lookups throw, so the layout passed in must
   * contain every id used here; the text argument only names the field or method in that error.
   */
  public TradeMainFragment_ViewBinding(final TradeMainFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.mPieChart1, "field 'mPieChart1'", PieChart.class);
    target.mPieChart2 = Utils.findRequiredViewAsType(source, R.id.mPieChart2, "field 'mPieChart2'", PieChart.class);
    // ll_dannger is both a field and a click target, so the view is looked up once, cast to
    // LinearLayout for the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.ll_dannger, "field 'll_dannger' and method 'unitDannger'");
    target.ll_dannger = Utils.castView(view, R.id.ll_dannger, "field 'll_dannger'", LinearLayout.class);
    llDanngerView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been reset, so a quick double tap calls unitDannger once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unitDannger();
      }
    });
    target.ll_now = Utils.findRequiredViewAsType(source, R.id.ll_now, "field 'll_now'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_yinhuan_count = Utils.findRequiredViewAsType(source, R.id.tv_yinhuan_count, "field 'tv_yinhuan_count'", TextView.class);
    target.tv_untreated = Utils.findRequiredViewAsType(source, R.id.tv_untreated, "field 'tv_untreated'", TextView.class);
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mChart'", RadarChart.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tvFindAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_findAlarmNum, "field 'tvFindAlarmNum'", TextView.class);
    target.tvDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_deleteAlarmNum, "field 'tvDeleteAlarmNum'", TextView.class);
    target.tvNoDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_noDeleteAlarmNum, "field 'tvNoDeleteAlarmNum'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    // The remaining six views are click targets only and are not stored in fragment fields; the
    // local view variable is reused for each of them.
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'allUnit'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_unit, "method 'allAlarmUnit'");
    rlAlarmUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allAlarmUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'historyAlarm'");
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'allUnitAlarm'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allUnitAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove, "method 'removeAlarmUnit'");
    llRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAlarmUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'noRemovealarmUnit'");
    llAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noRemovealarmUnit();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before the clearing starts, so a repeated unbind
    // throws instead of touching the fragment again.
    TradeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mPieChart1 = null;
    target.mPieChart2 = null;
    target.ll_dannger = null;
    target.ll_now = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_total_count = null;
    target.tv_yinhuan_count = null;
    target.tv_untreated = null;
    target.waveLoadingView = null;
    target.mChart = null;
    target.tv_level = null;
    target.tv_index = null;
    target.tvFindAlarmNum = null;
    target.tvDeleteAlarmNum = null;
    target.tvNoDeleteAlarmNum = null;
    target.tab = null;
    target.viewpager = null;

    // The listeners are removed so these views no longer hold the anonymous listeners, each of
    // which captures the fragment.
    llDanngerView.setOnClickListener(null);
    llDanngerView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlAlarmUnitView.setOnClickListener(null);
    rlAlarmUnitView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llRemoveView.setOnClickListener(null);
    llRemoveView = null;
    llAlarmView.setOnClickListener(null);
    llAlarmView = null;
  }
}
