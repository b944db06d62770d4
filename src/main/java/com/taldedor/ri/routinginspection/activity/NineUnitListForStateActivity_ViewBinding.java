/*
 * Binds NineUnitListForStateActivity's recycler view, search box, no-data views and search layout
 * from a layout through ButterKnife's Unbinder contract. It also gives the search icon a debounced
 * click listener that calls the activity's search method. unbind clears the fields and that
 * listener, and it may run only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class NineUnitListForStateActivity_ViewBinding implements Unbinder {
    private NineUnitListForStateActivity target;

    private View view1;

    public NineUnitListForStateActivity_ViewBinding(NineUnitListForStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NineUnitListForStateActivity_ViewBinding(final NineUnitListForStateActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // noDataView is bound as a plain View, so a view of any type with this id is accepted.
        target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        // The search icon has no field of its own. view1 holds it only so that unbind can remove
        // the listener.
        view1 = Utils.findRequiredView(source, R.id.ic_search, "method 'search'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        NineUnitListForStateActivity target = this.target;
        // this.target is cleared before the fields, so a repeated unbind throws instead of running
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview = null;
        target.et_search = null;
        target.noDataView = null;
        target.tv_no_data = null;
        target.rl_search = null;

        view1.setOnClickListener(null);
        view1 = null;
    }
}
