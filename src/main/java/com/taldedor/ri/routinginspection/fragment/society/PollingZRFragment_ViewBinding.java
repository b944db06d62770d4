/*
 * Binds the fragment's tab and viewpager fields to their ids, failing if either is missing or of
 * another type. unbind sets both fields to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class PollingZRFragment_ViewBinding implements Unbinder {
  private PollingZRFragment target;

  public PollingZRFragment_ViewBinding(PollingZRFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PollingZRFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
