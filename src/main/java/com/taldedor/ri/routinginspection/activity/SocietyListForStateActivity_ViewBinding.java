/*
 * Connects SocietyListForStateActivity to its layout. The constructor looks up each annotated view
 * by id, stores it in the matching field, and routes taps on ic_search to the activity's search
 * method. unbind undoes this and may run only once, since a second call throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SocietyListForStateActivity_ViewBinding implements Unbinder {
  private SocietyListForStateActivity target;

  private View view1501;

  public SocietyListForStateActivity_ViewBinding(SocietyListForStateActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SocietyListForStateActivity_ViewBinding(final SocietyListForStateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has the wrong type, so a layout without one of these views fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'search'");
    view1501 = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so a fast double tap calls search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    SocietyListForStateActivity target = this.target;
    // target is set to null first, so a repeated unbind hits the throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.et_search = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.rl_search = null;

    // The listener is removed so the search icon no longer holds the activity after unbinding.
    view1501.setOnClickListener(null);
    view1501 = null;
  }
}
