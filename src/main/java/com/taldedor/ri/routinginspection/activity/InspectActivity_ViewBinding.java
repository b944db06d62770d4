/*
 * Binds InspectActivity's list view field and wires the submit button to submit() through
 * ButterKnife's debouncing click listener, which ignores rapid repeat taps. The target and button
 * are kept so that unbind can clear the field and remove the listener.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class InspectActivity_ViewBinding implements Unbinder {
  private InspectActivity target;

  private View view7f0900b0;

  @UiThread
  public InspectActivity_ViewBinding(InspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectActivity_ViewBinding(final InspectActivity target, View source) {
    this.target = target;

    View view;
    target.lv_inspect = Utils.findRequiredViewAsType(source, R.id.lv_inspect, "field 'lv_inspect'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view7f0900b0 = view;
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
    InspectActivity target = this.target;
    // unbind can run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_inspect = null;

    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
