/*
 * Binds the nine views of the line detail layout to the activity's fields by id, and clears them
 * again on unbind.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.ListViewForScrollView;

public class MdLineDetailActivity_ViewBinding implements Unbinder {
  private MdLineDetailActivity target;

  @UiThread
  public MdLineDetailActivity_ViewBinding(MdLineDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MdLineDetailActivity_ViewBinding(MdLineDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; the quoted field name appears
    // in the error when it does not.
    target.tv_line_name = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tv_line_name'", TextView.class);
    target.tv_kk_state = Utils.findRequiredViewAsType(source, R.id.tv_kk_state, "field 'tv_kk_state'", TextView.class);
    target.tv_line_state = Utils.findRequiredViewAsType(source, R.id.tv_line_state, "field 'tv_line_state'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.lv_line_number = Utils.findRequiredViewAsType(source, R.id.lv_line_number, "field 'lv_line_number'", ListViewForScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", Button.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'layoutButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MdLineDetailActivity target = this.target;
    // unbind works only once: the target is detached first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference leaves the activity holding no bound views after unbinding.
    target.tv_line_name = null;
    target.tv_kk_state = null;
    target.tv_line_state = null;
    target.tv_update_time = null;
    target.lv_line_number = null;
    target.refresh = null;
    target.btn_close = null;
    target.btn_open = null;
    target.layoutButton = null;
  }
}
