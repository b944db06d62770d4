/*
 * Connects GradeActivity's fields to its layout. The constructor finds the list, rating bar, grade
 * label and comment field in the given root view, which is the window's decor view by default, and
 * assigns them. It also routes clicks on the submit button to submit() through a debouncing
 * listener. unbind reverses this by nulling those fields and removing the listener.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class GradeActivity_ViewBinding implements Unbinder {
  private GradeActivity target;

  private View btnSubmit;

  public GradeActivity_ViewBinding(GradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeActivity_ViewBinding(final GradeActivity target, View source) {
    this.target = target;

    // Required lookups fail with the quoted field name if a view is missing or has the wrong type.
    target.lv_inspect = Utils.findRequiredViewAsType(source, R.id.lv_inspect, "field 'lv_inspect'", ListView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    GradeActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_inspect = null;
    target.ratingbar = null;
    target.tv_grade = null;
    target.et_comment = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
