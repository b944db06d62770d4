/*
 * Connects VideoCourseListActivity's list and empty-state fields to the views with those ids under
 * a root view, taking the window's decor view when no root is given. There are no click bindings,
 * so unbind only clears the target and the two fields, and a second call throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Provides unbinding from a {@linkplain View view} in the {@link Activity} or {@link Dialog}.
 *
 * @see Unbinder
 * @see ButterKnife
 */
@SuppressWarnings("ALL")
public class VideoCourseListActivity_ViewBinding implements Unbinder {
  private VideoCourseListActivity target;

  public VideoCourseListActivity_ViewBinding(VideoCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCourseListActivity_ViewBinding(VideoCourseListActivity target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    // noDataView is found as a plain View with no type cast, matching the field's declared type.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    VideoCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail rather than null the fields
    // again.
    this.target = null;

    target.lv_list = null;
    target.noDataView = null;
  }
}
