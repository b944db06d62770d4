/*
 * Binds the button and list of SelectHandoverPeopleActivity, routes button clicks to onClickSure,
 * and undoes all of it in unbind. The one-argument constructor searches the activity's decor view,
 * while the other searches any root it is given. Both throw if either id is absent or is not of
 * the expected view type.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SelectHandoverPeopleActivity_ViewBinding implements Unbinder {
  private SelectHandoverPeopleActivity target;

  private View btnSureView;

  public SelectHandoverPeopleActivity_ViewBinding(SelectHandoverPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectHandoverPeopleActivity_ViewBinding(final SelectHandoverPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClickSure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClickSure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectHandoverPeopleActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sure = null;
    target.listview = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
