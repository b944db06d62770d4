/*
 * Looks up the three views by id in the source view and assigns them to the fragment's fields.
 * unbind nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class HistoryDanngerCompleteFragment_ViewBinding implements Unbinder {
  private HistoryDanngerCompleteFragment target;

  public HistoryDanngerCompleteFragment_ViewBinding(HistoryDanngerCompleteFragment target,
      View source) {
    this.target = target;

    // The required-view lookups throw if an id is absent from the layout; the typed lookups also
    // check each view's class.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDanngerCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
