/*
 * Binds PeopleMessage2Activity's listview field to the ExpandableListView with id listview, found
 * in the given root view, and clears it again in unbind().
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class PeopleMessage2Activity_ViewBinding implements Unbinder {
  private PeopleMessage2Activity target;

  public PeopleMessage2Activity_ViewBinding(PeopleMessage2Activity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PeopleMessage2Activity_ViewBinding(PeopleMessage2Activity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    PeopleMessage2Activity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
