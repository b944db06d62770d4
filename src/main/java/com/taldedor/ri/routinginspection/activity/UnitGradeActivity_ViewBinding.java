/*
 * Binds the grade screen's views into the fields of a UnitGradeActivity and sends clicks on the
 * submit button to its submit method. The constructors fill the fields and attach the listener.
 * unbind reverses that: it clears the fields, detaches the listener and drops the activity, so the
 * bound views are no longer held through this object.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class UnitGradeActivity_ViewBinding implements Unbinder {
  private UnitGradeActivity target;

  private View btnSubmit;

  @UiThread
  public UnitGradeActivity_ViewBinding(UnitGradeActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitGradeActivity_ViewBinding(final UnitGradeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is absent from the layout, Butter Knife throws an
    // exception whose message names the field.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.rg_state = Utils.findRequiredViewAsType(source, R.id.rg_state, "field 'rg_state'", RadioGroup.class);
    target.rb_normal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rb_normal'", RadioButton.class);
    target.rb_abnormal = Utils.findRequiredViewAsType(source, R.id.rb_abnormal, "field 'rb_abnormal'", RadioButton.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    // Kept in a field because unbind must later remove the click listener from this same view.
    btnSubmit = view;
    // Butter Knife's debouncing listener drops further clicks that arrive within the same frame,
    // so a fast double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitGradeActivity target = this.target;
    // The target is cleared only at the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingbar = null;
    target.tv_grade = null;
    target.et_comment = null;
    target.rg_state = null;
    target.rb_normal = null;
    target.rb_abnormal = null;
    target.gridView = null;

    // Removing the listener drops the anonymous class, which captured the activity as target.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
