/*
 * Wires a LineInfoActivity to its layout. The constructor looks up thirty views under a root view
 * and stores each one in a field of the activity. It also attaches click listeners to two buttons,
 * which call the activity's switchOn and switchOut. unbind undoes this: it nulls every field and
 * detaches both listeners, and it may run only once per binding. The two button views are not kept
 * on the activity; they are held in view7f0900b2 and view7f0900b3 so that unbind can still reach
 * them.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.github.mikephil.charting.charts.LineChart;

public class LineInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private LineInfoActivity target;

  private View view7f0900b2;

  private View view7f0900b3;

  /**
   * Uses the window's decor view as the search root, so every id below may sit anywhere in the
   * window; calling this before the layout is set makes the required lookups fail.
   */
  public LineInfoActivity_ViewBinding(LineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another class, throws at once and names
   * the field from the description string, instead of leaving a null for later code to trip on.
   */
  public LineInfoActivity_ViewBinding(final LineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    target.tvCurrentState1 = Utils.findRequiredViewAsType(source, R.id.tv_current_state1, "field 'tvCurrentState1'", TextView.class);
    target.tvCurrentData1 = Utils.findRequiredViewAsType(source, R.id.tv_current_data1, "field 'tvCurrentData1'", TextView.class);
    target.tvUpperLimit1 = Utils.findRequiredViewAsType(source, R.id.tv_upper_limit1, "field 'tvUpperLimit1'", TextView.class);
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.lineChart1, "field 'lineChart1'", LineChart.class);
    target.llVoltage = Utils.findRequiredViewAsType(source, R.id.ll_voltage, "field 'llVoltage'", LinearLayout.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
    target.tvCurrentState2 = Utils.findRequiredViewAsType(source, R.id.tv_current_state2, "field 'tvCurrentState2'", TextView.class);
    target.tvCurrentData2 = Utils.findRequiredViewAsType(source, R.id.tv_current_data2, "field 'tvCurrentData2'", TextView.class);
    target.tvUpperLimit2 = Utils.findRequiredViewAsType(source, R.id.tv_upper_limit2, "field 'tvUpperLimit2'", TextView.class);
    target.lineChart2 = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'lineChart2'", LineChart.class);
    target.llElectricity = Utils.findRequiredViewAsType(source, R.id.ll_electricity, "field 'llElectricity'", LinearLayout.class);
    target.lineChart3 = Utils.findRequiredViewAsType(source, R.id.lineChart3, "field 'lineChart3'", LineChart.class);
    target.llPower = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'llPower'", LinearLayout.class);
    target.tvNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_number3, "field 'tvNumber3'", TextView.class);
    target.tvCurrentState3 = Utils.findRequiredViewAsType(source, R.id.tv_current_state3, "field 'tvCurrentState3'", TextView.class);
    target.tvCurrentData3 = Utils.findRequiredViewAsType(source, R.id.tv_current_data3, "field 'tvCurrentData3'", TextView.class);
    target.tvUpperLimit3 = Utils.findRequiredViewAsType(source, R.id.tv_upper_limit3, "field 'tvUpperLimit3'", TextView.class);
    target.llTimperature = Utils.findRequiredViewAsType(source, R.id.ll_timperature, "field 'llTimperature'", LinearLayout.class);
    target.lineChart4 = Utils.findRequiredViewAsType(source, R.id.lineChart4, "field 'lineChart4'", LineChart.class);
    target.tv_lower_limit1 = Utils.findRequiredViewAsType(source, R.id.tv_lower_limit1, "field 'tv_lower_limit1'", TextView.class);
    target.tvNumber5 = Utils.findRequiredViewAsType(source, R.id.tv_number5, "field 'tvNumber5'", TextView.class);
    target.tvCurrentState5 = Utils.findRequiredViewAsType(source, R.id.tv_current_state5, "field 'tvCurrentState5'", TextView.class);
    target.tvUpperLimit5 = Utils.findRequiredViewAsType(source, R.id.tv_upper_limit5, "field 'tvUpperLimit5'", TextView.class);
    target.lineChart5 = Utils.findRequiredViewAsType(source, R.id.lineChart5, "field 'lineChart5'", LineChart.class);
    target.llResidualCurrent = Utils.findRequiredViewAsType(source, R.id.ll_residual_current, "field 'llResidualCurrent'", LinearLayout.class);
    target.tvCurrentData5 = Utils.findRequiredViewAsType(source, R.id.tv_current_data5, "field 'tvCurrentData5'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // noDataView is looked up without a type check, so a view of any class with this id is
    // accepted.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // The button is not stored on the activity; only its click handler is bound, so the View is
    // kept in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.btn_switch_on, "method 'switchOn'");
    view7f0900b2 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has worked through
    // its queue after a click, so a quick double tap calls switchOn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOn();
      }
    });
    // The second button follows the same pattern and calls switchOut.
    view = Utils.findRequiredView(source, R.id.btn_switch_out, "method 'switchOut'");
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOut();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of the method use it
    // while the binding already counts as cleared.
    LineInfoActivity target = this.target;
    // A second unbind fails here instead of reaching the listener views below, which the first
    // call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not used after
    // unbinding.
    target.tvNumber1 = null;
    target.tvCurrentState1 = null;
    target.tvCurrentData1 = null;
    target.tvUpperLimit1 = null;
    target.lineChart1 = null;
    target.llVoltage = null;
    target.tvNumber2 = null;
    target.tvCurrentState2 = null;
    target.tvCurrentData2 = null;
    target.tvUpperLimit2 = null;
    target.lineChart2 = null;
    target.llElectricity = null;
    target.lineChart3 = null;
    target.llPower = null;
    target.tvNumber3 = null;
    target.tvCurrentState3 = null;
    target.tvCurrentData3 = null;
    target.tvUpperLimit3 = null;
    target.llTimperature = null;
    target.lineChart4 = null;
    target.tv_lower_limit1 = null;
    target.tvNumber5 = null;
    target.tvCurrentState5 = null;
    target.tvUpperLimit5 = null;
    target.lineChart5 = null;
    target.llResidualCurrent = null;
    target.tvCurrentData5 = null;
    target.scrollView = null;
    target.noDataView = null;
    target.tv_no_data = null;

    // Removing the listeners means the views no longer hold the anonymous classes, which capture
    // target.
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
  }
}
