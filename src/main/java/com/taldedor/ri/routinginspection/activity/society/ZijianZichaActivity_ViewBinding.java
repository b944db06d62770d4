/*
 * Connects the self-check activity's views to its fields and click handlers using ButterKnife, and
 * undoes that on unbind. The constructor finds each view by id under the given root and stores it
 * on the activity. The year text, the quarter layout and the save button also get listeners that
 * call the activity's handlers. unbind may run only once. Afterwards the activity's view fields
 * are null and those three views have no listener.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.view.EasyRingView;
import com.calrira.view.MyExpandableListView;

public class ZijianZichaActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is cleared by unbind, which makes a repeated unbind throw.
     */
    private ZijianZichaActivity target;

    /**
     * Holds the year text only so unbind can detach its listener. The next two fields do the same
     * for the quarter layout and the save button.
     */
    private View view2131297572;
    private View view2131296772;
    private View view2131296426;

    public ZijianZichaActivity_ViewBinding(ZijianZichaActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ZijianZichaActivity_ViewBinding(final ZijianZichaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing, so a mismatched
        // layout fails during binding.
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClickYear'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        view2131297572 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so one quick double tap opens a
        // single year picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickYear();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_jidu, "field 'layoutJidu' and method 'onClickJidu'");
        target.layoutJidu = Utils.castView(view, R.id.layout_jidu, "field 'layoutJidu'", LinearLayout.class);
        view2131296772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJidu();
            }
        });
        target.tvJidu = Utils.findRequiredViewAsType(source, R.id.tv_jidu, "field 'tvJidu'", TextView.class);
        // findRequiredViewAsType also checks the view's class. A view of another type under this
        // id fails here.
        target.easyRingView = Utils.findRequiredViewAsType(source, R.id.easy_ring_view1, "field 'easyRingView'", EasyRingView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_rate, "field 'tvRate'", TextView.class);
        target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_task_num, "field 'tvAllNum'", TextView.class);
        target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_num, "field 'tvFinishNum'", TextView.class);
        target.tvUnfinishNum = Utils.findRequiredViewAsType(source, R.id.tv_task_unfinish_num, "field 'tvUnfinishNum'", TextView.class);
        target.elvZijianZicha = Utils.findRequiredViewAsType(source, R.id.elv_zijian_zicha, "field 'elvZijianZicha'", MyExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view2131296426 = view;
        // Debouncing matters most here, because each call of onClickSave can start a separate save
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
    }

    @Override
    public void unbind() {
        ZijianZichaActivity target = this.target;
        // A second unbind throws here instead of failing on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYear = null;
        target.layoutJidu = null;
        target.tvJidu = null;
        target.easyRingView = null;
        target.tvRate = null;
        target.tvAllNum = null;
        target.tvFinishNum = null;
        target.tvUnfinishNum = null;
        target.elvZijianZicha = null;
        target.btnSave = null;

        // Detaching the listeners drops the anonymous classes that reference the activity, so the
        // views no longer keep it reachable.
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
    }
}
