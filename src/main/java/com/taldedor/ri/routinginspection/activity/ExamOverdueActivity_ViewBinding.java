/*
 * Connects the views and click handlers of ExamOverdueActivity to its layout, and later detaches
 * them. The constructor looks up each required view under the given root and stores it in the
 * activity's fields. It also wires the previous and next buttons to onclickPrevious and
 * onclickNext, and unbind undoes all of this. The one-argument constructor uses the window's decor
 * view as root, so the content view must already be set.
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

public class ExamOverdueActivity_ViewBinding implements Unbinder {
  private ExamOverdueActivity target;

  /**
   * The two clickable views are kept here because unbind must remove their listeners after the
   * activity's fields are cleared.
   */
  private View view7f0904ca;

  private View view7f0904a6;

  public ExamOverdueActivity_ViewBinding(ExamOverdueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamOverdueActivity_ViewBinding(final ExamOverdueActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The description string
    // names the field in that error.
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.lvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'lvOptions'", ListViewForScrollView.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvRealAnswer = Utils.findRequiredViewAsType(source, R.id.tv_real_answer, "field 'tvRealAnswer'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onclickPrevious'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    view7f0904ca = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap moves only one question.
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
    ExamOverdueActivity target = this.target;
    // A second call finds target null and throws, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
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

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
  }
}
