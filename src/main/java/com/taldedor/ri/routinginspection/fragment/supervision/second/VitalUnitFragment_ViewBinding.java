/*
 * Finds the RecyclerView with id rv_patrol_object_list in the source view and assigns it to
 * VitalUnitFragment's list field. unbind clears that field again.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class VitalUnitFragment_ViewBinding implements Unbinder {
    private VitalUnitFragment target;

    public VitalUnitFragment_ViewBinding(VitalUnitFragment target, View source) {
        this.target = target;

        target.rv_patrol_object_list = Utils.findRequiredViewAsType(source, R.id.rv_patrol_object_list, "field 'rv_patrol_object_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VitalUnitFragment target = this.target;
        // unbind may run only once; target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_patrol_object_list = null;
    }
}
