/*
 * Binds the button and list of SelectPeopleActivity, routes button clicks to onClickSure, and
 * releases them in unbind. The one-argument constructor searches the activity's decor view, while
 * the other searches a given root. A missing or mistyped view makes either constructor throw.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SelectPeopleActivity_ViewBinding implements Unbinder {
  private SelectPeopleActivity target;

  private View btnSureView;

  public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPeopleActivity_ViewBinding(final SelectPeopleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClickSure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so one
    // quick burst of taps triggers onClickSure once.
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
    SelectPeopleActivity target = this.target;
    // Calling unbind twice fails here rather than clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sure = null;
    target.listview = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
