/*
 * Looks up the three views of a template row by id and stores them on the holder's fields.
 * Utils.findRequiredViewAsType raises an error if a view is missing or has the wrong type. unbind
 * clears the fields again.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SelectTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private SelectTemplateAdapter.ViewHolder target;

  public SelectTemplateAdapter$ViewHolder_ViewBinding(SelectTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectTemplateAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.tvTemplateName = null;
    target.ll_layout = null;
  }
}
