/*
 * Binds the layout's pull-to-refresh list into the fragment's lvExamUnjoin field and clears it on
 * unbind. The lookup fails if R.id.lv_exam_unjoin is missing from the source view.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class ExamOnlineUnjoinFragment_ViewBinding implements Unbinder {
  private ExamOnlineUnjoinFragment target;

  public ExamOnlineUnjoinFragment_ViewBinding(ExamOnlineUnjoinFragment target, View source) {
    this.target = target;

    target.lvExamUnjoin = Utils.findRequiredViewAsType(source, R.id.lv_exam_unjoin, "field 'lvExamUnjoin'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ExamOnlineUnjoinFragment target = this.target;
    // Nulling target first makes unbind usable once only, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExamUnjoin = null;
  }
}
