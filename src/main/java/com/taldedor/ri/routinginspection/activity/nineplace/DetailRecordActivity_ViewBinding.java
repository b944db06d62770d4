/*
 * Binds DetailRecordActivity's list view and no-data view from its layout and clears both on
 * unbind. unbind throws if it is called a second time.
 */
package com.taldedor.ri.routinginspection.activity.nineplace;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DetailRecordActivity_ViewBinding implements Unbinder {
  private DetailRecordActivity target;

  public DetailRecordActivity_ViewBinding(DetailRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailRecordActivity_ViewBinding(DetailRecordActivity target, View source) {
    this.target = target;

    // The no-data view is bound as a plain View, so any view type may carry that id. The list id,
    // by contrast, must hold a ListView.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.lv_polling_site = Utils.findRequiredViewAsType(source, R.id.lv_polling_site, "field 'lv_polling_site'", ListView.class);
  }

  @Override
  public void unbind() {
    DetailRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.lv_polling_site = null;
  }
}
