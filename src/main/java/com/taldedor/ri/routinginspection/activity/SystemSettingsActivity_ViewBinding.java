/*
 * Connects SystemSettingsActivity to its layout. Six label and check-image fields are filled by
 * id, and three clickable rows get listeners that forward to onClickTextSize1, onClickTextSize2
 * and onClickTextSize3. The row views are kept in fields so that unbind can detach their listeners
 * as well as null the activity's fields. The one-argument constructor searches the window decor
 * view, so the content view must be set first.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SystemSettingsActivity_ViewBinding implements Unbinder {
    private SystemSettingsActivity target;

    /**
     * Kept only so unbind can remove the listener set on each row; each is null after unbind.
     */
    private View rlTextSize1;
    private View rlTextSize2;
    private View rlTextSize3;

    public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemSettingsActivity_ViewBinding(final SystemSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tv_biaozhun = Utils.findRequiredViewAsType(source, R.id.tv_biaozhun, "field 'tv_biaozhun'", TextView.class);
        target.tv_jiaoxiao = Utils.findRequiredViewAsType(source, R.id.tv_jiaoxiao, "field 'tv_jiaoxiao'", TextView.class);
        target.tv_jiaoda = Utils.findRequiredViewAsType(source, R.id.tv_jiaoda, "field 'tv_jiaoda'", TextView.class);
        target.iv_dui1 = Utils.findRequiredViewAsType(source, R.id.iv_dui1, "field 'iv_dui1'", ImageView.class);
        target.iv_dui2 = Utils.findRequiredViewAsType(source, R.id.iv_dui2, "field 'iv_dui2'", ImageView.class);
        target.iv_dui3 = Utils.findRequiredViewAsType(source, R.id.iv_dui3, "field 'iv_dui3'", ImageView.class);
        // The description string names the handler method and appears in the exception thrown when
        // rl_text_size1 is missing from source.
        view = Utils.findRequiredView(source, R.id.rl_text_size1, "method 'onClickTextSize1'");
        rlTextSize1 = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until a reset posted
        // to the main thread has run. A fast double tap therefore calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTextSize1();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_text_size2, "method 'onClickTextSize2'");
        rlTextSize2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTextSize2();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_text_size3, "method 'onClickTextSize3'");
        rlTextSize3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTextSize3();
            }
        });
    }

    @Override
    public void unbind() {
        SystemSettingsActivity target = this.target;
        // A second unbind finds target already null and throws here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_biaozhun = null;
        target.tv_jiaoxiao = null;
        target.tv_jiaoda = null;
        target.iv_dui1 = null;
        target.iv_dui2 = null;
        target.iv_dui3 = null;

        rlTextSize1.setOnClickListener(null);
        rlTextSize1 = null;
        rlTextSize2.setOnClickListener(null);
        rlTextSize2 = null;
        rlTextSize3.setOnClickListener(null);
        rlTextSize3 = null;
    }
}
