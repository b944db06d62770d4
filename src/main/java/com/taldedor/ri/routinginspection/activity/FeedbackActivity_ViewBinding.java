/*
 * Binds FeedbackActivity's submit button and three text fields and routes button clicks to
 * submit(). The button is also kept in view7f09008b because unbind clears the activity's fields
 * first and then still needs that reference to remove the listener.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f09008b;

  /**
   * Uses the decor view as the search root, so the layout must already be set.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'submit'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view7f09008b = view;
    // Collapses back-to-back clicks into a single submit call, and submit also applies its own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_submit = null;
    target.et_content = null;
    target.et_username = null;
    target.et_phone = null;

    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
