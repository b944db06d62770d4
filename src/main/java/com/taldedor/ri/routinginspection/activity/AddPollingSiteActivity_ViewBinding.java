/*
 * Finds the form views of AddPollingSiteActivity's layout, stores them in the activity's fields,
 * and attaches click handlers on the activity to eight of them; unbind nulls the fields and
 * detaches those handlers. Each clickable view is stored in two places: in the activity's field
 * and in one of the view7f... fields of this class. unbind clears the activity's fields first and
 * then still needs the views to remove their listeners. Every lookup is required, so the layout
 * must contain each id with the expected type before construction.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;

public class AddPollingSiteActivity_ViewBinding implements Unbinder {
    private AddPollingSiteActivity target;

    /**
     * Each of these eight fields holds one clickable view so that unbind can remove its listener.
     * The constructor sets them in a different order from the one unbind uses to clear them, and
     * each one is cleared.
     */
    private View view7f09015a;
    private View view7f090132;
    private View view7f09013d;
    private View view7f090146;
    private View view7f090120;
    private View view7f09015c;
    private View view7f09013a;
    private View view7f090090;

    public AddPollingSiteActivity_ViewBinding(AddPollingSiteActivity target) {
        // Delegates with the window's decor view as the root, so lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddPollingSiteActivity_ViewBinding(final AddPollingSiteActivity target, View source) {
        this.target = target;

        View view;
        // The ll_ container rows are bound as plain fields with no listener; only the inner edit
        // fields react to clicks.
        target.ll_frequency = Utils.findRequiredViewAsType(source, R.id.ll_frequency, "field 'll_frequency'", LinearLayout.class);
        target.ll_interval = Utils.findRequiredViewAsType(source, R.id.ll_interval, "field 'll_interval'", LinearLayout.class);
        // One findRequiredView call serves both the field and the handler. The view is cast to
        // EditText for et_frequency and then reused as the host of the onClickFrequency listener.
        // A failed cast reports the quoted field text.
        view = Utils.findRequiredView(source, R.id.et_frequency, "field 'et_frequency' and method 'onClickFrequency'");
        target.et_frequency = Utils.castView(view, R.id.et_frequency, "field 'et_frequency'", EditText.class);
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFrequency();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_interval, "field 'et_interval' and method 'onClickInterval'");
        target.et_interval = Utils.castView(view, R.id.et_interval, "field 'et_interval'", EditText.class);
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInterval();
            }
        });
        // A click on et_principal calls selectPost, a handler whose name does not follow the
        // field's name.
        view = Utils.findRequiredView(source, R.id.et_principal, "field 'et_principal' and method 'selectPost'");
        target.et_principal = Utils.castView(view, R.id.et_principal, "field 'et_principal'", EditText.class);
        view7f09015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPost();
            }
        });
        // et_polling_site_name is bound as a VoiceEditText with no click handler, so input in it
        // is not routed to the activity here.
        target.et_polling_site_name = Utils.findRequiredViewAsType(source, R.id.et_polling_site_name, "field 'et_polling_site_name'", VoiceEditText.class);
        view = Utils.findRequiredView(source, R.id.et_polling_site_type, "field 'et_polling_site_type' and method 'onClickPollingType'");
        target.et_polling_site_type = Utils.castView(view, R.id.et_polling_site_type, "field 'et_polling_site_type'", EditText.class);
        view7f09015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPollingType();
            }
        });
        target.ll_associatedEquipment = Utils.findRequiredViewAsType(source, R.id.ll_associatedEquipment, "field 'll_associatedEquipment'", LinearLayout.class);
        // et_equipment opens onClickEquipment. Its container ll_associatedEquipment, bound just
        // above, gets no listener.
        view = Utils.findRequiredView(source, R.id.et_equipment, "field 'et_equipment' and method 'onClickEquipment'");
        target.et_equipment = Utils.castView(view, R.id.et_equipment, "field 'et_equipment'", EditText.class);
        view7f090132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEquipment();
            }
        });
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        // The submit button goes through the same debouncing, so a quick double tap results in one
        // onClickAddPolling call.
        view = Utils.findRequiredView(source, R.id.btn_add_polling_site, "field 'btn_add_polling_site' and method 'onClickAddPolling'");
        target.btn_add_polling_site = Utils.castView(view, R.id.btn_add_polling_site, "field 'btn_add_polling_site'", Button.class);
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddPolling();
            }
        });
        target.ll_build = Utils.findRequiredViewAsType(source, R.id.ll_build, "field 'll_build'", LinearLayout.class);
        // The handler here has the same name as the field, so target.et_build() calls the
        // activity's method, not the EditText.
        view = Utils.findRequiredView(source, R.id.et_build, "field 'et_build' and method 'et_build'");
        target.et_build = Utils.castView(view, R.id.et_build, "field 'et_build'", EditText.class);
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.et_build();
            }
        });
        // et_frequency_update is bound without a listener, unlike et_frequency above.
        target.ll_frequency_update = Utils.findRequiredViewAsType(source, R.id.ll_frequency_update, "field 'll_frequency_update'", LinearLayout.class);
        target.et_frequency_update = Utils.findRequiredViewAsType(source, R.id.et_frequency_update, "field 'et_frequency_update'", EditText.class);
        target.ll_floor = Utils.findRequiredViewAsType(source, R.id.ll_floor, "field 'll_floor'", LinearLayout.class);
        // Same pattern as et_build: the field and the handler method are both named et_floor, and
        // the listener calls the method.
        view = Utils.findRequiredView(source, R.id.et_floor, "field 'et_floor' and method 'et_floor'");
        target.et_floor = Utils.castView(view, R.id.et_floor, "field 'et_floor'", EditText.class);
        view7f09013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.et_floor();
            }
        });
    }

    @Override
    public void unbind() {
        AddPollingSiteActivity target = this.target;
        // A second unbind fails here because this.target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared through the local copy, since this.target is
        // already null at this point.
        target.ll_frequency = null;
        target.ll_interval = null;
        target.et_frequency = null;
        target.et_interval = null;
        target.et_principal = null;
        target.et_polling_site_name = null;
        target.et_polling_site_type = null;
        target.ll_associatedEquipment = null;
        target.et_equipment = null;
        target.et_address = null;
        target.btn_add_polling_site = null;
        target.ll_build = null;
        target.et_build = null;
        target.ll_frequency_update = null;
        target.et_frequency_update = null;
        target.ll_floor = null;
        target.et_floor = null;

        // Each stored view has its listener removed before the reference is dropped. Skipping that
        // step would leave the view holding target through the anonymous listener.
        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
        view7f09015c.setOnClickListener(null);
        view7f09015c = null;
        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
        view7f090132.setOnClickListener(null);
        view7f090132 = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
    }
}
