/*
 * Connects the views of a SocietyDetailActivity layout to the activity's fields and routes taps on
 * ten views to its click methods. The constructor finds each view by resource id under a source
 * view and assigns it to the activity. For each clickable view it also keeps a private reference
 * so unbind can later remove the listener. unbind is valid once per binding and clears both the
 * activity's fields and the listeners.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.github.mikephil.charting.charts.BarChart;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Binds the activity's views to its fields and wires up its click handlers.
 */
public class SocietyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it and uses that null to reject a second call.
   */
  private SocietyDetailActivity target;

  /**
   * Each View field below holds one view that received a listener, kept only so unbind can detach
   * it; all are set by the end of the constructor.
   */
  private View equipmentClick;

  private View dangerClick;

  private View drawingClick;

  private View planClick;

  private View peopleMessageClick;

  private View buildingClick;

  private View videoClick;

  private View emergencyClick;

  private View syetemClick;

  private View fireDrillClick;

  /**
   * Uses the window decor view as the root, so the activity's content view must already be set.
   */
  public SocietyDetailActivity_ViewBinding(SocietyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds under any root view. A missing id or a view of the wrong type makes the Utils lookups
   * throw IllegalStateException, naming the quoted field or method, and binding stops there.
   */
  public SocietyDetailActivity_ViewBinding(SocietyDetailActivity target, View source) {
    this.target = target;

    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLiableUserName = Utils.findRequiredViewAsType(source, R.id.tv_liable_user_name, "field 'tvLiableUserName'", TextView.class);
    target.tvLiableUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_liable_user_phone, "field 'tvLiableUserPhone'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.waveLoadingView1 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView1, "field 'waveLoadingView1'", WaveLoadingView.class);
    target.waveLoadingView2 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView2, "field 'waveLoadingView2'", WaveLoadingView.class);
    target.waveLoadingView3 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView3, "field 'waveLoadingView3'", WaveLoadingView.class);
    target.waveLoadingView4 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView4, "field 'waveLoadingView4'", WaveLoadingView.class);
    // Scratch variable reused for each clickable view: it is found, cast into the activity field,
    // saved in its click field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_equipment, "field 'tvEquipment' and method 'onClicEquipment'");
    target.tvEquipment = Utils.castView(view, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    equipmentClick = view;
    // The listener captures the constructor's target parameter, so clicks still reach the activity
    // until unbind detaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicEquipment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dannger, "field 'tvDannger' and method 'onClickDannger'");
    target.tvDannger = Utils.castView(view, R.id.tv_dannger, "field 'tvDannger'", TextView.class);
    dangerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDannger();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drawing, "field 'tvDrawing' and method 'onClickDrawing'");
    target.tvDrawing = Utils.castView(view, R.id.tv_drawing, "field 'tvDrawing'", TextView.class);
    drawingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDrawing();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan, "field 'tvPlan' and method 'onClickPlan'");
    target.tvPlan = Utils.castView(view, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    planClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_message, "field 'tvPeopleMessage' and method 'onClickPeopleMessage'");
    target.tvPeopleMessage = Utils.castView(view, R.id.tv_people_message, "field 'tvPeopleMessage'", TextView.class);
    peopleMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPeopleMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_building, "field 'tvBuilding' and method 'onClickBuilding'");
    target.tvBuilding = Utils.castView(view, R.id.tv_building, "field 'tvBuilding'", TextView.class);
    buildingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBuilding();
      }
    });
    // The list view, tv_detail, monthly_report and bc_01 are bound as fields only and get no
    // listeners.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClickVideo'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    videoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo();
      }
    });
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.monthly_report = Utils.findRequiredViewAsType(source, R.id.monthly_report, "field 'monthly_report'", TextView.class);
    target.bc_01 = Utils.findRequiredViewAsType(source, R.id.bc_01, "field 'bc_01'", BarChart.class);
    // The last three views are bound for clicks only; no activity field receives them, so the
    // click field is their sole reference here.
    view = Utils.findRequiredView(source, R.id.emergency_supplies, "method 'onClickEmergency'");
    emergencyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmergency();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_syetem, "method 'onClickSyetem'");
    syetemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSyetem();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_firedrill, "method 'onClickFireDrill'");
    fireDrillClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFireDrill();
      }
    });
  }

  /**
   * Reads target into a local and nulls the field first, so a repeated call throws
   * IllegalStateException instead of running into the already-nulled click fields.
   */
  @Override
  public void unbind() {
    SocietyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity view field set in the constructor so that the activity no longer holds
    // views from the layout.
    target.tvUnitName = null;
    target.tvAddress = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvLiableUserName = null;
    target.tvLiableUserPhone = null;
    target.tvAllNum = null;
    target.waveLoadingView1 = null;
    target.waveLoadingView2 = null;
    target.waveLoadingView3 = null;
    target.waveLoadingView4 = null;
    target.tvEquipment = null;
    target.tvDannger = null;
    target.tvDrawing = null;
    target.tvPlan = null;
    target.tvPeopleMessage = null;
    target.tvBuilding = null;
    target.listview = null;
    target.tv_video = null;
    target.tv_detail = null;
    target.monthly_report = null;
    target.bc_01 = null;

    // Detaches each listener before dropping its view, since the listeners hold the activity and a
    // view that kept one would still reach it.
    equipmentClick.setOnClickListener(null);
    equipmentClick = null;
    dangerClick.setOnClickListener(null);
    dangerClick = null;
    drawingClick.setOnClickListener(null);
    drawingClick = null;
    planClick.setOnClickListener(null);
    planClick = null;
    peopleMessageClick.setOnClickListener(null);
    peopleMessageClick = null;
    buildingClick.setOnClickListener(null);
    buildingClick = null;
    videoClick.setOnClickListener(null);
    videoClick = null;
    emergencyClick.setOnClickListener(null);
    emergencyClick = null;
    syetemClick.setOnClickListener(null);
    syetemClick = null;
    fireDrillClick.setOnClickListener(null);
    fireDrillClick = null;
  }
}
