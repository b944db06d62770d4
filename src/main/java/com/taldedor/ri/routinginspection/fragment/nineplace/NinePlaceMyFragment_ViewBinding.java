/*
 * Connects the fragment to its inflated layout: the constructor looks up each required view, casts
 * it into the matching fragment field, and for clickable rows keeps the view in a field of its own
 * and attaches a debouncing listener that calls the matching fragment method. unbind undoes this,
 * nulling the fragment's view fields and detaching and dropping every stored listener view. unbind
 * may run only once per binding.
 */
package com.taldedor.ri.routinginspection.fragment.nineplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class NinePlaceMyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private NinePlaceMyFragment target;

    /**
     * Each view field below holds one clicked view, so unbind can detach its listener without
     * another lookup.
     */
    private View view2131296890;

    private View view2131297125;

    private View view2131297138;

    private View view2131296748;

    private View view2131297102;

    private View view2131297139;

    private View view2131297152;

    private View view2131297129;

    private View view2131297151;

    /**
     * Every lookup is required: a view absent from source, or of a type other than the field's,
     * makes the constructor throw, with the quoted field or method text in the message.
     */
    public NinePlaceMyFragment_ViewBinding(final NinePlaceMyFragment target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // A view that is both a field and a click target is found once, cast into the field and
        // then stored for unbind, in that order.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'updatePhoto'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        view2131296748 = view;
        // DebouncingOnClickListener drops taps that arrive before the current click's handling has
        // finished on the main thread, so a quick double tap runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updatePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_unit_info, "field 'rl_unit_info' and method 'detailUnitInfo'");
        target.rl_unit_info = Utils.castView(view, R.id.rl_unit_info, "field 'rl_unit_info'", RelativeLayout.class);
        view2131297151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detailUnitInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update_pwd, "field 'rl_update_pwd' and method 'onClickUpdatePwd'");
        target.rl_update_pwd = Utils.castView(view, R.id.rl_update_pwd, "field 'rl_update_pwd'", RelativeLayout.class);
        view2131297152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpdatePwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClickShare'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        view2131297139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_state, "field 'll_state' and method 'onClickState'");
        target.ll_state = Utils.castView(view, R.id.ll_state, "field 'll_state'", LinearLayout.class);
        view2131296890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickState();
            }
        });
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        // Rows bound only to a click method get no fragment field; the stored view is their only
        // reference.
        view = Utils.findRequiredView(source, R.id.rl_my_info, "method 'onClickMyInfo'");
        view2131297125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMyInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClickSetting'");
        view2131297138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_accont, "method 'accontManage'");
        view2131297102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accontManage();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClickNotice'");
        view2131297129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotice();
            }
        });
    }

    @Override
    public void unbind() {
        NinePlaceMyFragment target = this.target;
        // A second call throws instead of running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding drops the fragment before the views are released.
        this.target = null;

        // Nulling the fields means the fragment no longer holds any bound view after unbinding.
        target.tv_name = null;
        target.tv_phone = null;
        target.ivHeader = null;
        target.rl_unit_info = null;
        target.rl_update_pwd = null;
        target.rl_share = null;
        target.tv_unit = null;
        target.ll_state = null;
        target.tv_state = null;

        // Detaching each listener removes the view's reference back to the fragment through the
        // anonymous listener.
        view2131296748.setOnClickListener(null);
        view2131296748 = null;
        view2131297151.setOnClickListener(null);
        view2131297151 = null;
        view2131297152.setOnClickListener(null);
        view2131297152 = null;
        view2131297139.setOnClickListener(null);
        view2131297139 = null;
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
        view2131297125.setOnClickListener(null);
        view2131297125 = null;
        view2131297138.setOnClickListener(null);
        view2131297138 = null;
        view2131297102.setOnClickListener(null);
        view2131297102 = null;
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
    }
}
