/*
 * Binds the RecyclerView with id rv_doc into MediaStoreActivity.rvDoc, using the window's decor
 * view as the search root when no view is passed. Unbind clears that field and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class MediaStoreActivity_ViewBinding implements Unbinder {
  private MediaStoreActivity target;

  public MediaStoreActivity_ViewBinding(MediaStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaStoreActivity_ViewBinding(MediaStoreActivity target, View source) {
    this.target = target;

    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoc = null;
  }
}
