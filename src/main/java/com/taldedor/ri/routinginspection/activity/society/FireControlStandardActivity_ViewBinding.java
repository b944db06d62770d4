/*
 * Binds the tab strip and view pager of a FireControlStandardActivity from the R.id.tab and
 * R.id.viewpager views, throwing if either is missing or of the wrong type. unbind() nulls both
 * fields and throws if the binding was already cleared.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class FireControlStandardActivity_ViewBinding implements Unbinder {
  private FireControlStandardActivity target;

  /**
   * The single-argument form binds against the activity window's decor view.
   */
  public FireControlStandardActivity_ViewBinding(FireControlStandardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FireControlStandardActivity_ViewBinding(FireControlStandardActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FireControlStandardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
