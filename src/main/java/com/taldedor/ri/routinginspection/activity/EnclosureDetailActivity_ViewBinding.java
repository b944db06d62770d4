/*
 * Butter Knife binder that sets EnclosureDetailActivity's SuperFileView field from the given root,
 * by default the window's decor view, and nulls it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.view.SuperFileView;

public class EnclosureDetailActivity_ViewBinding implements Unbinder {

    private EnclosureDetailActivity target;

    public EnclosureDetailActivity_ViewBinding(EnclosureDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnclosureDetailActivity_ViewBinding(EnclosureDetailActivity target, View source) {
        this.target = target;

        // Throws if R.id.superFileView is absent from the layout or is not a SuperFileView.
        target.superFileView = Utils.findRequiredViewAsType(source, R.id.superFileView, "field 'superFileView'", SuperFileView.class);
    }

    @Override
    public void unbind() {
        EnclosureDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.superFileView = null;

    }
}
