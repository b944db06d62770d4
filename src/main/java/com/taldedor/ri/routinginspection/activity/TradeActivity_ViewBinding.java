/*
 * Looks up six views of TradeActivity by id, stores them in its fields, and clears those fields
 * again on unbind(). The binding keeps a reference to the activity from construction until
 * unbind(), so unbind() should run once the activity's views are gone.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Binds the views of TradeActivity. The binding holds the target until unbind(), which may
 * run only once.
 */
public class TradeActivity_ViewBinding implements Unbinder {
    private TradeActivity target;

    /**
     * Searches the activity's whole window, starting from its decor view.
     */
    public TradeActivity_ViewBinding(TradeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TradeActivity_ViewBinding(TradeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under the source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
        target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
        target.icon_left = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'icon_left'", ImageView.class);
        target.tv_num_msg = Utils.findRequiredViewAsType(source, R.id.tv_num_msg, "field 'tv_num_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        TradeActivity target = this.target;
        // A null target means unbind() has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpMain = null;
        target.tv_title = null;
        target.rgMain = null;
        target.icon_right = null;
        target.icon_left = null;
        target.tv_num_msg = null;
    }
}
