/*
 * Binds BankListActivity's name label, no-data view, no-data text and pull-to-refresh list by view
 * ID, searching the activity window's decor view when no source view is given. unbind nulls those
 * four fields so the activity no longer holds the views. A second call throws
 * IllegalStateException, because the first one already cleared the target.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  public BankListActivity_ViewBinding(BankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankListActivity_ViewBinding(BankListActivity target, View source) {
    this.target = target;

    // The quoted field description is the text used in the exception thrown when the ID is missing
    // from the layout or the view has another type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_banks, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    BankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.mPullToRefreshListView = null;
  }
}
