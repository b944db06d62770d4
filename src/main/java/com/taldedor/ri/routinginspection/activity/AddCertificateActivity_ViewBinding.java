/*
 * Wires AddCertificateActivity's views and click handlers. The constructor finds each required
 * view under the given root, assigns it to the activity's field, and attaches debouncing click
 * listeners that call onClickType for the type label and onClickAdd for the submit button. unbind
 * reverses this by nulling the fields and detaching both listeners.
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

public class AddCertificateActivity_ViewBinding implements Unbinder {
    private AddCertificateActivity target;

    private View viewTypeClick;

    private View viewAddCertificate;

    /**
     * Binds against the window's decor view so that every view id in the activity layout can be
     * found.
     */
    public AddCertificateActivity_ViewBinding(AddCertificateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddCertificateActivity_ViewBinding(final AddCertificateActivity target, View source) {
        this.target = target;
        View view;
        // tv_type is both a bound field and a click target, so the view is also kept in
        // viewTypeClick for unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClickType'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        viewTypeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickType();
            }
        });
        target.vet_type = Utils.findRequiredViewAsType(source, R.id.vet_type, "field 'vet_type'", EditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.et_rank = Utils.findRequiredViewAsType(source, R.id.et_rank, "field 'et_rank'", EditText.class);
        target.ll_certificate_type = Utils.findRequiredViewAsType(source, R.id.ll_certificate_type, "field 'll_certificate_type'", LinearLayout.class);
        target.recyclerview_photo_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo_list, "field 'recyclerview_photo_list'", RecyclerView.class);
        // The submit button is not stored on the activity; only its listener is wired, and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_add_certificate, "method 'onClickAdd'");
        viewAddCertificate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd();
            }
        });
    }

    @Override
    public void unbind() {
        AddCertificateActivity target = this.target;
        // A second unbind throws here instead of clearing fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_type = null;
        target.vet_type = null;
        target.et_num = null;
        target.et_rank = null;
        target.ll_certificate_type = null;
        target.recyclerview_photo_list = null;
        viewTypeClick.setOnClickListener(null);
        viewTypeClick = null;
        viewAddCertificate.setOnClickListener(null);
        viewAddCertificate = null;
    }
}
