/*
 * Binds the list, the empty-state container and its text view of a SafetyMeetingsActivity, and
 * wires the icon_left and icon_right views to its back and right methods. Both clicked views are
 * kept in fields so that unbind can remove their listeners, which would otherwise keep the
 * activity reachable. The one-argument constructor searches the window's decor view, and every
 * lookup throws if its id is missing or its view has the wrong type. unbind clears everything
 * once, and a second call throws.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SafetyMeetingsActivity_ViewBinding implements Unbinder {
  private SafetyMeetingsActivity target;

  private View view7f0901b5;

  private View view7f0901b6;

  @UiThread
  public SafetyMeetingsActivity_ViewBinding(SafetyMeetingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyMeetingsActivity_ViewBinding(final SafetyMeetingsActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    View view;
    // The icons get no field on the activity; these lookups exist only to attach listeners, and
    // debouncing filters rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.icon_left, "method 'back'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_right, "method 'right'");
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
  }

  @Override
  public void unbind() {
    SafetyMeetingsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listview = null;
    target.layout_no_data = null;
    target.tv_no_data = null;

    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
  }
}
