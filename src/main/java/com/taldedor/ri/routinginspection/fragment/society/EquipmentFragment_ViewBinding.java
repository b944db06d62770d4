/*
 * ButterKnife Unbinder for EquipmentFragment: it fills the fragment's two list fields from the
 * inflated view and sets them back to null when unbinding.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class EquipmentFragment_ViewBinding implements Unbinder {
  private EquipmentFragment target;

  public EquipmentFragment_ViewBinding(EquipmentFragment target, View source) {
    this.target = target;

    // Utils throws if the id is missing from source or the view has the wrong type, and its
    // message names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.elv_polling_site = Utils.findRequiredViewAsType(source, R.id.elv_polling_site, "field 'elv_polling_site'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    EquipmentFragment target = this.target;
    // Unbinding can happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.elv_polling_site = null;
  }
}
