/*
 * Binds the fragment's list, no-data layout and no-data text fields to views found by id in the
 * given source, and clears those fields again on unbind.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class HistoryDanngerHandlingFragment_ViewBinding implements Unbinder {
  private HistoryDanngerHandlingFragment target;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent from source, so a
   * layout missing any of the three views fails here at bind time.
   */
  public HistoryDanngerHandlingFragment_ViewBinding(HistoryDanngerHandlingFragment target,
      View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDanngerHandlingFragment target = this.target;
    // target is nulled on the first unbind, so any second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
