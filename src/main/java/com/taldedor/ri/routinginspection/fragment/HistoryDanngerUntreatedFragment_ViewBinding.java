/*
 * Binds the layout's pull-to-refresh list, no-data container and no-data text view onto a
 * HistoryDanngerUntreatedFragment's fields, and releases them again. The constructor must run on
 * the inflated root view before the fragment uses those fields, and unbind clears them when the
 * view goes away.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class HistoryDanngerUntreatedFragment_ViewBinding implements Unbinder {
  private HistoryDanngerUntreatedFragment target;

  public HistoryDanngerUntreatedFragment_ViewBinding(HistoryDanngerUntreatedFragment target,
      View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDanngerUntreatedFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
