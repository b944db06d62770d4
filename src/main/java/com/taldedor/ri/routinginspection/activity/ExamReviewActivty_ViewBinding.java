/*
 * Connects the views of ExamReviewActivty's layout to its fields and wires the previous and next
 * controls to onclickPrevious and onclickNext, and unbind reverses all of it. The constructor
 * looks up each required view under the given root, so a missing id or a view of the wrong type
 * fails when binding rather than at first use. The two clickable views are also kept in their own
 * fields because unbind must remove their listeners after the activity's references are cleared.
 * unbind works once per binding, and a second call throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.ListViewForScrollView;

public class ExamReviewActivty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null state is what makes a second unbind throw.
   */
  private ExamReviewActivty target;

  private View view7f0904ca;

  private View view7f0904a6;

  /**
   * Searches the window's decor view, so the activity's content view must already be set before
   * this constructor runs.
   */
  public ExamReviewActivty_ViewBinding(ExamReviewActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamReviewActivty_ViewBinding(final ExamReviewActivty target, View source) {
    this.target = target;

    View view;
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.lvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'lvOptions'", ListViewForScrollView.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvRealAnswer = Utils.findRequiredViewAsType(source, R.id.tv_real_answer, "field 'tvRealAnswer'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    // Finding and casting are split here so the same View can be stored in the field and also
    // given a listener; the description string names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onclickPrevious'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    view7f0904ca = view;
    // The debouncing listener collapses clicks delivered back to back into one call, so a quick
    // double tap does not move back two questions through onclickPrevious.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onclickNext'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0904a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's view references
    // can still be nulled after this binding forgets it.
    ExamReviewActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.tvScore = null;
    target.tvQuestionType = null;
    target.tvQuestionNumber = null;
    target.tvQuestionTitle = null;
    target.tvAnswer = null;
    target.lvOptions = null;
    target.tvCorrectAnswer = null;
    target.tvRealAnswer = null;
    target.tvRemarks = null;
    target.tvPrevious = null;
    target.tvNext = null;

    // Listeners are removed through the kept views, not the target's fields, because those were
    // just set to null; this also drops the anonymous listeners that hold the activity.
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
  }
}
