/*
 * Butter Knife binding for PollingSummaryActivity: the constructor finds the ViewPager and
 * TabLayout under the given root and stores them in the activity's fields, and unbind clears them
 * again.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class PollingSummaryActivity_ViewBinding implements Unbinder {
  private PollingSummaryActivity target;

  /**
   * Uses the window's decor view as the root to search.
   */
  public PollingSummaryActivity_ViewBinding(PollingSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PollingSummaryActivity_ViewBinding(PollingSummaryActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not of the expected type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PollingSummaryActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tab = null;
  }
}
