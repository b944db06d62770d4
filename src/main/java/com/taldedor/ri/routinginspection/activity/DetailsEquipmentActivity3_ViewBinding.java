/*
 * Binds the views of a DetailsEquipmentActivity3 layout to that activity's fields, connects three
 * click handlers, and undoes all of it in unbind. The constructor finds each view by resource id
 * under one root view, casts it to the field's type and stores it on the target. The three
 * clickable views are also kept in this object so that unbind can detach their listeners. unbind
 * may run only once, and afterwards the activity's bound fields are null.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.github.mikephil.charting.charts.LineChart;

public class DetailsEquipmentActivity3_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind uses a null value here to detect a second call.
   */
  private DetailsEquipmentActivity3 target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field is cleared
   * separately.
   */
  private View tvVideoDeviceView;

  private View tvUpdateView;

  private View btnSettingView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public DetailsEquipmentActivity3_ViewBinding(DetailsEquipmentActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsEquipmentActivity3_ViewBinding(final DetailsEquipmentActivity3 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // missing from the layout, and a view of the wrong type also fails. The layout must therefore
    // contain every id bound here.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRemank = Utils.findRequiredViewAsType(source, R.id.tv_remank, "field 'tvRemank'", TextView.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.ll_trace = Utils.findRequiredViewAsType(source, R.id.ll_trace, "field 'll_trace'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
    target.tv_signal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tv_signal'", TextView.class);
    target.tv_electric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tv_electric'", TextView.class);
    target.layoutLastTime = Utils.findRequiredViewAsType(source, R.id.ll_equipment_last_time, "field 'layoutLastTime'", LinearLayout.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_last_time, "field 'tvLastTime'", TextView.class);
    // One lookup serves both the field and the click handler: the found view is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_video_device, "field 'tvVideoDevice' and method 'selectDevice'");
    target.tvVideoDevice = Utils.castView(view, R.id.tv_video_device, "field 'tvVideoDevice'", TextView.class);
    tvVideoDeviceView = view;
    // The debouncing listener forwards a click to the activity. The anonymous class holds the
    // final target, which is why unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'updateChat'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateChat();
      }
    });
    target.tv_equipment_people = Utils.findRequiredViewAsType(source, R.id.tv_equipment_people, "field 'tv_equipment_people'", TextView.class);
    // This view has no field on the activity, only the settingValue handler, so btnSettingView is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'settingValue'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingValue();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsEquipmentActivity3 target = this.target;
    // Clearing target before anything else makes any later call throw here instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tvName = null;
    target.view = null;
    target.tvState = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.tvType = null;
    target.tvRemank = null;
    target.ll_chart = null;
    target.ll_trace = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.traceRv = null;
    target.tv_signal = null;
    target.tv_electric = null;
    target.layoutLastTime = null;
    target.tvLastTime = null;
    target.tvVideoDevice = null;
    target.tv_update = null;
    target.tv_equipment_people = null;

    // Removing each listener drops the views' path back to the captured activity through these
    // handlers.
    tvVideoDeviceView.setOnClickListener(null);
    tvVideoDeviceView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
