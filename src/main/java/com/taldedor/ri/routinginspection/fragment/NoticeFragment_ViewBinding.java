/*
 * Attaches NoticeFragment's pull-to-refresh list and no-data view from the inflated layout by id,
 * and the required-view lookup fails if either id is absent. unbind nulls both fields and drops
 * the target, so a repeated unbind throws instead of clearing again.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.noDataView = null;
  }
}
