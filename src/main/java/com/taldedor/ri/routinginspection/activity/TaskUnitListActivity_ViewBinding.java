/*
 * Fills TaskUnitListActivity's list and name fields by id and routes clicks on btn_submit to
 * submit through a debouncing listener. unbind nulls the fields, detaches the listener and marks
 * the binding spent, throwing if it is called a second time.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.view.NestedExpandaleListView;

public class TaskUnitListActivity_ViewBinding implements Unbinder {
    private TaskUnitListActivity target;

    /**
     * Kept so that unbind can remove the click listener set on the button.
     */
    private View btnSubmit;

    public TaskUnitListActivity_ViewBinding(TaskUnitListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskUnitListActivity_ViewBinding(final TaskUnitListActivity target, View source) {
        this.target = target;

        View view;
        // The list is looked up as NestedExpandaleListView, so the layout must use that view class
        // at R.id.listview or binding throws.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NestedExpandaleListView.class);
        target.tv_inspect_name = Utils.findRequiredViewAsType(source, R.id.tv_inspect_name, "field 'tv_inspect_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        btnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        TaskUnitListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.tv_inspect_name = null;

        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
    }
}
