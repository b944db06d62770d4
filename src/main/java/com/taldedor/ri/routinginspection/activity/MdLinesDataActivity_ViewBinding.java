/*
 * Connects MdLinesDataActivity's annotated view fields to views in its layout, and clears them
 * again. The one-argument constructor binds against the window's decor view. Each lookup fails
 * when a view with that id is missing or has another type. textView is not bound here, because the
 * activity takes it from the title bar. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class MdLinesDataActivity_ViewBinding implements Unbinder {
  private MdLinesDataActivity target;

  public MdLinesDataActivity_ViewBinding(MdLinesDataActivity target) {
    // Delegates to the two-argument form, using the whole window as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public MdLinesDataActivity_ViewBinding(MdLinesDataActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not the given class, so a
    // layout mismatch fails at bind time.
    target.btnSwitchOut = Utils.findRequiredViewAsType(source, R.id.btn_switch_out, "field 'btnSwitchOut'", Button.class);
    target.btnSwitchOn = Utils.findRequiredViewAsType(source, R.id.btn_switch_on, "field 'btnSwitchOn'", Button.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MdLinesDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind detectable by the null
    // check above.
    this.target = null;

    target.btnSwitchOut = null;
    target.btnSwitchOn = null;
    target.linearlayout = null;
    target.listview = null;
    target.noDataView = null;
    target.tv_no_data = null;
    target.scrollView = null;
  }
}
