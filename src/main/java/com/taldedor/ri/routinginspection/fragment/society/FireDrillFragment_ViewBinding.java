/*
 * ButterKnife Unbinder for FireDrillFragment: it binds the list, the empty-state layout and the
 * empty-state text, and sets all three back to null on unbind.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class FireDrillFragment_ViewBinding implements Unbinder {
  private FireDrillFragment target;

  public FireDrillFragment_ViewBinding(FireDrillFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, and the message names the field being
    // bound.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // layout_no_data is declared as a plain View, so it is looked up without a type cast.
    target.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    FireDrillFragment target = this.target;
    // Unbinding can happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.layout_no_data = null;
    target.tv_no_data = null;
  }
}
