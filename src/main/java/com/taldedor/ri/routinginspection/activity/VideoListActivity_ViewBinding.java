/*
 * Connects VideoListActivity's grid, empty-state view and empty-state text fields to the views
 * with those ids under a root view, using the window's decor view when no root is passed. No
 * listeners are bound here, since the grid's item listener is set in code after data arrives.
 * unbind clears the target first, so a second call throws IllegalStateException, then nulls the
 * three fields.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Provides unbinding from a {@linkplain View view} in the {@link Activity} or {@link Dialog}.
 *
 * @see Unbinder
 * @see ButterKnife
 */
@SuppressWarnings("ALL")
public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    target.gv_polling_site = Utils.findRequiredViewAsType(source, R.id.gv_polling_site, "field 'gv_polling_site'", GridView.class);
    // noDataView needs no cast because its field is declared as View; the grid and text view are
    // checked against their types and throw on a mismatch.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, nothing else here can be reached twice through this binding.
    this.target = null;

    target.gv_polling_site = null;
    target.noDataView = null;
    target.tv_no_data = null;
  }
}
