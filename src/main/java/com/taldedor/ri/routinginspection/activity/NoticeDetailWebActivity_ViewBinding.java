/*
 * Binds NoticeDetailWebActivity's webview field to the view with id webview, failing if that view
 * is absent or is not a WebView. unbind sets the field back to null.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class NoticeDetailWebActivity_ViewBinding implements Unbinder {
  private NoticeDetailWebActivity target;

  public NoticeDetailWebActivity_ViewBinding(NoticeDetailWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailWebActivity_ViewBinding(NoticeDetailWebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException, so bindings are
    // cleared at most once.
    NoticeDetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
