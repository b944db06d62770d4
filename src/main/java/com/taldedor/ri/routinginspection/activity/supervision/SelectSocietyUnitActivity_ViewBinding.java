/*
 * Binds SelectSocietyUnitActivity's tab strip, pager, object container, no-data text and no-data
 * layout into its fields by view ID. It also routes confirm-button clicks to confirm(). unbind
 * nulls every bound field, detaches the click listener and may run only once.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class SelectSocietyUnitActivity_ViewBinding implements Unbinder {
  private SelectSocietyUnitActivity target;

  private View btnConfirmView;

  public SelectSocietyUnitActivity_ViewBinding(SelectSocietyUnitActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSocietyUnitActivity_ViewBinding(final SelectSocietyUnitActivity target,
      View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rl_obj = Utils.findRequiredViewAsType(source, R.id.rl_obj, "field 'rl_obj'", RelativeLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // Bound as a plain View with no cast, since the activity only toggles its visibility.
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    View view;
    // The button has no field in the activity; it is kept only in btnConfirmView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    // The debouncing listener filters repeated clicks before calling confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSocietyUnitActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
    target.rl_obj = null;
    target.tv_no_data = null;
    target.noDataView = null;

    // Removing the listener drops the callback's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
