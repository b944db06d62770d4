/*
 * Binds the tab bar, pager and finish text of a DrawingActivity, and connects two debounced click
 * listeners: the finish text calls onClickFinish and the back icon calls back. Both clicked views
 * are kept in fields so unbind can remove their listeners; the back icon has no field in the
 * activity, so this is its only stored reference. unbind works once, then throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class DrawingActivity_ViewBinding implements Unbinder {
  private DrawingActivity target;

  private View tvFinishView;

  private View iconBackView;

  @UiThread
  public DrawingActivity_ViewBinding(DrawingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawingActivity_ViewBinding(final DrawingActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // A single lookup serves both the field and the click method, so the message names both; the
    // cast on the next line then checks the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClickFinish'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'back'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
    target.tv_finish = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
