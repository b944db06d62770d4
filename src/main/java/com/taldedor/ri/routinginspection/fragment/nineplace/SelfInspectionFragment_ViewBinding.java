/*
 * Looks up the fragment's expandable list and no-data view by id when constructed and assigns them
 * to its fields; unbind nulls those fields, and a second unbind call throws because the target
 * reference is cleared on the first.
 */
package com.taldedor.ri.routinginspection.fragment.nineplace;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.MyExpandableListView;

public class SelfInspectionFragment_ViewBinding implements Unbinder {
    private SelfInspectionFragment target;

    public SelfInspectionFragment_ViewBinding(SelfInspectionFragment target, View source) {
        this.target = target;

        // Required lookups throw with the field name in the message if the layout lacks the id, so
        // the fields are never left null after construction.
        target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", MyExpandableListView.class);
        target.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    }

    @Override
    public void unbind() {
        SelfInspectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elv_polling_site = null;
        target.layout_no_data = null;
    }
}
