/*
 * Binds DetailTemplateActivity's template list, bottom layout and send button from a root view,
 * and sends debounced clicks on the send button to the activity's send method. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the three fields and the
 * button's click listener, and it can run only once.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DetailTemplateActivity_ViewBinding implements Unbinder {
  private DetailTemplateActivity target;

  /**
   * Keeps the send button view so unbind can still detach its click listener after the activity's
   * btn_send field has been nulled.
   */
  private View view7f0900ac;

  public DetailTemplateActivity_ViewBinding(DetailTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailTemplateActivity_ViewBinding(final DetailTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.lv_template = Utils.findRequiredViewAsType(source, R.id.lv_template, "field 'lv_template'", ListView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Fetched as a plain View first so the same reference can be cast into btn_send and also take
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'send'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    DetailTemplateActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_template = null;
    target.ll_bottom = null;
    target.btn_send = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
