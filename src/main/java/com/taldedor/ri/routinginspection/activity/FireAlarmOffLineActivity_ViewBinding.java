/*
 * Connects the activity's view fields to views looked up by ID in a source view, and routes clicks
 * on the video-device view to selectDevice. The one-argument constructor uses the window's decor
 * view as the source. Every lookup is required, so a missing ID fails at bind time, and the error
 * names the quoted field. unbind clears the fields and the listener and may run only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class FireAlarmOffLineActivity_ViewBinding implements Unbinder {
  private FireAlarmOffLineActivity target;

  /**
   * Held separately so unbind can still remove the click listener after the target's fields are
   * nulled.
   */
  private View tvVideoDeviceView;

  public FireAlarmOffLineActivity_ViewBinding(FireAlarmOffLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FireAlarmOffLineActivity_ViewBinding(final FireAlarmOffLineActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRemank = Utils.findRequiredViewAsType(source, R.id.tv_remank, "field 'tvRemank'", TextView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.layoutLastTime = Utils.findRequiredViewAsType(source, R.id.ll_equipment_last_time, "field 'layoutLastTime'", LinearLayout.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_last_time, "field 'tvLastTime'", TextView.class);
    // A single lookup serves both the field and the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.tv_video_device, "field 'tvVideoDevice' and method 'selectDevice'");
    target.tvVideoDevice = Utils.castView(view, R.id.tv_video_device, "field 'tvVideoDevice'", TextView.class);
    tvVideoDeviceView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // selectDevice is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDevice();
      }
    });
  }

  @Override
  public void unbind() {
    FireAlarmOffLineActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.view = null;
    target.tvState = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.tvType = null;
    target.tvRemank = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.layoutLastTime = null;
    target.tvLastTime = null;
    target.tvVideoDevice = null;

    // Detaching the listener stops the view from keeping a reference to the activity through the
    // click handler.
    tvVideoDeviceView.setOnClickListener(null);
    tvVideoDeviceView = null;
  }
}
