/*
 * Connects AddEmergencySuppliesActivity to its layout by finding each required view by id and
 * storing it in the matching field. et_principal gets a debouncing listener that calls selectPost,
 * and btn_add one that calls onClickAdd; both views are also held here. unbind nulls every field
 * and detaches both listeners, and throws IllegalStateException on a second call.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;

public class AddEmergencySuppliesActivity_ViewBinding implements Unbinder {
    private AddEmergencySuppliesActivity target;

    /**
     * Views that carry click listeners, held only so unbind can remove them.
     */
    private View view2131689655;
    private View view2131689664;

    public AddEmergencySuppliesActivity_ViewBinding(AddEmergencySuppliesActivity target) {
        // Uses the activity's decor view as the search root, so ids anywhere in its window are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public AddEmergencySuppliesActivity_ViewBinding(final AddEmergencySuppliesActivity target, View source) {
        this.target = target;

        View view;
        // The two time fields get no listener here; initData attaches their click handlers.
        target.et_procurement_time = Utils.findRequiredViewAsType(source, R.id.et_procurement_time, "field 'et_procurement_time'", EditText.class);
        target.et_expiration_time = Utils.findRequiredViewAsType(source, R.id.et_expiration_time, "field 'et_expiration_time'", EditText.class);
        target.et_emergency_supplies_num = Utils.findRequiredViewAsType(source, R.id.et_emergency_supplies_num, "field 'et_emergency_supplies_num'", VoiceEditText.class);
        target.et_emergency_supplies_name = Utils.findRequiredViewAsType(source, R.id.et_emergency_supplies_name, "field 'et_emergency_supplies_name'", VoiceEditText.class);

        // The lookup fails at bind time if the id is missing, and castView fails if the view is
        // not an EditText.
        view = Utils.findRequiredView(source, R.id.et_principal, "field 'et_principal' and method 'selectPost'");
        target.et_principal = Utils.castView(view, R.id.et_principal, "field 'et_principal'", EditText.class);
        view2131689655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPost();
            }
        });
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
        AddEmergencySuppliesActivity target = this.target;
        // target also marks the bound state: it is nulled first, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_procurement_time = null;
        target.et_expiration_time = null;
        target.et_emergency_supplies_num = null;
        target.et_emergency_supplies_name = null;
        target.et_principal = null;
        target.btn_add = null;

        // Listeners are detached before the stored views are dropped, so neither view keeps
        // calling into the released activity.
        view2131689655.setOnClickListener(null);
        view2131689655 = null;
        view2131689664.setOnClickListener(null);
        view2131689664 = null;
    }
}
