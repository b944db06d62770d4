/*
 * Finds the TabLayout and ViewPager in the given root view and stores them in
 * HistoryDanngerActivity's tab and viewpager fields; unbind() clears both fields.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class HistoryDanngerActivity_ViewBinding implements Unbinder {
  private HistoryDanngerActivity target;

  public HistoryDanngerActivity_ViewBinding(HistoryDanngerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDanngerActivity_ViewBinding(HistoryDanngerActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryDanngerActivity target = this.target;
    // A second unbind() call throws, because the target field is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
