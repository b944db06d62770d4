/*
 * Connects SocietyListActivity's four view fields and its search icon to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * that root. A click on the icon goes through a DebouncingOnClickListener to search(). unbind
 * clears the fields, detaches that listener and drops the icon reference, and a second unbind
 * throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SocietyListActivity_ViewBinding implements Unbinder {
  private SocietyListActivity target;

  /**
   * Kept only so that unbind can remove the click listener it sets.
   */
  private View icSearchView;

  public SocietyListActivity_ViewBinding(SocietyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocietyListActivity_ViewBinding(final SocietyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if its id is missing or its view has another type, so
    // the layout must contain all five ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'search'");
    icSearchView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap starts one search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    SocietyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind fail at the check above.
    this.target = null;

    target.recyclerview = null;
    target.et_search = null;
    target.noDataView = null;
    target.tv_no_data = null;

    // The listener is removed before the reference is dropped, so the icon no longer holds a
    // reference to the activity.
    icSearchView.setOnClickListener(null);
    icSearchView = null;
  }
}
