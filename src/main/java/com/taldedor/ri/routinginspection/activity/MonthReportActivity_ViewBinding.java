/*
 * Looks up the WebView with id webView and assigns it to MonthReportActivity.webView, searching
 * the window's decor view unless another root is passed. Unbind nulls both the field and the
 * stored target, so calling it twice throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class MonthReportActivity_ViewBinding implements Unbinder {
  private MonthReportActivity target;

  public MonthReportActivity_ViewBinding(MonthReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthReportActivity_ViewBinding(MonthReportActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MonthReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
