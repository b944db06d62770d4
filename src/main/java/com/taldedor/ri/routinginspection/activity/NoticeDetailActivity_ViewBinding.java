/*
 * Assigns NoticeDetailActivity's seven view fields from the views with matching ids, and clears
 * them on unbind. Each lookup fails if the id is missing or the view has another class, and the
 * field name is included in the message. The one-argument constructor searches the activity's
 * whole decor view, so the layout must already be set when it runs.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.recyclerview_file = Utils.findRequiredViewAsType(source, R.id.recyclerview_file, "field 'recyclerview_file'", RecyclerView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPublishDept = Utils.findRequiredViewAsType(source, R.id.tv_publish_dept, "field 'tvPublishDept'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running again.
    // Afterwards every bound view field on the activity is null, so no view code may run after
    // unbind.
    this.target = null;

    target.recyclerview_file = null;
    target.tvPublishTime = null;
    target.tvContent = null;
    target.tvPublishDept = null;
    target.gridView = null;
    target.webview = null;
    target.ll_notice = null;
  }
}
