/*
 * Binds the calendar, the selected-day text, the no-data view and the add button to their ids.
 * Each lookup fails if its view is missing, and all but the no-data view are also checked by type.
 * unbind sets all four fields to null and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class PollintFragment_ViewBinding implements Unbinder {
  private PollintFragment target;

  public PollintFragment_ViewBinding(PollintFragment target, View source) {
    this.target = target;

    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendar'", MaterialCalendarView.class);
    target.selectDay = Utils.findRequiredViewAsType(source, R.id.txt_main_show_select_day, "field 'selectDay'", TextView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    PollintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.selectDay = null;
    target.noDataView = null;
    target.iv_add = null;
  }
}
