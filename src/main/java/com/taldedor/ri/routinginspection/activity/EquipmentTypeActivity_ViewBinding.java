/*
 * Looks up five required views of EquipmentTypeActivity under a source view and assigns them to
 * its fields. Unlike EquipmentActivity's binding, it attaches no listeners. The one-argument
 * constructor uses the window decor view, so the content view must be set first. A missing id or
 * mismatched view type throws during construction.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class EquipmentTypeActivity_ViewBinding implements Unbinder {
    private EquipmentTypeActivity target;

    public EquipmentTypeActivity_ViewBinding(EquipmentTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EquipmentTypeActivity_ViewBinding(EquipmentTypeActivity target, View source) {
        this.target = target;

        target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
        // Cast to the plain ListView type that the activity's lv_build field declares.
        target.lv_build = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lv_build'", ListView.class);
        target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
        target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        EquipmentTypeActivity target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elv_polling_site = null;
        target.lv_build = null;
        target.noDataView = null;
        target.sv_data = null;
        target.tv_no_data = null;
    }
}
