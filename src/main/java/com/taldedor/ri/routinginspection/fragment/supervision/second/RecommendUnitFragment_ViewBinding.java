/*
 * Generated ButterKnife binder that looks up the RecyclerView by id, assigns it to the fragment's
 * field in its constructor, and clears that field in unbind; a second unbind throws.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class RecommendUnitFragment_ViewBinding implements Unbinder {
    private RecommendUnitFragment target;

    public RecommendUnitFragment_ViewBinding(RecommendUnitFragment target, View source) {
        this.target = target;

        target.rv_patrol_object_list = Utils.findRequiredViewAsType(source, R.id.rv_patrol_object_list, "field 'rv_patrol_object_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendUnitFragment target = this.target;
        // The target is cleared right after this check, so unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_patrol_object_list = null;
    }
}
