/*
 * Connects AddEquipmentActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's matching field. Plain inputs are only stored, while et_type,
 * et_model, et_build, et_floor, et_principal and btn_add also get debouncing click listeners that
 * call activity methods. unbind nulls all twelve fields and detaches the six listeners. A second
 * call throws IllegalStateException because target is already null.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AddEquipmentActivity_ViewBinding implements Unbinder {
    private AddEquipmentActivity target;

    /**
     * One field per clickable view, kept only so unbind can detach its listener; the six fields
     * match the six listener blocks in the constructor.
     */
    private View view2131689666;
    private View view2131689670;
    private View view2131689673;
    private View view2131689667;
    private View view2131689655;
    private View view2131689664;

    public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target) {
        // Uses the activity's decor view as the root, so ids anywhere in its window are found.
        this(target, target.getWindow().getDecorView());
    }

    public AddEquipmentActivity_ViewBinding(final AddEquipmentActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a view that is not an EditText fails here at bind
        // time, not later on first use.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
        target.et_ccid = Utils.findRequiredViewAsType(source, R.id.et_ccid, "field 'et_ccid'", EditText.class);
        target.et_imei = Utils.findRequiredViewAsType(source, R.id.et_imei, "field 'et_imei'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        // Each clickable view is looked up once, cast, stored in its field and given a debouncing
        // click listener. The raw view is also kept in a view field so unbind can clear the
        // listener. Clicking et_type calls onClickType.
        view = Utils.findRequiredView(source, R.id.et_type, "field 'et_type' and method 'onClickType'");
        target.et_type = Utils.castView(view, R.id.et_type, "field 'et_type'", EditText.class);
        view2131689666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickType();
            }
        });

        // Tapping et_model calls onClickModel.
        view = Utils.findRequiredView(source, R.id.et_model, "field 'et_model' and method 'onClickModel'");
        target.et_model = Utils.castView(view, R.id.et_model, "field 'et_model'", EditText.class);
        view2131689670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickModel();
            }
        });

        // et_build and et_floor call activity methods named the same as their fields.
        view = Utils.findRequiredView(source, R.id.et_build, "field 'et_build' and method 'et_build'");
        target.et_build = Utils.castView(view, R.id.et_build, "field 'et_build'", EditText.class);
        view2131689673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.et_build();
            }
        });

        view = Utils.findRequiredView(source, R.id.et_floor, "field 'et_floor' and method 'et_floor'");
        target.et_floor = Utils.castView(view, R.id.et_floor, "field 'et_floor'", EditText.class);
        view2131689667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.et_floor();
            }
        });

        // et_principal calls selectPost, the same pairing as in AddEmergencySuppliesActivity.
        view = Utils.findRequiredView(source, R.id.et_principal, "field 'et_principal' and method 'selectPost'");
        target.et_principal = Utils.castView(view, R.id.et_principal, "field 'et_principal'", EditText.class);
        view2131689655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPost();
            }
        });


        // btn_add calls onClickAdd.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClickAdd'");
        target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
        view2131689664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAdd();
            }
        });
    }

    @Override
    public void unbind() {
        AddEquipmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind stops at the check
        // above.
        this.target = null;

        target.et_name = null;
        target.et_id = null;
        target.et_ccid = null;
        target.et_imei = null;
        target.et_address = null;
        target.et_remark = null;
        target.et_type = null;
        target.et_model = null;
        target.et_build = null;
        target.et_floor = null;
        target.et_principal = null;
        target.btn_add = null;

        // Each stored view loses its listener before its reference is dropped, in the order the
        // listeners were attached.
        view2131689666.setOnClickListener(null);
        view2131689666 = null;
        view2131689670.setOnClickListener(null);
        view2131689670 = null;
        view2131689673.setOnClickListener(null);
        view2131689673 = null;
        view2131689667.setOnClickListener(null);
        view2131689667 = null;
        view2131689655.setOnClickListener(null);
        view2131689655 = null;
        view2131689664.setOnClickListener(null);
        view2131689664 = null;
    }
}
