/*
 * Binds SelectPatrolObjectActivity's two lists and confirm button by view ID from a root view, and
 * routes confirm-button clicks to confirm(). unbind undoes all of this and may run only once.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SelectPatrolObjectActivity_ViewBinding implements Unbinder {
  private SelectPatrolObjectActivity target;

  private View btnConfirmView;

  public SelectPatrolObjectActivity_ViewBinding(SelectPatrolObjectActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPatrolObjectActivity_ViewBinding(final SelectPatrolObjectActivity target,
      View source) {
    this.target = target;

    target.rv_patrol_object_list = Utils.findRequiredViewAsType(source, R.id.rv_patrol_object_list, "field 'rv_patrol_object_list'", RecyclerView.class);
    View view;
    // findRequiredView throws if the ID is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    btnConfirmView = view;
    // The debouncing listener filters repeated clicks before calling confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPatrolObjectActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_patrol_object_list = null;
    target.btn_confirm = null;
    target.rv_top = null;

    // Detaching the listener stops the button from keeping the activity reachable through the
    // click callback.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
