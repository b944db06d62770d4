/*
 * Fills the three view fields of a QualityProveActivity from a source view and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, so the content view
 * must be set first. Each lookup throws if the id is missing or the view has the wrong type, and a
 * second call to unbind throws.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class QualityProveActivity_ViewBinding implements Unbinder {
  private QualityProveActivity target;

  @UiThread
  public QualityProveActivity_ViewBinding(QualityProveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityProveActivity_ViewBinding(QualityProveActivity target, View source) {
    this.target = target;

    target.gvQualityProve = Utils.findRequiredViewAsType(source, R.id.gv_quality_prove, "field 'gvQualityProve'", GridView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // noDataView is a plain View field, so this lookup skips the type cast used for the other two
    // fields.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    QualityProveActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.gvQualityProve = null;
    target.tv_no_data = null;
    target.noDataView = null;
  }
}
