/*
 * Binds DetailsEquipmentActivity2's fields to views in a layout and wires three clickable views to
 * its methods. The constructor looks up each required view in the given root and stores it in the
 * activity. It also keeps the three clickable views, so unbind can detach their listeners later.
 * unbind sets every bound field to null and can run only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taldedor.ri.routinginspection.R;

/**
 * Binds the device detail views of DetailsEquipmentActivity2; tv_video_device, tv_update and
 * tv_set call selectDevice, updateChat and settingValue through debounced listeners.
 */
public class DetailsEquipmentActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DetailsEquipmentActivity2 target;

  /**
   * This and the next two fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View tvUpdateView;

  private View tvVideoDeviceView;

  private View tvSetView;

  public DetailsEquipmentActivity2_ViewBinding(DetailsEquipmentActivity2 target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsEquipmentActivity2_ViewBinding(final DetailsEquipmentActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tv_electric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tv_electric'", TextView.class);
    target.tv_signal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tv_signal'", TextView.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_last_time, "field 'tvLastTime'", TextView.class);
    target.layoutLastTime = Utils.findRequiredViewAsType(source, R.id.ll_equipment_last_time, "field 'layoutLastTime'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
    target.ll_trace = Utils.findRequiredViewAsType(source, R.id.ll_trace, "field 'll_trace'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemank = Utils.findRequiredViewAsType(source, R.id.tv_remank, "field 'tvRemank'", TextView.class);
    // Bound as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // tv_update serves both as a field and as a click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'updateChat'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    tvUpdateView = view;
    // A debounced listener drops a rapid second tap instead of calling updateChat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateChat();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Same pattern as tv_update: the field is bound and a click calls selectDevice.
    view = Utils.findRequiredView(source, R.id.tv_video_device, "field 'tvVideoDevice' and method 'selectDevice'");
    target.tvVideoDevice = Utils.castView(view, R.id.tv_video_device, "field 'tvVideoDevice'", TextView.class);
    tvVideoDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDevice();
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tv_equipment_people = Utils.findRequiredViewAsType(source, R.id.tv_equipment_people, "field 'tv_equipment_people'", TextView.class);
    // tv_set is bound only to a click method, so the activity gets no field for it and unbind has
    // no field to clear.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'settingValue'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingValue();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsEquipmentActivity2 target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.lineChart = null;
    target.tv_electric = null;
    target.tv_signal = null;
    target.ll_chart = null;
    target.tvLastTime = null;
    target.layoutLastTime = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.traceRv = null;
    target.ll_trace = null;
    target.tvAddress = null;
    target.tvRemank = null;
    target.view = null;
    target.tv_update = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvVideoDevice = null;
    target.tvState = null;
    target.tvType = null;
    target.tv_equipment_people = null;

    // The listeners capture target, so removing them drops the views' references to the activity.
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvVideoDeviceView.setOnClickListener(null);
    tvVideoDeviceView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
  }
}
