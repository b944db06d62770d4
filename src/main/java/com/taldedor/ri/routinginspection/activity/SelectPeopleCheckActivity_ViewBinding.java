/*
 * Binds the button and list of SelectPeopleCheckActivity, sends button clicks to onClickSure, and
 * releases both in unbind. The one-argument constructor looks views up in the activity's decor
 * view, while the other uses a given root. Either constructor throws when a view is missing or has
 * the wrong type.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SelectPeopleCheckActivity_ViewBinding implements Unbinder {
  private SelectPeopleCheckActivity target;

  private View btnSureView;

  public SelectPeopleCheckActivity_ViewBinding(SelectPeopleCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPeopleCheckActivity_ViewBinding(final SelectPeopleCheckActivity target, View source
      ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClickSure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a double tap
    // cannot call onClickSure twice in a row.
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
    SelectPeopleCheckActivity target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sure = null;
    target.listview = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
