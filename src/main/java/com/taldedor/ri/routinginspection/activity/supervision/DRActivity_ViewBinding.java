/*
 * Connects DRActivity's webView and btn_send fields to their views and routes button clicks to
 * send(). The listener debounces, so a rapid second tap is dropped. The button view is kept so
 * that unbind can remove its listener as well as clear the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DRActivity_ViewBinding implements Unbinder {
  private DRActivity target;

  private View btnSendView;

  public DRActivity_ViewBinding(DRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DRActivity_ViewBinding(final DRActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'send'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    DRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btn_send = null;

    // Removing the listener stops a late click from calling send() on an unbound activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
