/*
 * Generated ButterKnife binder that, in its constructor, looks up the swipe layout and the list
 * view in the given source view and stores them into the fragment's fields. unbind clears those
 * fields and throws if it is called a second time.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class BindUnitHasFragment_ViewBinding implements Unbinder {
    private BindUnitHasFragment target;


    public BindUnitHasFragment_ViewBinding(BindUnitHasFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.lvUnit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lvUnit'", ListView.class);
    }

    @Override
    public void unbind() {
        BindUnitHasFragment target = this.target;
        // target is nulled below, so any repeated unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.lvUnit = null;
    }
}
