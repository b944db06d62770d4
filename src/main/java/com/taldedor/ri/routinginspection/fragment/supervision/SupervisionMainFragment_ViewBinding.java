/*
 * Connects SupervisionMainFragment to its layout. The constructor finds 29 views by id and stores
 * them in the fragment's fields, and attaches debounced click listeners to 11 views that call the
 * fragment's handler methods. Six of the clickable views are also stored as fields; the other five
 * are kept only in this binding's private View fields. unbind nulls the target, all 29 fields and
 * all 11 listener references, and throws IllegalStateException if called again.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.view.CustomViewPager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.tabs.TabLayout;

import me.itangqi.waveloadingview.WaveLoadingView;

public class SupervisionMainFragment_ViewBinding implements Unbinder {
  private SupervisionMainFragment target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach it. For ll_finished,
   * ll_no_finished, rl_all, rl_alarm_unit and ll_history this is the only reference, because the
   * fragment has no field for them.
   */
  private View llDanngerView;
  private View llAllView;
  private View llRemoveView;
  private View llNoEliminateView;
  private View tvNineTimeView;
  private View tvSocietyTimeView;
  private View llFinishedView;
  private View llNoFinishedView;
  private View rlAllView;
  private View rlAlarmUnitView;
  private View llHistoryView;

  public SupervisionMainFragment_ViewBinding(SupervisionMainFragment target, View source) {
    this.target = target;

    // Plain fields use findRequiredViewAsType, which finds and casts in one step and fails, naming
    // the quoted field, when the id is missing or the type differs.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.mPieChart1, "field 'mPieChart1'", PieChart.class);
    target.mPieChart2 = Utils.findRequiredViewAsType(source, R.id.mPieChart2, "field 'mPieChart2'", PieChart.class);
    // view is reused for each clickable lookup. findRequiredView and castView are split so the
    // same uncast View can also receive the listener and be saved for unbind.
    View view;
    // The description names both the field and the handler, so a missing id produces an error that
    // mentions both.
    view = Utils.findRequiredView(source, R.id.ll_dannger, "field 'll_dannger' and method 'unitDannger'");
    target.ll_dannger = Utils.castView(view, R.id.ll_dannger, "field 'll_dannger'", LinearLayout.class);
    llDanngerView = view;
    // The anonymous listener captures the constructor parameter target, which stays set after
    // unbind clears this.target. Removing the listeners in unbind is what stops further handler
    // calls. The debouncing listener drops clicks that arrive before an earlier click has
    // finished, so a rapid double tap calls the handler once.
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
    // Field and id names differ here: the radar_chart view goes into mChart, and the message names
    // the field, not the id.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mChart'", RadarChart.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tvFindAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_findAlarmNum, "field 'tvFindAlarmNum'", TextView.class);
    target.tvDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_deleteAlarmNum, "field 'tvDeleteAlarmNum'", TextView.class);
    target.tvNoDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_noDeleteAlarmNum, "field 'tvNoDeleteAlarmNum'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // The viewpager id must resolve to a CustomViewPager, not just any ViewPager, or the typed
    // lookup fails.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'allUnitAlarm'");
    target.ll_all = Utils.castView(view, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allUnitAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove, "field 'll_remove' and method 'removeAlarmUnit'");
    target.ll_remove = Utils.castView(view, R.id.ll_remove, "field 'll_remove'", LinearLayout.class);
    llRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAlarmUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_eliminate, "field 'll_no_eliminate' and method 'noRemovealarmUnit'");
    target.ll_no_eliminate = Utils.castView(view, R.id.ll_no_eliminate, "field 'll_no_eliminate'", LinearLayout.class);
    llNoEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noRemovealarmUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nine_time, "field 'tv_nine_time' and method 'selectNineTime'");
    target.tv_nine_time = Utils.castView(view, R.id.tv_nine_time, "field 'tv_nine_time'", TextView.class);
    tvNineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNineTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_society_time, "field 'tv_society_time' and method 'selectSocietyTime'");
    target.tv_society_time = Utils.castView(view, R.id.tv_society_time, "field 'tv_society_time'", TextView.class);
    tvSocietyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSocietyTime();
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_finished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tv_finished'", TextView.class);
    target.tv_no_finished = Utils.findRequiredViewAsType(source, R.id.tv_no_finished, "field 'tv_no_finished'", TextView.class);
    // Only the method is named because ll_finished has a handler but no field on the fragment; the
    // same holds for the four lookups after it.
    view = Utils.findRequiredView(source, R.id.ll_finished, "method 'getFinishedUnit'");
    llFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFinishedUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_finished, "method 'getNoFinishedUnit'");
    llNoFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNoFinishedUnit();
      }
    });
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
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the stored one nulled before anything else, so a second
    // call hits the check and throws instead of clearing fields twice.
    SupervisionMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the fragment from holding views of a layout it no longer
    // shows; any use after this reads null.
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
    target.ll_all = null;
    target.ll_remove = null;
    target.ll_no_eliminate = null;
    target.tv_nine_time = null;
    target.tv_society_time = null;
    target.lineChart = null;
    target.progressBar = null;
    target.tv_finished = null;
    target.tv_no_finished = null;

    // Listeners are removed through this binding's own View references, which the field clearing
    // above does not touch. Each listener holds the fragment, so setting it to null releases that
    // reference from every clickable view.
    llDanngerView.setOnClickListener(null);
    llDanngerView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llRemoveView.setOnClickListener(null);
    llRemoveView = null;
    llNoEliminateView.setOnClickListener(null);
    llNoEliminateView = null;
    tvNineTimeView.setOnClickListener(null);
    tvNineTimeView = null;
    tvSocietyTimeView.setOnClickListener(null);
    tvSocietyTimeView = null;
    llFinishedView.setOnClickListener(null);
    llFinishedView = null;
    llNoFinishedView.setOnClickListener(null);
    llNoFinishedView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlAlarmUnitView.setOnClickListener(null);
    rlAlarmUnitView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
  }
}
