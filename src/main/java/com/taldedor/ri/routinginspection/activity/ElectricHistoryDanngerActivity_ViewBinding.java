/*
 * Finds the tab bar and view pager of an ElectricHistoryDanngerActivity by id and stores them in
 * its package-visible fields, then nulls them on unbind. The one-argument constructor uses the
 * window's decor view as the search root.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class ElectricHistoryDanngerActivity_ViewBinding implements Unbinder {
  private ElectricHistoryDanngerActivity target;

  @UiThread
  public ElectricHistoryDanngerActivity_ViewBinding(ElectricHistoryDanngerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricHistoryDanngerActivity_ViewBinding(ElectricHistoryDanngerActivity target,
      View source) {
    this.target = target;

    // A required lookup: if the layout has no view with this id, or it is not a TabLayout, binding
    // throws with a message naming the field.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricHistoryDanngerActivity target = this.target;
    // unbind works once per instance; after the first call target is null and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
