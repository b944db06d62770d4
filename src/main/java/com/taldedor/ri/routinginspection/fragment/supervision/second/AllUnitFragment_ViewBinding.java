/*
 * Binds AllUnitFragment's rv_patrol_object_list field to the RecyclerView of that id inside the
 * given view, and clears it again on unbind.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AllUnitFragment_ViewBinding implements Unbinder {

    private AllUnitFragment target;

    public AllUnitFragment_ViewBinding(AllUnitFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the view or the view is not a RecyclerView.
        target.rv_patrol_object_list = Utils.findRequiredViewAsType(source,
                R.id.rv_patrol_object_list, "field 'rv_patrol_object_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllUnitFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_patrol_object_list = null;
    }
}
