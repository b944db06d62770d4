/*
 * Connects DetailNoticeActivity's webView field to the view with that id, searching the window
 * decor view when no root is given, and sets it to null on unbind. A second unbind throws
 * IllegalStateException because the first one clears the target reference.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DetailNoticeActivity_ViewBinding implements Unbinder {
  private DetailNoticeActivity target;

  public DetailNoticeActivity_ViewBinding(DetailNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailNoticeActivity_ViewBinding(DetailNoticeActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    DetailNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
