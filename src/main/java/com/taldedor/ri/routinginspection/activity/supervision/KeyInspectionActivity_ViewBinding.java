/*
 * Binds KeyInspectionActivity's object list and end-task button from a root view, which is the
 * window's decor view in the one-argument constructor. Debounced clicks on the button are sent to
 * overTask. unbind clears both fields and the button's listener, and it throws if called a second
 * time.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class KeyInspectionActivity_ViewBinding implements Unbinder {
  private KeyInspectionActivity target;

  /**
   * Holds the end-task button view so unbind can remove its click listener after the activity's
   * btn_over field is nulled.
   */
  private View view7f0900a6;

  public KeyInspectionActivity_ViewBinding(KeyInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeyInspectionActivity_ViewBinding(final KeyInspectionActivity target, View source) {
    this.target = target;

    View view;
    target.lv_key_inspection = Utils.findRequiredViewAsType(source, R.id.lv_key_inspection, "field 'lv_key_inspection'", ListView.class);
    // Fetched as a plain View so the one reference can be cast into btn_over and also take the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_over, "field 'btn_over' and method 'overTask'");
    target.btn_over = Utils.castView(view, R.id.btn_over, "field 'btn_over'", Button.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overTask();
      }
    });
  }

  @Override
  public void unbind() {
    KeyInspectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_key_inspection = null;
    target.btn_over = null;

    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
