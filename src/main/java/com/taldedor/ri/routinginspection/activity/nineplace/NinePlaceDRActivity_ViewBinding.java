/*
 * Finds NinePlaceDRActivity's WebView and send button, sends button clicks to send(), and undoes
 * both on unbind().
 */
package com.taldedor.ri.routinginspection.activity.nineplace;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Binds NinePlaceDRActivity's WebView and send button, and routes button clicks to send().
 */
public class NinePlaceDRActivity_ViewBinding implements Unbinder {
  private NinePlaceDRActivity target;

  private View btnSendView;

  public NinePlaceDRActivity_ViewBinding(NinePlaceDRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NinePlaceDRActivity_ViewBinding(final NinePlaceDRActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'send'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    // The button view is kept here so that unbind() can detach its listener.
    btnSendView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, so a quick double tap calls send() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    NinePlaceDRActivity target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btn_send = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
