/*
 * Connects MdSetActivity's annotated spinners, fields, rows and button to views in its layout, and
 * clears them again. The one-argument constructor searches the window's decor view. Each lookup
 * fails when the id is missing or the view has another type. unbind nulls every bound field, and
 * it throws IllegalStateException if it is called a second time.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class MdSetActivity_ViewBinding implements Unbinder {
  private MdSetActivity target;

  public MdSetActivity_ViewBinding(MdSetActivity target) {
    // Delegates with the whole window as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public MdSetActivity_ViewBinding(MdSetActivity target, View source) {
    this.target = target;

    // A required lookup throws on an absent id or a wrong view class, so layout mismatches fail as
    // soon as binding runs.
    target.btn_set = Utils.findRequiredViewAsType(source, R.id.btn_set, "field 'btn_set'", Button.class);
    target.sp_line = Utils.findRequiredViewAsType(source, R.id.sp_line, "field 'sp_line'", Spinner.class);
    target.sp_type = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.et_sx = Utils.findRequiredViewAsType(source, R.id.et_sx, "field 'et_sx'", EditText.class);
    target.et_xx = Utils.findRequiredViewAsType(source, R.id.et_xx, "field 'et_xx'", EditText.class);
    target.ll_sx = Utils.findRequiredViewAsType(source, R.id.ll_sx, "field 'll_sx'", LinearLayout.class);
    target.ll_xx = Utils.findRequiredViewAsType(source, R.id.ll_xx, "field 'll_xx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MdSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the null check above catch a second unbind.
    this.target = null;

    target.btn_set = null;
    target.sp_line = null;
    target.sp_type = null;
    target.et_sx = null;
    target.et_xx = null;
    target.ll_sx = null;
    target.ll_xx = null;
  }
}
