package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.calrira.view.ListViewForScrollView;

/**
 * Binds FireAlarmActivity's annotated fields and its click handler. Every bound view is
 * required, so a layout missing any of these ids fails at bind time rather than later with a null
 * field.
 */
public class FireAlarmActivity_ViewBinding implements Unbinder {
  private FireAlarmActivity target;

  private View view2131297564;

  /**
   * Binds against the activity's decor view, so all ids are looked up in the whole window.
   */
  public FireAlarmActivity_ViewBinding(FireAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FireAlarmActivity_ViewBinding(final FireAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRemank = Utils.findRequiredViewAsType(source, R.id.tv_remank, "field 'tvRemank'", TextView.class);
    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    target.lv_build = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lv_build'", ListViewForScrollView.class);
    target.layoutLastTime = Utils.findRequiredViewAsType(source, R.id.ll_equipment_last_time, "field 'layoutLastTime'", LinearLayout.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_last_time, "field 'tvLastTime'", TextView.class);
    // The same view serves both the field and the selectDevice() handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_video_device, "field 'tvVideoDevice' and method 'selectDevice'");
    target.tvVideoDevice = Utils.castView(view, R.id.tv_video_device, "field 'tvVideoDevice'", TextView.class);
    // Kept only so unbind() can detach the click listener.
    view2131297564 = view;
    // The debouncing listener drops a repeated tap that arrives before the first one is handled,
    // so selectDevice() is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDevice();
      }
    });
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.sv_data = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'sv_data'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FireAlarmActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.view = null;
    target.tvState = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.tvType = null;
    target.tvRemank = null;
    target.elv_polling_site = null;
    target.lv_build = null;
    target.layoutLastTime = null;
    target.tvLastTime = null;
    target.tvVideoDevice = null;
    target.noDataView = null;
    target.sv_data = null;

    view2131297564.setOnClickListener(null);
    view2131297564 = null;
  }
}
