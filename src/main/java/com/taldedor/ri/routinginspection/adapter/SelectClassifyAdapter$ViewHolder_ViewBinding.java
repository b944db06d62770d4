/*
 * Looks up the three row views of a SelectClassifyAdapter holder by id and stores them in its
 * fields when ButterKnife.bind runs for that holder. Each lookup throws an exception naming the
 * field if the view is missing or has another type. unbind clears those fields and the target, and
 * a second unbind throws IllegalStateException.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SelectClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectClassifyAdapter.ViewHolder target;

  public SelectClassifyAdapter$ViewHolder_ViewBinding(SelectClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tvClassifyName'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.tvClassifyName = null;
    target.ll_layout = null;
  }
}
