/*
 * Connects LevelDetailActivity's recyclerview field to the RecyclerView with that id, using the
 * window's decor view when no root is given, and sets the field back to null on unbind.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class LevelDetailActivity_ViewBinding implements Unbinder {
  private LevelDetailActivity target;

  public LevelDetailActivity_ViewBinding(LevelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LevelDetailActivity_ViewBinding(LevelDetailActivity target, View source) {
    this.target = target;

    // The lookup fails with a message naming the field if the view is missing or is not a
    // RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LevelDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
