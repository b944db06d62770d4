/*
 * Binds the views of a DetailsEquipmentActivity layout to that activity's fields, connects four
 * click handlers, and releases them in unbind. The constructor finds each view by resource id
 * under one root and casts it to the field's declared type, which includes five LineChart fields
 * and two ListViewForScrollView lists. It then assigns each view on the target. The four clickable
 * views are held in this object as well, because unbind must detach their listeners after nulling
 * the activity's fields. The target field acts as the bound flag: the constructor sets it, the
 * first unbind clears it, and a second unbind throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.github.mikephil.charting.charts.LineChart;
import com.calrira.view.ListViewForScrollView;

public class DetailsEquipmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads and clears it before touching any view.
   */
  private DetailsEquipmentActivity target;

  /**
   * These four fields hold the clickable views only for unbind, which sets them to null
   * afterwards.
   */
  private View btnOneErasureView;

  private View btnErasureView;

  private View btnKongkaiView;

  private View tvVideoDeviceView;

  /**
   * Searches the whole window through its decor view. The two-argument form accepts any root view
   * that contains the layout.
   */
  public DetailsEquipmentActivity_ViewBinding(DetailsEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsEquipmentActivity_ViewBinding(final DetailsEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw an IllegalStateException whose
    // message carries the quoted description. Construction stops at the first absent view, and the
    // fields after it stay unset.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.lineChart2 = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'lineChart2'", LineChart.class);
    target.lineChart3 = Utils.findRequiredViewAsType(source, R.id.lineChart3, "field 'lineChart3'", LineChart.class);
    target.lineChart4 = Utils.findRequiredViewAsType(source, R.id.lineChart4, "field 'lineChart4'", LineChart.class);
    target.lineChart5 = Utils.findRequiredViewAsType(source, R.id.lineChart5, "field 'lineChart5'", LineChart.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // Cast to ListViewForScrollView, so the layout must use that class or a subclass for this id,
    // not a plain ListView.
    target.lv_fsv = Utils.findRequiredViewAsType(source, R.id.lv_fsv, "field 'lv_fsv'", ListViewForScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Taken as a plain View, so any view type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRemank = Utils.findRequiredViewAsType(source, R.id.tv_remank, "field 'tvRemank'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ll_line_num = Utils.findRequiredViewAsType(source, R.id.ll_line_num, "field 'll_line_num'", LinearLayout.class);
    target.lv_line_number = Utils.findRequiredViewAsType(source, R.id.lv_line_number, "field 'lv_line_number'", ListViewForScrollView.class);
    target.ll_trace = Utils.findRequiredViewAsType(source, R.id.ll_trace, "field 'll_trace'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_states = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tv_states'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // One lookup serves both the field and the click handler: the found view is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_one_erasure, "field 'btnOneErasure' and method 'oneErasure'");
    target.btnOneErasure = Utils.castView(view, R.id.btn_one_erasure, "field 'btnOneErasure'", Button.class);
    btnOneErasureView = view;
    // The debouncing listener forwards the click to oneErasure on the captured target. It drops
    // clicks that arrive before it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneErasure();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_erasure, "field 'btnErasure' and method 'erasure'");
    target.btnErasure = Utils.castView(view, R.id.btn_erasure, "field 'btnErasure'", Button.class);
    btnErasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.erasure();
      }
    });
    target.llErasure = Utils.findRequiredViewAsType(source, R.id.ll_erasure, "field 'llErasure'", LinearLayout.class);
    // Same pattern as above: a click on this button runs setKkstate on the activity.
    view = Utils.findRequiredView(source, R.id.btn_kongkai, "field 'btn_kongkai' and method 'setKkstate'");
    target.btn_kongkai = Utils.castView(view, R.id.btn_kongkai, "field 'btn_kongkai'", Button.class);
    btnKongkaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setKkstate();
      }
    });
    // Bound as a plain ListView, unlike the two ListViewForScrollView lists above.
    target.lv_history_alarm = Utils.findRequiredViewAsType(source, R.id.lv_history_alarm, "field 'lv_history_alarm'", ListView.class);
    target.tv_tem_max = Utils.findRequiredViewAsType(source, R.id.tv_tem_max, "field 'tv_tem_max'", TextView.class);
    target.tv_valtage_max = Utils.findRequiredViewAsType(source, R.id.tv_valtage_max, "field 'tv_valtage_max'", TextView.class);
    target.tv_electricty_max = Utils.findRequiredViewAsType(source, R.id.tv_electricty_max, "field 'tv_electricty_max'", TextView.class);
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.linelayout = Utils.findRequiredViewAsType(source, R.id.linelayout, "field 'linelayout'", LinearLayout.class);
    target.tv_signal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tv_signal'", TextView.class);
    target.tv_electric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tv_electric'", TextView.class);
    target.tv_equipment_people = Utils.findRequiredViewAsType(source, R.id.tv_equipment_people, "field 'tv_equipment_people'", TextView.class);
    target.layoutLastTime = Utils.findRequiredViewAsType(source, R.id.ll_equipment_last_time, "field 'layoutLastTime'", LinearLayout.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_last_time, "field 'tvLastTime'", TextView.class);
    // The last listener set up here calls selectDevice; its view is the fourth one released in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_video_device, "field 'tvVideoDevice' and method 'selectDevice'");
    target.tvVideoDevice = Utils.castView(view, R.id.tv_video_device, "field 'tvVideoDevice'", TextView.class);
    tvVideoDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDevice();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsEquipmentActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references. Any activity code that
    // reads these fields after unbind sees null.
    target.lineChart = null;
    target.lineChart2 = null;
    target.lineChart3 = null;
    target.lineChart4 = null;
    target.lineChart5 = null;
    target.rl_no_data = null;
    target.lv_fsv = null;
    target.tvName = null;
    target.view = null;
    target.tvState = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.tvType = null;
    target.tvRemank = null;
    target.linearLayout = null;
    target.ll_line_num = null;
    target.lv_line_number = null;
    target.ll_trace = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.traceRv = null;
    target.tv_time = null;
    target.tv_states = null;
    target.ll_title = null;
    target.btnOneErasure = null;
    target.btnErasure = null;
    target.llErasure = null;
    target.btn_kongkai = null;
    target.lv_history_alarm = null;
    target.tv_tem_max = null;
    target.tv_valtage_max = null;
    target.tv_electricty_max = null;
    target.ll_state = null;
    target.linelayout = null;
    target.tv_signal = null;
    target.tv_electric = null;
    target.tv_equipment_people = null;
    target.layoutLastTime = null;
    target.tvLastTime = null;
    target.tvVideoDevice = null;

    // Each anonymous listener captures the target, so removing it keeps the retained views from
    // pointing back at the activity.
    btnOneErasureView.setOnClickListener(null);
    btnOneErasureView = null;
    btnErasureView.setOnClickListener(null);
    btnErasureView = null;
    btnKongkaiView.setOnClickListener(null);
    btnKongkaiView = null;
    tvVideoDeviceView.setOnClickListener(null);
    tvVideoDeviceView = null;
  }
}
