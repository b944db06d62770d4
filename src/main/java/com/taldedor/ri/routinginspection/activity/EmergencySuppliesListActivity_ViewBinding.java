/*
 * Butter Knife binder for EmergencySuppliesListActivity: on construction it finds the four
 * annotated views by id under the given root, by default the window's decor view, and assigns them
 * to the activity's fields. unbind nulls them and may run only once. lv_main is not set here; the
 * activity takes it from the pull-to-refresh view.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class EmergencySuppliesListActivity_ViewBinding implements Unbinder {
    private EmergencySuppliesListActivity target;

    public EmergencySuppliesListActivity_ViewBinding(EmergencySuppliesListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmergencySuppliesListActivity_ViewBinding(EmergencySuppliesListActivity target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        // Found without a type check because the field is a plain View.
        target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        EmergencySuppliesListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
        target.noDataView = null;
        target.tv_no_data = null;
        target.et_search = null;
    }
}
