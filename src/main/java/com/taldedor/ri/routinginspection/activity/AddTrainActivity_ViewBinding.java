/*
 * Finds AddTrainActivity's WebView, the two buttons, the file label and the name field, and
 * connects btn_add to btnAddPlan, btn_cancel to deletePlan and tv_file to selectFile; unbind
 * clears all of them. These connections match the @BindView fields and @OnClick methods declared
 * in AddTrainActivity.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AddTrainActivity_ViewBinding implements Unbinder {
    private AddTrainActivity target;

    /**
     * These hold the three clickable views so that unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View view7f09008d;
    private View view7f090094;
    private View view7f09046b;

    public AddTrainActivity_ViewBinding(AddTrainActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddTrainActivity_ViewBinding(final AddTrainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, quoting the field text, if the layout lacks the id or the
        // view has a different type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btnAddPlan'");
        target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
        view7f09008d = view;
        // Debounced, so a double tap on btn_add calls btnAddPlan once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAddPlan();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'deletePlan'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deletePlan();
            }
        });
        // tv_file is both the trigger for selectFile and the label where onActivityResult writes
        // the chosen file name, so it gets both a field and a listener.
        view = Utils.findRequiredView(source, R.id.tv_file, "field 'tv_file' and method 'selectFile'");
        target.tv_file = Utils.castView(view, R.id.tv_file, "field 'tv_file'", TextView.class);
        view7f09046b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFile();
            }
        });
        // et_name needs no listener; selectFile and addPlan read its text.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    }

    @Override
    public void unbind() {
        AddTrainActivity target = this.target;
        // A second unbind fails here because the first call already nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.btn_add = null;
        target.btn_cancel = null;
        target.tv_file = null;
        target.et_name = null;

        // Detaching each listener before dropping the view reference stops the views from keeping
        // the activity reachable.
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
        view7f09046b.setOnClickListener(null);
        view7f09046b = null;
    }
}
