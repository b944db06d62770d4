/*
 * Assigns the pull-to-refresh grid with id gv_study to StudyListActivity.gvStudy and clears that
 * field on unbind. It throws if the view is missing, or if unbind is called a second time.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshGridView;

public class StudyListActivity_ViewBinding implements Unbinder {
  private StudyListActivity target;

  public StudyListActivity_ViewBinding(StudyListActivity target) {
    // Looks the view up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudyListActivity_ViewBinding(StudyListActivity target, View source) {
    this.target = target;

    target.gvStudy = Utils.findRequiredViewAsType(source, R.id.gv_study, "field 'gvStudy'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    StudyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvStudy = null;
  }
}
