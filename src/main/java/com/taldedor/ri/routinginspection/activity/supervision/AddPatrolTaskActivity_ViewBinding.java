/*
 * Finds the six form views of AddPatrolTaskActivity in a layout and assigns them to its fields. It
 * then attaches click handlers to six row and button views, each calling the matching activity
 * method. Each clicked view is also kept in a field here so unbind can remove its listener; unbind
 * nulls both kinds of reference and may run only once.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * 添加/修改 监督检查任务
 */
public class AddPatrolTaskActivity_ViewBinding implements Unbinder {
    private AddPatrolTaskActivity target;

    /**
     * These references exist only for unbind; the activity has no fields for these rows.
     */
    private View viewPatrolObject;
    private View viewTemplate;
    private View viewClassify;
    private View viewStartTime;
    private View viewEndTime;
    private View viewConfirm;

    @UiThread
    public AddPatrolTaskActivity_ViewBinding(AddPatrolTaskActivity target) {
        // The decor view is the search root, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPatrolTaskActivity_ViewBinding(AddPatrolTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.et_patrol_task_name = Utils.findRequiredViewAsType(source, R.id.et_patrol_task_name, "field 'et_patrol_task_name'", EditText.class);
        target.tv_patrol_object = Utils.findRequiredViewAsType(source, R.id.tv_patrol_object, "field 'tv_patrol_object'", TextView.class);
        target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
        target.tv_template = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tv_template'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        // Rows are looked up without a type because only a click listener is attached; the quoted
        // text names the method in any error.
        view = Utils.findRequiredView(source, R.id.ll_patrol_object, "method 'selectPatrolObject'");
        viewPatrolObject = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
        // finished with the previous one, so a quick double tap calls selectPatrolObject once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPatrolObject();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_template, "method 'selectTemplate'");
        viewTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTemplate();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_classify, "method 'selectClassify'");
        viewClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectClassify();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'selectStartTime'");
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'selectEndTime'");
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectEndTime();
            }
        });
        // The confirm button gets the same debouncing on top of the fast-click check inside
        // confirm.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPatrolTaskActivity target = this.target;
        // Throws on a second call because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views from the bound layout.
        target.et_patrol_task_name = null;
        target.tv_patrol_object = null;
        target.tv_classify = null;
        target.tv_template = null;
        target.tv_start_time = null;
        target.tv_end_time = null;

        // Listeners are removed before the references are dropped, since the activity never held
        // these views.
        viewPatrolObject.setOnClickListener(null);
        viewPatrolObject = null;
        viewTemplate.setOnClickListener(null);
        viewTemplate = null;
        viewClassify.setOnClickListener(null);
        viewClassify = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
