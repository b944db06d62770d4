/*
 * Butter Knife binding for SyetemInfoActivity. It finds the required WebView by id in the given
 * view, using the window's decor view by default, and stores it on the activity. unbind clears
 * that field and the target, and calling it a second time throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SyetemInfoActivity_ViewBinding implements Unbinder {
  private SyetemInfoActivity target;

  @UiThread
  public SyetemInfoActivity_ViewBinding(SyetemInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyetemInfoActivity_ViewBinding(SyetemInfoActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    SyetemInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
