/*
 * Looks up the eight views of ExamSubSuccessActivity under a root view, assigns them to its
 * fields, and nulls them again in unbind. No listeners are attached here because the activity
 * wires tv_back and tv_review to its own onClick, so unbind has no listener to remove.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class ExamSubSuccessActivity_ViewBinding implements Unbinder {
  private ExamSubSuccessActivity target;

  /**
   * Searches the window's decor view, so the content view must be set before this constructor
   * runs.
   */
  public ExamSubSuccessActivity_ViewBinding(ExamSubSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamSubSuccessActivity_ViewBinding(ExamSubSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type, so a layout
    // mismatch fails here rather than on first use.
    target.imageResult = Utils.findRequiredViewAsType(source, R.id.image_exam_result, "field 'imageResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_exam_result, "field 'tvResult'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWrongNumber = Utils.findRequiredViewAsType(source, R.id.tv_wrong_number, "field 'tvWrongNumber'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a repeated unbind throw instead of running twice.
    ExamSubSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageResult = null;
    target.tvResult = null;
    target.tvScore = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvWrongNumber = null;
    target.tvBack = null;
    target.tvReview = null;
  }
}
