/*
 * Looks up the views of a SocietyDetailFragment layout under a given root view, stores them in the
 * fragment's fields, and attaches click handlers that forward to the fragment's own methods. The
 * constructor does every lookup at once, so a missing or wrongly typed view fails when binding
 * happens, not when the view is first used. Each clickable view is also kept in a private field of
 * this binder so that unbind can detach its listener later. The expected order is one constructor
 * call followed by one unbind, which clears both the fragment's fields and the listener fields; a
 * second unbind throws.
 */
package com.taldedor.ri.routinginspection.fragment.society;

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
 * Implements Unbinder so the owner can keep it as a plain handle and release every binding through
 * unbind().
 */
public class SocietyDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private SocietyDetailFragment target;

  /**
   * These clickable views are held only so unbind can remove their listeners. Six of them,
   * emergency_supplies through tv_weibao, are never copied into the fragment, so these fields are
   * the binder's only references to them.
   */
  private View tvLhView;
  private View tvEquipmentView;
  private View tvDrawingView;
  private View tvPlanView;
  private View tvPeopleMessageView;
  private View tvBuildingView;
  private View tvManageCarView;
  private View tvVideoView;
  private View tvManageDutyView;
  private View tvQualityProveView;
  private View tvSafePromiseView;
  private View tvFireSourceView;
  private View tvSafeExitView;
  private View tvHybzView;
  private View emergencySuppliesView;
  private View tvGwzzView;
  private View tvSyetemView;
  private View tvFiredrillView;
  private View tvZijianZichaView;
  private View tvWeibaoView;

  /**
   * Every lookup is relative to source, so a view outside that hierarchy is not found. If any step
   * throws, the fields assigned before it stay set and no Unbinder is returned.
   */
  public SocietyDetailFragment_ViewBinding(final SocietyDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if
    // R.id.tv_unit_name is absent, and it also throws if the view is not a TextView. After
    // binding, the fragment can therefore treat these fields as non-null.
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    // A view that is both a field and a click target is fetched once without a type, cast for the
    // field, and kept untyped for later listener removal. The description names both the field and
    // the method, so an error message points to both uses.
    view = Utils.findRequiredView(source, R.id.tv_lh, "field 'tv_lh' and method 'onClickLh'");
    target.tv_lh = Utils.castView(view, R.id.tv_lh, "field 'tv_lh'", TextView.class);
    tvLhView = view;
    // DebouncingOnClickListener ignores any further click on a debounced view until the re-enable
    // task posted by the first click has run on the main thread. A fast double tap therefore calls
    // onClickLh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLh();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLiableUserName = Utils.findRequiredViewAsType(source, R.id.tv_liable_user_name, "field 'tvLiableUserName'", TextView.class);
    target.tvLiableUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_liable_user_phone, "field 'tvLiableUserPhone'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    // The four WaveLoadingView fields get no listeners; only their presence and type are checked
    // here.
    target.waveLoadingView1 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView1, "field 'waveLoadingView1'", WaveLoadingView.class);
    target.waveLoadingView2 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView2, "field 'waveLoadingView2'", WaveLoadingView.class);
    target.waveLoadingView3 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView3, "field 'waveLoadingView3'", WaveLoadingView.class);
    target.waveLoadingView4 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView4, "field 'waveLoadingView4'", WaveLoadingView.class);
    view = Utils.findRequiredView(source, R.id.tv_equipment, "field 'tvEquipment' and method 'onClicEquipment'");
    target.tvEquipment = Utils.castView(view, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    tvEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicEquipment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drawing, "field 'tvDrawing' and method 'onClickDrawing'");
    target.tvDrawing = Utils.castView(view, R.id.tv_drawing, "field 'tvDrawing'", TextView.class);
    tvDrawingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDrawing();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan, "field 'tvPlan' and method 'onClickPlan'");
    target.tvPlan = Utils.castView(view, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    tvPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_message, "field 'tvPeopleMessage' and method 'onClickPeopleMessage'");
    target.tvPeopleMessage = Utils.castView(view, R.id.tv_people_message, "field 'tvPeopleMessage'", TextView.class);
    tvPeopleMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPeopleMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_building, "field 'tvBuilding' and method 'onClickBuilding'");
    target.tvBuilding = Utils.castView(view, R.id.tv_building, "field 'tvBuilding'", TextView.class);
    tvBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuilding();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_car, "field 'tvManageCar' and method 'onClickManageCar'");
    target.tvManageCar = Utils.castView(view, R.id.tv_manage_car, "field 'tvManageCar'", TextView.class);
    tvManageCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManageCar();
      }
    });
    // The ListView uses the generic id listview. The lookup searches only under source, so another
    // layout using the same id does not interfere.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClickVideo'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideo();
      }
    });
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage_duty, "field 'tvManageDuty' and method 'onClickManageDuty'");
    target.tvManageDuty = Utils.castView(view, R.id.tv_manage_duty, "field 'tvManageDuty'", TextView.class);
    tvManageDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManageDuty();
      }
    });
    target.monthly_report = Utils.findRequiredViewAsType(source, R.id.monthly_report, "field 'monthly_report'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quality_prove, "field 'tvQualityProve' and method 'onClickQualityProve'");
    target.tvQualityProve = Utils.castView(view, R.id.tv_quality_prove, "field 'tvQualityProve'", TextView.class);
    tvQualityProveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQualityProve();
      }
    });
    // The field is named tvSafePromiss while the id and the listener field use safe_promise. The
    // description string uses the field name, so that is the name shown in a failure message.
    view = Utils.findRequiredView(source, R.id.tv_safe_promise, "field 'tvSafePromiss' and method 'onClickSafePromise'");
    target.tvSafePromiss = Utils.castView(view, R.id.tv_safe_promise, "field 'tvSafePromiss'", TextView.class);
    tvSafePromiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafePromise();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fire_source, "field 'tvFireSource' and method 'onClickFireSource'");
    target.tvFireSource = Utils.castView(view, R.id.tv_fire_source, "field 'tvFireSource'", TextView.class);
    tvFireSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFireSource();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe_exit, "field 'tvSafeExit' and method 'onClickSafeExit'");
    target.tvSafeExit = Utils.castView(view, R.id.tv_safe_exit, "field 'tvSafeExit'", TextView.class);
    tvSafeExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafeExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hybz, "field 'tvHybz' and method 'onClickHybz'");
    target.tvHybz = Utils.castView(view, R.id.tv_hybz, "field 'tvHybz'", TextView.class);
    tvHybzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHybz();
      }
    });
    // The BarChart is bound as a field only; no listener is attached to it here.
    target.bc_01 = Utils.findRequiredViewAsType(source, R.id.bc_01, "field 'bc_01'", BarChart.class);
    // From here on, views are bound for clicks only. The description mentions just the method, and
    // no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.emergency_supplies, "method 'onClickEmergency'");
    emergencySuppliesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmergency();
      }
    });
    // tv_gwzz calls onClickSyetems (ending in s), while tv_syetem below calls onClickSyetem; these
    // are two separate fragment methods.
    view = Utils.findRequiredView(source, R.id.tv_gwzz, "method 'onClickSyetems'");
    tvGwzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSyetems();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_syetem, "method 'onClickSyetem'");
    tvSyetemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSyetem();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_firedrill, "method 'onClickFireDrill'");
    tvFiredrillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFireDrill();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zijian_zicha, "method 'onClickZijian'");
    tvZijianZichaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZijian();
      }
    });
    // This is the last binding. When the constructor returns normally, every field assigned above
    // is non-null.
    view = Utils.findRequiredView(source, R.id.tv_weibao, "method 'onClickWeibaoRecord'");
    tvWeibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeibaoRecord();
      }
    });
  }

  /**
   * Call this at most once, and only after the constructor succeeded. The fragment's view fields
   * become null, so code that touches them after unbind gets a NullPointerException.
   */
  @Override
  public void unbind() {
    SocietyDetailFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first marks the bindings as released, even though the
    // fragment fields are nulled after this.
    this.target = null;

    // Null the fragment's view references so the fragment no longer holds on to the old view
    // hierarchy.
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

    // Detach each listener before dropping the reference. The anonymous listeners capture target,
    // so leaving them on the views would keep the fragment reachable from any view that is still
    // alive.
    tvLhView.setOnClickListener(null);
    tvLhView = null;
    tvEquipmentView.setOnClickListener(null);
    tvEquipmentView = null;
    tvDrawingView.setOnClickListener(null);
    tvDrawingView = null;
    tvPlanView.setOnClickListener(null);
    tvPlanView = null;
    tvPeopleMessageView.setOnClickListener(null);
    tvPeopleMessageView = null;
    tvBuildingView.setOnClickListener(null);
    tvBuildingView = null;
    tvManageCarView.setOnClickListener(null);
    tvManageCarView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvManageDutyView.setOnClickListener(null);
    tvManageDutyView = null;
    tvQualityProveView.setOnClickListener(null);
    tvQualityProveView = null;
    tvSafePromiseView.setOnClickListener(null);
    tvSafePromiseView = null;
    tvFireSourceView.setOnClickListener(null);
    tvFireSourceView = null;
    tvSafeExitView.setOnClickListener(null);
    tvSafeExitView = null;
    tvHybzView.setOnClickListener(null);
    tvHybzView = null;
    emergencySuppliesView.setOnClickListener(null);
    emergencySuppliesView = null;
    tvGwzzView.setOnClickListener(null);
    tvGwzzView = null;
    tvSyetemView.setOnClickListener(null);
    tvSyetemView = null;
    tvFiredrillView.setOnClickListener(null);
    tvFiredrillView = null;
    tvZijianZichaView.setOnClickListener(null);
    tvZijianZichaView = null;
    tvWeibaoView.setOnClickListener(null);
    tvWeibaoView = null;
  }
}
