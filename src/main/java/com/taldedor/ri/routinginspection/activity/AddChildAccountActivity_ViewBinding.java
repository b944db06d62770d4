/*
 * Connects AddChildAccountActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and routes taps on tv_post to selectPost and on btn_submit
 * to submit through debouncing listeners. unbind clears those fields and listeners and works only
 * once; a second call throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AddChildAccountActivity_ViewBinding implements Unbinder {
    private AddChildAccountActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them.
     */
    private View view2131689648;
    private View view2131689645;

    public AddChildAccountActivity_ViewBinding(AddChildAccountActivity target) {
        // Searches from the activity's decor view, so any id in its window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddChildAccountActivity_ViewBinding(final AddChildAccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'selectPost'");
        target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
        view2131689648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPost();
            }
        });
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);

        // btn_submit is looked up only to attach the listener; the activity's btn_submit field is
        // not assigned here.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        view2131689645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.submit();
            }
        });

    }

    @Override
    public void unbind() {
        AddChildAccountActivity target = this.target;
        // target also marks the bound state: it is nulled right after this check, so a repeat call
        // stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_post = null;
        target.et_name = null;
        target.et_phone = null;
        target.et_remark = null;
        target.ll_remark = null;

        view2131689648.setOnClickListener(null);
        view2131689648 = null;
        view2131689645.setOnClickListener(null);
        view2131689645 = null;
    }
}
