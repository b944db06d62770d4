/*
 * Finds the views of AddNoticeActivity's layout and stores them in the activity's fields, and
 * sends clicks on tv_add_unit_person to addUnitPerson; unbind undoes both. Every lookup is
 * required, so the layout must already hold each id when the binding is built, and unbind may run
 * only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AddNoticeActivity_ViewBinding implements Unbinder {
    private AddNoticeActivity target;

    /**
     * Holds the tv_add_unit_person view after construction so that unbind can still reach it and
     * detach the listener.
     */
    private View view7f090421;

    public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception that quotes the field text if the id is
        // missing from source or the view has a different type.
        target.recyclerview_file = Utils.findRequiredViewAsType(source, R.id.recyclerview_file, "field 'recyclerview_file'", RecyclerView.class);
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.rvParticipantList = Utils.findRequiredViewAsType(source, R.id.rv_receiver_list,
                "field 'rvParticipantList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_unit_person, "method 'addUnitPerson'");
        view7f090421 = view;
        // A DebouncingOnClickListener drops clicks that arrive before the first one is handled, so
        // a double tap calls addUnitPerson once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addUnitPerson();
            }
        });
    }

    @Override
    public void unbind() {
        AddNoticeActivity target = this.target;
        // A second unbind fails here rather than working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview_file = null;
        target.bt_submit = null;
        target.et_title = null;
        target.et_content = null;
        target.rvParticipantList = null;

        // Removing the listener drops the anonymous class's hold on target, so the view no longer
        // keeps the activity reachable.
        view7f090421.setOnClickListener(null);
        view7f090421 = null;
    }
}
