/*
 * Binds ShowFileActivity's web view from the web_show_file layout entry into its x5WebView field.
 * There are no click handlers, so unbind only clears the target and that field, and a second
 * unbind throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.example.test_webview_demo.utils.X5WebView;

public class ShowFileActivity_ViewBinding implements Unbinder {
  private ShowFileActivity target;

  public ShowFileActivity_ViewBinding(ShowFileActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowFileActivity_ViewBinding(ShowFileActivity target, View source) {
    this.target = target;

    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.web_show_file, "field 'x5WebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    ShowFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5WebView = null;
  }
}
