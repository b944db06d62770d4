/*
 * Binds AttentionSocietyActivity's recycler view, no-data view, no-data text and search box by
 * view ID, and routes taps on the search icon to its search method through a debouncing click
 * listener. The single-argument constructor searches the activity window's decor view. unbind
 * nulls the four fields and removes the icon's listener, and a second call throws
 * IllegalStateException.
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

public class AttentionSocietyActivity_ViewBinding implements Unbinder {
  private AttentionSocietyActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the icon.
   */
  private View icSearchView;

  public AttentionSocietyActivity_ViewBinding(AttentionSocietyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionSocietyActivity_ViewBinding(final AttentionSocietyActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The icon is looked up only to attach the click handler; the activity has no field for it,
    // and the message names the target method instead of a field.
    View view = Utils.findRequiredView(source, R.id.ic_search, "method 'search'");
    icSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    AttentionSocietyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.et_search = null;

    icSearchView.setOnClickListener(null);
    icSearchView = null;
  }
}
