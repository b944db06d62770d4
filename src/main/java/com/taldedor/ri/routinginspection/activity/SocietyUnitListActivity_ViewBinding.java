/*
 * Connects SocietyUnitListActivity to its layout. The constructor finds the tab strip, the pager,
 * the empty view and its text, the result list, the search box and the two layout containers by
 * id, and assigns each to the activity's field. It then routes taps on ic_search to search().
 * unbind clears every field and the click listener, and throws if called a second time.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.google.android.material.tabs.TabLayout;

public class SocietyUnitListActivity_ViewBinding implements Unbinder {
  private SocietyUnitListActivity target;

  private View view1501;

  public SocietyUnitListActivity_ViewBinding(SocietyUnitListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SocietyUnitListActivity_ViewBinding(final SocietyUnitListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an IllegalStateException naming the field. A layout
    // without one of these views therefore fails here rather than later on a null field.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'search'");
    view1501 = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap runs search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    SocietyUnitListActivity target = this.target;
    // target is set to null before the fields are cleared, so any repeated unbind throws here
    // instead of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.recyclerview = null;
    target.et_search = null;
    target.ll_all = null;
    target.ll_search = null;

    // The listener is removed so the search icon no longer holds the activity once the bindings
    // are cleared.
    view1501.setOnClickListener(null);
    view1501 = null;
  }
}
