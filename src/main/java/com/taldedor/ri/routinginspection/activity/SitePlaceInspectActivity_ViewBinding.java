/*
 * Wires SitePlaceInspectActivity to its layout: it finds the required list view into lv_inspect
 * and makes the submit button call submit(), and unbind undoes both. A missing view throws at
 * binding time, naming the field or method it was meant for.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SitePlaceInspectActivity_ViewBinding implements Unbinder {
  private SitePlaceInspectActivity target;

  private View view7f0900b0;

  public SitePlaceInspectActivity_ViewBinding(SitePlaceInspectActivity target) {
    // The window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  public SitePlaceInspectActivity_ViewBinding(final SitePlaceInspectActivity target, View source) {
    this.target = target;

    View view;
    target.lv_inspect = Utils.findRequiredViewAsType(source, R.id.lv_inspect, "field 'lv_inspect'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view7f0900b0 = view;
    // The debouncing listener ignores a tap that comes right after one it has just handled, so a
    // quick double tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SitePlaceInspectActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_inspect = null;

    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
