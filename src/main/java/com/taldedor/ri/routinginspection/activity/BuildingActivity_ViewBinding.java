/*
 * Binds BuildingActivity's tab layout, view pager, update button, no-data view and its text, and
 * two relative layouts by id, and routes clicks on the update button to updateBuilding. The button
 * view is kept in its own field so that unbind can detach the click listener after the activity's
 * fields are nulled. The one-argument constructor searches the activity's decor view.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class BuildingActivity_ViewBinding implements Unbinder {
  private BuildingActivity target;

  /**
   * Kept apart from target.btn_update_building because unbind nulls that field but still needs
   * this same view to remove the listener.
   */
  private View btnUpdateBuildingView;

  public BuildingActivity_ViewBinding(BuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public BuildingActivity_ViewBinding(final BuildingActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // The description names both the field and the method, and it appears in the error thrown if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_update_building, "field 'btn_update_building' and method 'updateBuilding'");
    target.btn_update_building = Utils.castView(view, R.id.btn_update_building, "field 'btn_update_building'", Button.class);
    btnUpdateBuildingView = view;
    // ButterKnife's debouncing listener ignores a rapid burst of taps after the first, so one
    // burst runs updateBuilding once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateBuilding();
      }
    });
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.rl_build = Utils.findRequiredViewAsType(source, R.id.rl_build, "field 'rl_build'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BuildingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
    target.btn_update_building = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.rl_build = null;
    target.rl_bottom = null;

    // Removing the listener drops its hold on the activity before the view reference is cleared.
    btnUpdateBuildingView.setOnClickListener(null);
    btnUpdateBuildingView = null;
  }
}
