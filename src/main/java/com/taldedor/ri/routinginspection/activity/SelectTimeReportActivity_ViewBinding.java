/*
 * Connects SelectTimeReportActivity's annotated fields to its layout and sends clicks on the start
 * row, the end row and the report button to onViewClicked. Each lookup fails with a message naming
 * the field if the id is missing or has the wrong type. The three clickable views are kept so that
 * unbind can detach their listeners. unbind may run only once, because a second call finds target
 * cleared and throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.TitleBar;

public class SelectTimeReportActivity_ViewBinding implements Unbinder {
  private SelectTimeReportActivity target;

  private View llStartTimeView;
  private View llEndTimeView;
  private View btnCreatReportView;

  public SelectTimeReportActivity_ViewBinding(SelectTimeReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTimeReportActivity_ViewBinding(final SelectTimeReportActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    target.rbSelectMonth = Utils.findRequiredViewAsType(source, R.id.rb_select_month, "field 'rbSelectMonth'", RadioButton.class);
    target.radioGroupId = Utils.findRequiredViewAsType(source, R.id.radioGroupId, "field 'radioGroupId'", RadioGroup.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    // Kept only so that unbind can remove the listener later; the typed field on the target is
    // cleared separately.
    llStartTimeView = view;
    // A debounced listener drops a click that arrives before an earlier debounced click has
    // finished being handled, so a double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_creat_report, "field 'btnCreatReport' and method 'onViewClicked'");
    target.btnCreatReport = Utils.castView(view, R.id.btn_creat_report, "field 'btnCreatReport'", Button.class);
    btnCreatReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTimeReportActivity target = this.target;
    // target doubles as the bound flag: it is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call throws even if the cleanup below
    // fails partway.
    this.target = null;

    target.titlebar = null;
    target.rbMonth = null;
    target.rbSelectMonth = null;
    target.radioGroupId = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.llTime = null;
    target.btnCreatReport = null;

    // Detaching the listeners stops views that outlive the binding from calling back into the
    // activity.
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    btnCreatReportView.setOnClickListener(null);
    btnCreatReportView = null;
  }
}
