/*
 * Binds the views of a SocietyMainFragment layout found under a root view into the fragment's
 * fields, including chart and custom ring and arc widgets, and wires clicks on six views to
 * fragment methods. Lookups run at once in the constructor, so a missing id or a wrong type fails
 * when binding happens. Clickable views are held in private fields so unbind can remove their
 * listeners. Unbind also nulls the fragment's fields and may be called only once.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.StepArcView;
import com.taldedor.ri.routinginspection.view.EasyRingView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * An Unbinder handle whose single unbind call releases everything bound in the constructor.
 */
public class SocietyMainFragment_ViewBinding implements Unbinder {
  private SocietyMainFragment target;

  /**
   * Listener holders. Four of the six, rl_dannger, ll_alarm, ll_has_handle and ll_un_handle, exist
   * only here and are not fields on the fragment.
   */
  private View llDanggerView;
  private View layoutTaskView;
  private View rlDanggerView;
  private View llAlarmView;
  private View llHasHandleView;
  private View llUnHandleView;

  public SocietyMainFragment_ViewBinding(final SocietyMainFragment target, View source) {
    this.target = target;

    View view;
    // Custom views from the app's own packages are type-checked just like platform widgets, so a
    // layout element of another class makes this throw.
    target.stepArcView = Utils.findRequiredViewAsType(source, R.id.stepArcView, "field 'stepArcView'", StepArcView.class);
    // The id is listview but the fragment field is listView; the quoted description uses the field
    // name.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.mPieChart1, "field 'mPieChart1'", PieChart.class);
    target.mPieChart2 = Utils.findRequiredViewAsType(source, R.id.mPieChart2, "field 'mPieChart2'", PieChart.class);
    // The radar_chart id is bound to a field called mChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mChart'", RadarChart.class);
    // ll_dannger is fetched once, cast to LinearLayout for the field, and kept untyped in
    // llDanggerView for listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_dannger, "field 'll_dannger' and method 'unitDannger'");
    target.ll_dannger = Utils.castView(view, R.id.ll_dannger, "field 'll_dannger'", LinearLayout.class);
    llDanggerView = view;
    // The listener is debounced: after a click, other debounced clicks are ignored until the
    // re-enable task it posts has run on the main thread.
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
    target.tv_untreated = Utils.findRequiredViewAsType(source, R.id.tv_untreated, "field 'tv_untreated'", TextView.class);
    target.tv_allnum = Utils.findRequiredViewAsType(source, R.id.tv_allnum, "field 'tv_allnum'", TextView.class);
    target.tv_treated = Utils.findRequiredViewAsType(source, R.id.tv_treated, "field 'tv_treated'", TextView.class);
    target.tvuntreated = Utils.findRequiredViewAsType(source, R.id.tvuntreated, "field 'tvuntreated'", TextView.class);
    target.tv_average_time = Utils.findRequiredViewAsType(source, R.id.tv_average_time, "field 'tv_average_time'", TextView.class);
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tvFindAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_findAlarmNum, "field 'tvFindAlarmNum'", TextView.class);
    target.tvDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_deleteAlarmNum, "field 'tvDeleteAlarmNum'", TextView.class);
    target.tvNoDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_noDeleteAlarmNum, "field 'tvNoDeleteAlarmNum'", TextView.class);
    target.rlTaskTitle = Utils.findRequiredViewAsType(source, R.id.rl_task_title, "field 'rlTaskTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_task, "field 'layoutTask' and method 'onClickTask'");
    target.layoutTask = Utils.castView(view, R.id.layout_task, "field 'layoutTask'", LinearLayout.class);
    layoutTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTask();
      }
    });
    target.easyRingView = Utils.findRequiredViewAsType(source, R.id.easy_ring_view, "field 'easyRingView'", EasyRingView.class);
    target.tvTaskFinishRate = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_rate, "field 'tvTaskFinishRate'", TextView.class);
    target.tvAllTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_all_task_num, "field 'tvAllTaskNum'", TextView.class);
    target.tvTaskFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_num, "field 'tvTaskFinishNum'", TextView.class);
    target.tvTaskUnfinishNum = Utils.findRequiredViewAsType(source, R.id.tv_task_unfinish_num, "field 'tvTaskUnfinishNum'", TextView.class);
    // rl_dannger calls dannger, which is a different method from unitDannger, bound on ll_dannger
    // above.
    view = Utils.findRequiredView(source, R.id.rl_dannger, "method 'dannger'");
    rlDanggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dannger();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'historyDannger'");
    llAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyDannger();
      }
    });
    // ll_has_handle and ll_un_handle both call jump2LevelDetail with no argument, so the call
    // itself does not tell the fragment which view was tapped.
    view = Utils.findRequiredView(source, R.id.ll_has_handle, "method 'jump2LevelDetail'");
    llHasHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2LevelDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_un_handle, "method 'jump2LevelDetail'");
    llUnHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2LevelDetail();
      }
    });
  }

  @Override
  public void unbind() {
    SocietyMainFragment target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled, so any use of them after unbind throws NullPointerException.
    target.stepArcView = null;
    target.listView = null;
    target.mPieChart1 = null;
    target.mPieChart2 = null;
    target.mChart = null;
    target.ll_dannger = null;
    target.ll_now = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_untreated = null;
    target.tv_allnum = null;
    target.tv_treated = null;
    target.tvuntreated = null;
    target.tv_average_time = null;
    target.waveLoadingView = null;
    target.tv_level = null;
    target.tv_index = null;
    target.tvFindAlarmNum = null;
    target.tvDeleteAlarmNum = null;
    target.tvNoDeleteAlarmNum = null;
    target.rlTaskTitle = null;
    target.layoutTask = null;
    target.easyRingView = null;
    target.tvTaskFinishRate = null;
    target.tvAllTaskNum = null;
    target.tvTaskFinishNum = null;
    target.tvTaskUnfinishNum = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target.
    llDanggerView.setOnClickListener(null);
    llDanggerView = null;
    layoutTaskView.setOnClickListener(null);
    layoutTaskView = null;
    rlDanggerView.setOnClickListener(null);
    rlDanggerView = null;
    llAlarmView.setOnClickListener(null);
    llAlarmView = null;
    llHasHandleView.setOnClickListener(null);
    llHasHandleView = null;
    llUnHandleView.setOnClickListener(null);
    llUnHandleView = null;
  }
}
