/*
 * Wires SetUnitTimeActivity to its layout with ButterKnife. The constructor stores both time
 * labels in the activity's fields and attaches click listeners to the two row views, which call
 * selectStartTime and selectEndTime. Each row view is kept in a field so that unbind can detach
 * its listener and drop all references. Unbind can run only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SetUnitTimeActivity_ViewBinding implements Unbinder {
  private SetUnitTimeActivity target;

  private View view2131296889;

  private View view2131296836;

  public SetUnitTimeActivity_ViewBinding(SetUnitTimeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetUnitTimeActivity_ViewBinding(final SetUnitTimeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'selectStartTime'");
    view2131296889 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives right after the first,
    // so one tap opens only one selector.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'selectEndTime'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndTime();
      }
    });
  }

  @Override
  public void unbind() {
    SetUnitTimeActivity target = this.target;
    // A second call fails here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;

    // The listener is removed before the reference is dropped, so the row no longer holds a
    // callback into the old activity.
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
