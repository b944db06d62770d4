/*
 * Connects the views of a SocietyDetailActivityJiandu layout to the activity's view fields and
 * routes taps on eighteen views to the activity's click methods. The constructor looks up each
 * view by resource id under a source view and stores it on the target. For each clickable view it
 * also keeps the view in a private field so that unbind can later detach its listener. The
 * activity owns the view fields, while this object holds only the click-view references and the
 * link to the target. unbind must run once, after the constructor has finished, and clears both
 * sides so the activity no longer references the layout.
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
public class SocietyDetailActivityJiandu_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind, which treats null as proof
   * that the bindings were already cleared.
   */
  private SocietyDetailActivityJiandu target;

  /**
   * Each View field below holds the one view a listener was attached to, so unbind can remove it;
   * all are non-null from the end of the constructor until unbind runs.
   */
  private View lhClick;

  private View equipmentClick;

  private View drawingClick;

  private View planClick;

  private View peopleMessageClick;

  private View buildingClick;

  private View manageCarClick;

  private View videoClick;

  private View manageDutyClick;

  private View qualityProveClick;

  private View safePromiseClick;

  private View fireSourceClick;

  private View safeExitClick;

  private View hybzClick;

  private View emergencyClick;

  private View gwzzClick;

  private View syetemClick;

  private View fireDrillClick;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set or the required lookups below fail.
   */
  public SocietyDetailActivityJiandu_ViewBinding(
      SocietyDetailActivityJiandu target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds under any root view, such as an inflated layout. Each findRequiredView or
   * findRequiredViewAsType call throws IllegalStateException if the id is absent or the view has
   * the wrong type, with the quoted description in the message. Binding therefore stops at the
   * first missing view, and fields later in the sequence stay unset.
   */
  public SocietyDetailActivityJiandu_ViewBinding(SocietyDetailActivityJiandu target,
      View source) {
    this.target = target;

    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    // Reused as scratch for every clickable lookup: the view is found once, cast to the field's
    // type, kept in its click field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_lh, "field 'tv_lh' and method 'onClickLh'");
    target.tv_lh = Utils.castView(view, R.id.tv_lh, "field 'tv_lh'", TextView.class);
    lhClick = view;
    // The anonymous listener captures the constructor parameter target rather than this.target, so
    // it keeps calling the activity even after unbind nulls the field, until unbind removes the
    // listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLh();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_equipment, "field 'tvEquipment' and method 'onClicEquipment'");
    target.tvEquipment = Utils.castView(view, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    equipmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicEquipment();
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
    view = Utils.findRequiredView(source, R.id.tv_manage_car, "field 'tvManageCar' and method 'onClickManageCar'");
    target.tvManageCar = Utils.castView(view, R.id.tv_manage_car, "field 'tvManageCar'", TextView.class);
    manageCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickManageCar();
      }
    });
    // The list view is bound as a field only and gets no click listener here.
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
    // tv_detail and monthly_report below are plain field bindings with no listener.
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage_duty, "field 'tvManageDuty' and method 'onClickManageDuty'");
    target.tvManageDuty = Utils.castView(view, R.id.tv_manage_duty, "field 'tvManageDuty'", TextView.class);
    manageDutyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickManageDuty();
      }
    });
    target.monthly_report = Utils.findRequiredViewAsType(source, R.id.monthly_report, "field 'monthly_report'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quality_prove, "field 'tvQualityProve' and method 'onClickQualityProve'");
    target.tvQualityProve = Utils.castView(view, R.id.tv_quality_prove, "field 'tvQualityProve'", TextView.class);
    qualityProveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQualityProve();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe_promise, "field 'tvSafePromiss' and method 'onClickSafePromise'");
    target.tvSafePromiss = Utils.castView(view, R.id.tv_safe_promise, "field 'tvSafePromiss'", TextView.class);
    safePromiseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSafePromise();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fire_source, "field 'tvFireSource' and method 'onClickFireSource'");
    target.tvFireSource = Utils.castView(view, R.id.tv_fire_source, "field 'tvFireSource'", TextView.class);
    fireSourceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFireSource();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe_exit, "field 'tvSafeExit' and method 'onClickSafeExit'");
    target.tvSafeExit = Utils.castView(view, R.id.tv_safe_exit, "field 'tvSafeExit'", TextView.class);
    safeExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSafeExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hybz, "field 'tvHybz' and method 'onClickHybz'");
    target.tvHybz = Utils.castView(view, R.id.tv_hybz, "field 'tvHybz'", TextView.class);
    hybzClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHybz();
      }
    });
    // bc_01 is the last field binding; the bar chart receives no click handling from this class.
    target.bc_01 = Utils.findRequiredViewAsType(source, R.id.bc_01, "field 'bc_01'", BarChart.class);
    // The four views from here to the end are bound only for clicks: no activity field receives
    // them, so the click field is the binding's only reference to each.
    view = Utils.findRequiredView(source, R.id.emergency_supplies, "method 'onClickEmergency'");
    emergencyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmergency();
      }
    });
    // The tv_gwzz view is wired to onClickSyetems, a method separate from the onClickSyetem that
    // tv_syetem uses just below.
    view = Utils.findRequiredView(source, R.id.tv_gwzz, "method 'onClickSyetems'");
    gwzzClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSyetems();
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
   * Copies target into a local before nulling the field, so a second call sees null and throws
   * IllegalStateException instead of dereferencing the already-nulled click fields.
   */
  @Override
  public void unbind() {
    SocietyDetailActivityJiandu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity view field the constructor set so that the activity stops referencing
    // the layout; the four click-only views have no activity field to clear.
    target.tvUnitName = null;
    target.tv_lh = null;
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
    target.tvDrawing = null;
    target.tvPlan = null;
    target.tvPeopleMessage = null;
    target.tvBuilding = null;
    target.tvManageCar = null;
    target.listview = null;
    target.tv_video = null;
    target.tv_detail = null;
    target.tvManageDuty = null;
    target.monthly_report = null;
    target.tvQualityProve = null;
    target.tvSafePromiss = null;
    target.tvFireSource = null;
    target.tvSafeExit = null;
    target.tvHybz = null;
    target.bc_01 = null;

    // Each listener is removed before its reference is dropped, because the listeners capture the
    // activity, and a view that kept its listener would still lead back to it.
    lhClick.setOnClickListener(null);
    lhClick = null;
    equipmentClick.setOnClickListener(null);
    equipmentClick = null;
    drawingClick.setOnClickListener(null);
    drawingClick = null;
    planClick.setOnClickListener(null);
    planClick = null;
    peopleMessageClick.setOnClickListener(null);
    peopleMessageClick = null;
    buildingClick.setOnClickListener(null);
    buildingClick = null;
    manageCarClick.setOnClickListener(null);
    manageCarClick = null;
    videoClick.setOnClickListener(null);
    videoClick = null;
    manageDutyClick.setOnClickListener(null);
    manageDutyClick = null;
    qualityProveClick.setOnClickListener(null);
    qualityProveClick = null;
    safePromiseClick.setOnClickListener(null);
    safePromiseClick = null;
    fireSourceClick.setOnClickListener(null);
    fireSourceClick = null;
    safeExitClick.setOnClickListener(null);
    safeExitClick = null;
    hybzClick.setOnClickListener(null);
    hybzClick = null;
    emergencyClick.setOnClickListener(null);
    emergencyClick = null;
    gwzzClick.setOnClickListener(null);
    gwzzClick = null;
    syetemClick.setOnClickListener(null);
    syetemClick = null;
    fireDrillClick.setOnClickListener(null);
    fireDrillClick = null;
  }
}
