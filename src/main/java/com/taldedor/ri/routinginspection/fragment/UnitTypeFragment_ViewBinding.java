/*
 * Sets the fragment's recyclerView field from the given root at construction and nulls it in
 * unbind, which may run only once.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Binds the recycler view of UnitTypeFragment.
 */
public class UnitTypeFragment_ViewBinding implements Unbinder {
  private UnitTypeFragment target;

  public UnitTypeFragment_ViewBinding(UnitTypeFragment target, View source) {
    this.target = target;

    // Throws if R.id.recyclerview is missing or not a RecyclerView, so a layout mismatch fails
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UnitTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second unbind throw above.
    this.target = null;

    target.recyclerView = null;
  }
}
