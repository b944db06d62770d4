/*
 * Connects UpdateCertificateActivity to its layout: it looks up each annotated view by id, assigns
 * it to the activity's field, and routes the type label and submit button clicks to onClickType
 * and onClickAdd. The constructor must run after the layout is set so that the views exist. unbind
 * releases the views and click listeners and may be called only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class UpdateCertificateActivity_ViewBinding implements Unbinder {
    private UpdateCertificateActivity target;

    private View viewTypeClick;

    public UpdateCertificateActivity_ViewBinding(UpdateCertificateActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateCertificateActivity_ViewBinding(final UpdateCertificateActivity target, View source) {
        this.target = target;

        View view;
        // tv_type is both a bound field and a click target, so its view is also kept in
        // viewTypeClick for unbind to detach.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClickType'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        viewTypeClick = view;
        // Debounced listener, so rapid repeat taps on the type label are filtered before reaching
        // onClickType.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickType();
            }
        });

        // findRequiredViewAsType throws if an id is missing from the layout or the view has a
        // different type, so a layout change fails here at bind time.
        target.vet_type = Utils.findRequiredViewAsType(source, R.id.vet_type, "field 'vet_type'", EditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.et_rank = Utils.findRequiredViewAsType(source, R.id.et_rank, "field 'et_rank'", EditText.class);
        target.ll_certificate_type = Utils.findRequiredViewAsType(source, R.id.ll_certificate_type, "field 'll_certificate_type'", LinearLayout.class);
        target.recyclerview_photo_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo_list, "field 'recyclerview_photo_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_certificate, "method 'onClickAdd'");
        viewAddClick = view;
        // Debouncing also helps keep a quick double tap on submit from starting onClickAdd twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateCertificateActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_type = null;
        target.vet_type = null;
        target.et_num = null;
        target.et_rank = null;
        target.ll_certificate_type = null;
        target.recyclerview_photo_list = null;

        // Detaching the click listeners releases the anonymous listeners that hold the activity.
        viewTypeClick.setOnClickListener(null);
        viewTypeClick = null;

        viewAddClick.setOnClickListener(null);
        viewAddClick = null;
    }

    private View viewAddClick;
}
