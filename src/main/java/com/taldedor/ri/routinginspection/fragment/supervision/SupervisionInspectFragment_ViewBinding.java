/*
 * Looks up the tab and viewpager views by id and stores them in SupervisionInspectFragment, then
 * clears them in unbind; a second unbind throws IllegalStateException because target is then null.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class SupervisionInspectFragment_ViewBinding implements Unbinder {
  private SupervisionInspectFragment target;

  public SupervisionInspectFragment_ViewBinding(SupervisionInspectFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SupervisionInspectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
