/*
 * Butter Knife binding that fills the RecyclerView, the no-data layout and its text view from the
 * inflated layout into the fragment, and nulls them on unbind.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class UnitListFragment_ViewBinding implements Unbinder {
  private UnitListFragment target;

  public UnitListFragment_ViewBinding(UnitListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, so a layout mismatch fails at
    // bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitListFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's onNext check on recyclerview makes late responses return
    // without touching views.
    target.recyclerview = null;
    target.layout_no_data = null;
    target.tv_no_data = null;
  }
}
