/*
 * Binds PeopleMessageActivity's listview field to the ExpandableListView with id listview, found
 * in the given root view, and clears it again in unbind().
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class PeopleMessageActivity_ViewBinding implements Unbinder {
  private PeopleMessageActivity target;

  public PeopleMessageActivity_ViewBinding(PeopleMessageActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PeopleMessageActivity_ViewBinding(PeopleMessageActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    PeopleMessageActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
