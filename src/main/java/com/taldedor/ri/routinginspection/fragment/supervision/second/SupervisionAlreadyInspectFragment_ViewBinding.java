/*
 * Generated ButterKnife binder that, in its constructor, stores the pull-to-refresh list and the
 * no-data layout from the source view into the fragment's fields. unbind sets both fields back to
 * null and throws if the bindings were already cleared.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class SupervisionAlreadyInspectFragment_ViewBinding implements Unbinder {
    private SupervisionAlreadyInspectFragment target;

    public SupervisionAlreadyInspectFragment_ViewBinding(SupervisionAlreadyInspectFragment target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        // findRequiredView returns a plain View with no cast, so any view type under
        // layout_no_data is accepted, but its absence throws IllegalStateException.
        target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    }

    @Override
    public void unbind() {
        SupervisionAlreadyInspectFragment target = this.target;
        // target is set to null immediately afterwards, so only the first unbind call clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
        target.noDataView = null;
    }
}
