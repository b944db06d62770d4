/*
 * Connects BindUnitActivity's tab and viewpager fields to the views with those ids and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set, and a missing or wrongly typed view fails at bind time.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class BindUnitActivity_ViewBinding implements Unbinder {
  private BindUnitActivity target;

  public BindUnitActivity_ViewBinding(BindUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindUnitActivity_ViewBinding(BindUnitActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BindUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
