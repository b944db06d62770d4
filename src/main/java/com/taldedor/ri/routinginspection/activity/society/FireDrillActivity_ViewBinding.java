/*
 * Connects FireDrillActivity's fields to views found under a root view, and routes clicks on the
 * two icons to right() and back(). The one-argument constructor uses the window's decor view as
 * the root. unbind detaches both listeners, nulls the fields, and may run only once.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class FireDrillActivity_ViewBinding implements Unbinder {
  private FireDrillActivity target;

  private View iconRightView;

  private View iconLeftView;

  public FireDrillActivity_ViewBinding(FireDrillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FireDrillActivity_ViewBinding(final FireDrillActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // The description string names the field and the method, and appears in the exception thrown
    // when no view with this id exists.
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'right'");
    target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
    iconRightView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap calls
    // right() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'back'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FireDrillActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
    target.icon_right = null;
    target.icon_left = null;

    // Listeners are removed through the saved view references, since the target's fields are
    // already null at this point.
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
