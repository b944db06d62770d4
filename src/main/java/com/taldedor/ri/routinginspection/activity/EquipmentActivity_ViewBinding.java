/*
 * Looks up six required views under a source view, assigns them to fields of an EquipmentActivity,
 * and routes clicks on the detection button to its onClickDetection method. unbind reverses all of
 * this. The one-argument constructor uses the activity's window decor view as the source, so the
 * content view must already be set when it runs. Each lookup throws if the id is missing or the
 * view has the wrong type. unbind works only once: a second call throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.ListViewForScrollView;

public class EquipmentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and its null value then marks the bindings as already cleared.
     */
    private EquipmentActivity target;

    /**
     * Kept separately because unbind nulls target.btn_detection before it removes the click
     * listener, so the listener is removed through this reference.
     */
    private View btnDetectionView;

    public EquipmentActivity_ViewBinding(EquipmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EquipmentActivity_ViewBinding(final EquipmentActivity target, View source) {
        this.target = target;

        target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
        target.lv_build = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lv_build'", ListViewForScrollView.class);
        target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
        target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
        View view;
        // One lookup serves both the button field and its click binding, which is why the
        // description names both in any error message.
        view = Utils.findRequiredView(source, R.id.btn_detection, "field 'btn_detection' and method 'onClickDetection'");
        target.btn_detection = Utils.castView(view, R.id.btn_detection, "field 'btn_detection'", Button.class);
        btnDetectionView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a burst of taps calls onClickDetection once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDetection();
            }
        });
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        EquipmentActivity target = this.target;
        // Checks and clears target before touching any field, so a repeated unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elv_polling_site = null;
        target.lv_build = null;
        target.noDataView = null;
        target.sv_data = null;
        target.btn_detection = null;
        target.tv_no_data = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        btnDetectionView.setOnClickListener(null);
        btnDetectionView = null;
    }
}
