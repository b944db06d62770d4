/*
 * Wires ModifyChildAccountActivity's views and click handlers. The constructor finds each required
 * view under the given root (the decor view by default), assigns it to the matching field, and
 * attaches debouncing click listeners that call selectPost for tv_post and submit for btn_submit.
 * The two clickable views are kept in fields so unbind can detach their listeners after nulling
 * all view fields.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class ModifyChildAccountActivity_ViewBinding implements Unbinder {
  private ModifyChildAccountActivity target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View tvPostView;

  private View btnSubmitView;

  public ModifyChildAccountActivity_ViewBinding(ModifyChildAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyChildAccountActivity_ViewBinding(final ModifyChildAccountActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'selectPost'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    tvPostView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable step, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPost();
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.ll_boss = Utils.findRequiredViewAsType(source, R.id.ll_boss, "field 'll_boss'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModifyChildAccountActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_post = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_remark = null;
    target.btn_submit = null;
    target.ll_boss = null;
    target.ll_remark = null;

    tvPostView.setOnClickListener(null);
    tvPostView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
