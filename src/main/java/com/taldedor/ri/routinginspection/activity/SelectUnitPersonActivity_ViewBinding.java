/*
 * Connects SelectUnitPersonActivity's nine annotated fields to its layout and sends clicks on the
 * confirm and cancel buttons to sure() and cancle(). Only those two views get click listeners, and
 * they are kept so that unbind can detach them. Each lookup fails with a message naming the field
 * if the id is missing or has the wrong type. A second unbind finds target already cleared and
 * throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SelectUnitPersonActivity_ViewBinding implements Unbinder {
  private SelectUnitPersonActivity target;

  private View btnSureView;
  private View btnCancleView;

  public SelectUnitPersonActivity_ViewBinding(SelectUnitPersonActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectUnitPersonActivity_ViewBinding(final SelectUnitPersonActivity target, View source) {
    this.target = target;

    View view;
    target.lvContacts = Utils.findRequiredViewAsType(source, R.id.lv_contacts, "field 'lvContacts'", ExpandableListView.class);
    target.all_checkbox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'all_checkbox'", CheckBox.class);
    target.all_no_checkbox = Utils.findRequiredViewAsType(source, R.id.all_no_checkbox, "field 'all_no_checkbox'", CheckBox.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_all_check = Utils.findRequiredViewAsType(source, R.id.ll_all_check, "field 'll_all_check'", LinearLayout.class);
    target.ll_all_no_check = Utils.findRequiredViewAsType(source, R.id.ll_all_no_check, "field 'll_all_no_check'", LinearLayout.class);
    target.btn_against_check = Utils.findRequiredViewAsType(source, R.id.btn_against_check, "field 'btn_against_check'", Button.class);
    // Looked up as a plain View first, so one lookup serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'sure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    // Debounced, so a quick double tap calls sure() once, and the result is set and finish runs
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'cancle'");
    target.btn_cancle = Utils.castView(view, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
  }

  @Override
  public void unbind() {
    SelectUnitPersonActivity target = this.target;
    // target is non-null only between construction and the first unbind, which makes it the bound
    // flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContacts = null;
    target.all_checkbox = null;
    target.all_no_checkbox = null;
    target.ll_all = null;
    target.ll_all_check = null;
    target.ll_all_no_check = null;
    target.btn_against_check = null;
    target.btn_sure = null;
    target.btn_cancle = null;

    // Removing the listeners keeps views that outlive the binding from calling back into a
    // released activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
