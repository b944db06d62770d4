/*
 * Connects NewRandomPlanActivity to its layout. It looks up the four views the activity reads,
 * stores them on the activity, and routes clicks on the month row and the submit button to
 * selectStartTime and builderTask through debouncing listeners. The one-argument constructor
 * searches the activity's decor view. unbind clears the activity's view fields and both click
 * listeners, and a second call throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class NewRandomPlanActivity_ViewBinding implements Unbinder {
  private NewRandomPlanActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view7f09025a;

  private View view7f0900b0;

  public NewRandomPlanActivity_ViewBinding(NewRandomPlanActivity target) {
    // Searches the activity's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewRandomPlanActivity_ViewBinding(final NewRandomPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids fails here rather than at
    // first use.
    target.lv_unit_type = Utils.findRequiredViewAsType(source, R.id.lv_unit_type, "field 'lv_unit_type'", ListView.class);
    target.et_all_unit_num = Utils.findRequiredViewAsType(source, R.id.et_all_unit_num, "field 'et_all_unit_num'", EditText.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'selectStartTime'");
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'builderTask'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.builderTask();
      }
    });
  }

  @Override
  public void unbind() {
    NewRandomPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_unit_type = null;
    target.et_all_unit_num = null;
    target.tv_month = null;
    target.tv_all_num = null;

    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
