/*
 * Binds the views of a DetectionActivity into its package-visible fields by resource id, and
 * clears those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as the search root; the two-argument one accepts any root view. Each lookup throws at
 * bind time if the id is missing or, for typed lookups, the view has another class, and the error
 * message names the field. unbind works once per instance, because it nulls target before clearing
 * the fields.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DetectionActivity_ViewBinding implements Unbinder {
  private DetectionActivity target;

  @UiThread
  public DetectionActivity_ViewBinding(DetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionActivity_ViewBinding(DetectionActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // This lookup has no class argument, so noDataView stays a plain View and any view type with
    // this id is accepted.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tvFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tvFraction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionActivity target = this.target;
    // A second unbind fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressBar = null;
    target.tvNumber = null;
    target.ratingbar = null;
    target.llTop = null;
    target.noDataView = null;
    target.tvFraction = null;
  }
}
