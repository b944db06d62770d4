/*
 * Binds ExamOnlineActivity's tab layout and view pager fields to their required views, found under
 * the window's decor view or a given root, and clears both fields on unbind.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class ExamOnlineActivity_ViewBinding implements Unbinder {
  private ExamOnlineActivity target;

  public ExamOnlineActivity_ViewBinding(ExamOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamOnlineActivity_ViewBinding(ExamOnlineActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExamOnlineActivity target = this.target;
    // Throws on a second unbind, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
