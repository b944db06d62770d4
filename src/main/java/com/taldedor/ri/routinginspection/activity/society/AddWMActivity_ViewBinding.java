/*
 * Connects an AddWMActivity to its layout. It looks up the start-time and end-time text views and
 * the expandable site list, stores them in the activity's fields, and routes clicks on the two
 * time rows to start_time() and end_time(). unbind() reverses this by clearing those fields and
 * listeners, and it may run only once per binding.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AddWMActivity_ViewBinding implements Unbinder {
  private AddWMActivity target;

  private View llStartTimeView;

  private View llEndTimeView;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set
   * when this runs.
   */
  public AddWMActivity_ViewBinding(AddWMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWMActivity_ViewBinding(final AddWMActivity target, View source) {
    this.target = target;

    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
    View view;
    // The row views are kept in fields only so unbind() can detach their listeners. A missing id
    // makes findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'start_time'");
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'end_time'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.end_time();
      }
    });
  }

  @Override
  public void unbind() {
    AddWMActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of nulling fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.elv_polling_site = null;

    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
  }
}
