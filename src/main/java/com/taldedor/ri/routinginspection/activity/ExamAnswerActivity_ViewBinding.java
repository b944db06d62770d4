/*
 * Connects ExamAnswerActivity's annotated fields and click handlers to its layout views. The
 * constructor looks up each required view by id, casts it and assigns it to the activity's field.
 * For the previous, next and submit views it also installs a debouncing click listener that calls
 * the matching handler, and keeps those three views. unbind reverses this by clearing the fields
 * and listeners, and it can run only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.ListViewForScrollView;

public class ExamAnswerActivity_ViewBinding implements Unbinder {
  private ExamAnswerActivity target;

  private View viewPrevious;

  private View viewNext;

  private View viewSubmit;

  public ExamAnswerActivity_ViewBinding(ExamAnswerActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must be set
    // first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ExamAnswerActivity_ViewBinding(final ExamAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.timerUsed = Utils.findRequiredViewAsType(source, R.id.timer_use_second, "field 'timerUsed'", Chronometer.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.etInputAnswer = Utils.findRequiredViewAsType(source, R.id.et_input_answer, "field 'etInputAnswer'", EditText.class);
    target.lvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'lvOptions'", ListViewForScrollView.class);
    // The description names both the field and the method, and it goes into the exception thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onclickPrevious'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    viewPrevious = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // handling the current one, then calls the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onclickNext'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onclickSub'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSub();
      }
    });
  }

  @Override
  public void unbind() {
    ExamAnswerActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.tvExamName = null;
    target.tvTotalTime = null;
    target.timerUsed = null;
    target.tvQuestionType = null;
    target.tvQuestionNumber = null;
    target.tvQuestionTitle = null;
    target.etInputAnswer = null;
    target.lvOptions = null;
    target.tvPrevious = null;
    target.tvNext = null;
    target.btnSubmit = null;

    // Listeners are removed from the saved views so they no longer hold the activity.
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
