/*
 * ButterKnife binder that finds the required ListView lv_study in the given view and assigns it to
 * StudyOnlineActivity.lvStudy, then clears that field again on unbind.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Binds the study list of StudyOnlineActivity. A second unbind throws.
 */
public class StudyOnlineActivity_ViewBinding implements Unbinder {
  private StudyOnlineActivity target;

  public StudyOnlineActivity_ViewBinding(StudyOnlineActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudyOnlineActivity_ViewBinding(StudyOnlineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a ListView, naming
    // the field in its message.
    target.lvStudy = Utils.findRequiredViewAsType(source, R.id.lv_study, "field 'lvStudy'", ListView.class);
  }

  @Override
  public void unbind() {
    StudyOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field stops the activity from holding the list view after unbinding.
    target.lvStudy = null;
  }
}
