/*
 * Looks up each required view of the detail screen's layout by id, checks its class, and stores it
 * in the activity's fields. It also wires the send button so that a click calls the activity's
 * writeNFC method. The constructor does all of the binding at once. unbind reverses it: it clears
 * every field that was set, detaches the click listener and drops the reference to the activity.
 * After construction, unbind may be called only once, because a second call throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.haibin.calendarview.CalendarView;
import com.calrira.view.MyExpandableListView;

public class DetailPollingSiteActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which marks this binding as
     * cleared.
     */
    private DetailPollingSiteActivity target;

    /**
     * Kept apart from target.btn_send so that unbind can still remove the listener after that
     * field is nulled.
     */
    private View btnSendView;

    public DetailPollingSiteActivity_ViewBinding(DetailPollingSiteActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If an id is missing from source, or its view has the wrong class, the lookup throws with the
     * quoted description. A layout that drops one of these ids therefore fails here, at binding
     * time.
     */
    public DetailPollingSiteActivity_ViewBinding(final DetailPollingSiteActivity target, View source) {
        this.target = target;

        target.tvPollingSiteName = Utils.findRequiredViewAsType(source, R.id.tv_polling_site_name, "field 'tvPollingSiteName'", TextView.class);
        target.tvPointDevice = Utils.findRequiredViewAsType(source, R.id.tv_point_device, "field 'tvPointDevice'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
        target.ibCalendar = Utils.findRequiredViewAsType(source, R.id.ib_calendar, "field 'ibCalendar'", ImageView.class);
        target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
        target.flCurrent = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'flCurrent'", FrameLayout.class);
        target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.lv_today = Utils.findRequiredViewAsType(source, R.id.lv_today, "field 'lv_today'", ListView.class);

        // Fetched untyped first so the same instance can be cast into btn_send and also given the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'writeNFC'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
        btnSendView = view;
        // Drops repeated clicks that arrive before its reset runs on the main thread, so a fast
        // double tap calls writeNFC once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.writeNFC();
            }
        });
        // Stored as a plain View, so no class check is made on this one.
        target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
        target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", MyExpandableListView.class);
    }

    @Override
    public void unbind() {
        DetailPollingSiteActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding cannot be repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPollingSiteName = null;
        target.tvPointDevice = null;
        target.tvPeople = null;
        target.tvAddress = null;
        target.tvType = null;
        target.tvFrequency = null;
        target.tvMonthDay = null;
        target.tvYear = null;
        target.tvLunar = null;
        target.ibCalendar = null;
        target.tvCurrentDay = null;
        target.flCurrent = null;
        target.rlTool = null;
        target.calendarView = null;
        target.lv_today = null;
        target.btn_send = null;
        target.noDataView = null;
        target.elv_polling_site = null;

        // Removing the listener stops the button from holding the anonymous listener, which
        // references the activity.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
