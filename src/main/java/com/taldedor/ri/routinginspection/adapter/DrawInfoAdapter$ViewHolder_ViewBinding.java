/*
 * Wires the three view fields of DrawInfoAdapter.ViewHolder to the row's child views by id, and
 * clears them again on unbind.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class DrawInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawInfoAdapter.ViewHolder target;

  public DrawInfoAdapter$ViewHolder_ViewBinding(DrawInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type. The
    // quoted field name appears in that error.
    target.imageviewImage = Utils.findRequiredViewAsType(source, R.id.imageview_image, "field 'imageviewImage'", ImageView.class);
    target.imagebuttonDelete = Utils.findRequiredViewAsType(source, R.id.imagebutton_delete, "field 'imagebuttonDelete'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawInfoAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageviewImage = null;
    target.imagebuttonDelete = null;
    target.tv_name = null;
  }
}
