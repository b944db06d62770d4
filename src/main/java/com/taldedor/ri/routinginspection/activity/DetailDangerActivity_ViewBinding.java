/*
 * Connects DetailDangerActivity's view fields to views found under a given root and routes clicks
 * on btn_send to target.send(). The constructor assigns every field, and unbind sets each of them
 * back to null and removes the button's listener. unbind may run only once, because a second call
 * throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.calrira.view.TitleBar;

public class DetailDangerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private DetailDangerActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View btnSendView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public DetailDangerActivity_ViewBinding(DetailDangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or the view has the wrong type; the quoted
   * text names the field in that error message.
   */
  public DetailDangerActivity_ViewBinding(final DetailDangerActivity target, View source) {
    this.target = target;

    View view;
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", VoiceEditText.class);
    // btn_send serves both as a field and as a click target, so it is looked up once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'send'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling send(), which adds to the
    // fast-click check inside send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailDangerActivity target = this.target;
    // Nulling target before the fields makes any later unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traceRv = null;
    target.titlebar = null;
    target.tvType = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.etContent = null;
    target.btnSend = null;
    target.tvContentTitle = null;
    target.tv_name = null;
    target.iv_video = null;

    // Removing the listener stops the button from calling send() on an activity whose bindings
    // have been cleared.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
