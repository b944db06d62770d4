/*
 * Wires NewDeviceInfoActivity's view fields and button handlers to a layout using ButterKnife's
 * Unbinder contract. The constructor looks up each view by id in the source view and stores it on
 * the activity. It also attaches debounced click listeners that forward to the activity's
 * selectDevice, setAirSwitch, restoration and erasure methods. The four clickable views are kept
 * in fields so that unbind can later detach their listeners. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.ListViewForScrollView;

public class NewDeviceInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being populated. unbind clears it, and a null value marks the binding as
     * already released.
     */
    private NewDeviceInfoActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners. view1 is the
     * video-device text, and view2 to view4 are the air-switch, restoration and erasure buttons.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Binds against the whole window's decor view, so the activity's content must already be set
     * or the required lookups fail.
     */
    public NewDeviceInfoActivity_ViewBinding(NewDeviceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws IllegalStateException, naming the description string, when
     * the id is absent from source. findRequiredViewAsType and castView also throw when the view
     * is of another class, so a layout missing any of these ids cannot be bound.
     */
    public NewDeviceInfoActivity_ViewBinding(final NewDeviceInfoActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tvSignal'", TextView.class);
        target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
        target.lvHistoryAlarm = Utils.findRequiredViewAsType(source, R.id.lv_history_alarm, "field 'lvHistoryAlarm'", ListViewForScrollView.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.lvLineNumber = Utils.findRequiredViewAsType(source, R.id.lv_line_number, "field 'lvLineNumber'", ListViewForScrollView.class);
        target.llLineNum = Utils.findRequiredViewAsType(source, R.id.ll_line_num, "field 'llLineNum'", LinearLayout.class);
        // Stored as a plain View because no cast is requested for this field.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.layoutLastTime = Utils.findRequiredViewAsType(source, R.id.ll_equipment_last_time, "field 'layoutLastTime'", LinearLayout.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_last_time, "field 'tvLastTime'", TextView.class);
        // This view is both a field and a click target, so it is fetched once, cast for the field,
        // and then given the listener.
        view1 = Utils.findRequiredView(source, R.id.tv_video_device, "field 'tvVideoDevice' and method 'selectDevice'");
        target.tvVideoDevice = Utils.castView(view1, R.id.tv_video_device, "field 'tvVideoDevice'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap runs selectDevice once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.selectDevice();
            }
        });

        //实时告警和故障
        target.ll_real_time_alarm = Utils.findRequiredViewAsType(source, R.id.ll_real_time_alarm, "field 'll_real_time_alarm'", LinearLayout.class);
        target.ll_real_time_fault = Utils.findRequiredViewAsType(source, R.id.ll_real_time_fault, "field 'll_real_time_fault'", LinearLayout.class);
        target.lv_real_time_alarm = Utils.findRequiredViewAsType(source, R.id.lv_real_time_alarm, "field 'lv_real_time_alarm'", ListView.class);
        target.lv_real_time_fault = Utils.findRequiredViewAsType(source, R.id.lv_real_time_fault, "field 'lv_real_time_fault'", ListView.class);

        // These buttons have no matching field on the activity; only their click handlers are
        // bound.
        view2 = Utils.findRequiredView(source, R.id.btn_air_switch, "method 'setAirSwitch'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.setAirSwitch();
            }
        });

        view3 = Utils.findRequiredView(source, R.id.btn_restoration, "method 'restoration'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.restoration();
            }
        });

        view4 = Utils.findRequiredView(source, R.id.btn_erasure, "method 'erasure'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.erasure();
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before anything else, so a second unbind throws instead of
        // clearing the fields again.
        NewDeviceInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any use of these activity fields sees null rather than a view of the old
        // layout.
        target.tvName = null;
        target.tvState = null;
        target.llState = null;
        target.tvNum = null;
        target.tvAddress = null;
        target.tvType = null;
        target.tvSignal = null;
        target.tvNetwork = null;
        target.lvHistoryAlarm = null;
        target.llHistory = null;
        target.lvLineNumber = null;
        target.llLineNum = null;
        target.view = null;
        target.layoutLastTime = null;
        target.tvLastTime = null;
        target.tvVideoDevice = null;

        target.ll_real_time_alarm = null;
        target.ll_real_time_fault = null;
        target.lv_real_time_alarm = null;
        target.lv_real_time_fault = null;

        // Listeners are removed because each one captures the activity as target, which would
        // otherwise stay reachable from the views.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
