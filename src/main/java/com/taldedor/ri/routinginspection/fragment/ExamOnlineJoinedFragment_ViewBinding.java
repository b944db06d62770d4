/*
 * Butter Knife binding that looks up the pull-to-refresh list by id in source and assigns it to
 * lvExamJoin, throwing if it is missing or of another type. unbind clears it, and a second unbind
 * throws.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class ExamOnlineJoinedFragment_ViewBinding implements Unbinder {
  private ExamOnlineJoinedFragment target;

  public ExamOnlineJoinedFragment_ViewBinding(ExamOnlineJoinedFragment target, View source) {
    this.target = target;

    target.lvExamJoin = Utils.findRequiredViewAsType(source, R.id.lv_exam_join, "field 'lvExamJoin'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ExamOnlineJoinedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExamJoin = null;
  }
}
