/*
 * Binds NinePlaceActivity's view pager, title, radio group, both title-bar icons and message-count
 * text from a layout through ButterKnife's Unbinder contract. Only the left icon gets a click
 * handler: a debounced listener that forwards to onClickScan. unbind clears the fields and that
 * listener, and it may run only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class NinePlaceActivity_ViewBinding implements Unbinder {
    private NinePlaceActivity target;

    private View view1;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be in place.
     */
    public NinePlaceActivity_ViewBinding(NinePlaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NinePlaceActivity_ViewBinding(final NinePlaceActivity target, View source) {
        this.target = target;

        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
        target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
        // Fetched once, cast for the icon_left field and reused as the click target. view1 keeps
        // it for unbind.
        View view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClickScan'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClickScan();
            }
        });
        // Like every lookup here, this throws IllegalStateException if the id is absent from the
        // layout.
        target.tv_num_msg = Utils.findRequiredViewAsType(source, R.id.tv_num_msg, "field 'tv_num_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taking and clearing this.target first makes a repeated unbind throw instead of running
        // again.
        NinePlaceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpMain = null;
        target.tv_title = null;
        target.rgMain = null;
        target.icon_right = null;
        target.icon_left = null;
        target.tv_num_msg = null;

        view1.setOnClickListener(null);
        view1 = null;
    }
}
