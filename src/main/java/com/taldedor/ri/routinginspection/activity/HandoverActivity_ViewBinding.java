/*
 * Connects HandoverActivity's views: it finds et_handover, casts it into the activity's field, and
 * attaches debounced click listeners that call selectPost() and submit(). The views are kept in
 * fields so unbind() can detach the listeners later.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class HandoverActivity_ViewBinding implements Unbinder {
  private HandoverActivity target;

  private View etHandoverView;

  private View btnSureView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public HandoverActivity_ViewBinding(HandoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandoverActivity_ViewBinding(final HandoverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_handover, "field 'et_handover' and method 'selectPost'");
    target.et_handover = Utils.castView(view, R.id.et_handover, "field 'et_handover'", EditText.class);
    etHandoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'submit'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    HandoverActivity target = this.target;
    // A second unbind() call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_handover = null;

    // Detaches both listeners so the views stop calling into the activity.
    etHandoverView.setOnClickListener(null);
    etHandoverView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
