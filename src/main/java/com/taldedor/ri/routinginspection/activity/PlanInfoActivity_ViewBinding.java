/*
 * Binds PlanInfoActivity's webview and lvTask fields to the WebView and ListView with ids webview
 * and lv_task, found in the given root view, and sets both back to null in unbind().
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class PlanInfoActivity_ViewBinding implements Unbinder {
  private PlanInfoActivity target;

  public PlanInfoActivity_ViewBinding(PlanInfoActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlanInfoActivity_ViewBinding(PlanInfoActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.lvTask = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'lvTask'", ListView.class);
  }

  @Override
  public void unbind() {
    PlanInfoActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.lvTask = null;
  }
}
