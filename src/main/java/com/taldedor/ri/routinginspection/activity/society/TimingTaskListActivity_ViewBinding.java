/*
 * Butter Knife binding for TimingTaskListActivity. It finds the required MyExpandableListView by
 * id in the given view, using the window's decor view by default, and assigns it to elvTimingTask.
 * unbind nulls that field and the stored target, and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.MyExpandableListView;

public class TimingTaskListActivity_ViewBinding implements Unbinder {
  private TimingTaskListActivity target;

  @UiThread
  public TimingTaskListActivity_ViewBinding(TimingTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingTaskListActivity_ViewBinding(TimingTaskListActivity target, View source) {
    this.target = target;

    target.elvTimingTask = Utils.findRequiredViewAsType(source, R.id.elv_timing_task, "field 'elvTimingTask'", MyExpandableListView.class);
  }

  @Override
  public void unbind() {
    TimingTaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvTimingTask = null;
  }
}
