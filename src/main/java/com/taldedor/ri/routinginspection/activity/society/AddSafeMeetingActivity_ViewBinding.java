/*
 * Connects AddSafeMeetingActivity's annotated fields and click handlers to its layout. The
 * constructor finds each required view under the given root, casts it into the activity's field
 * and attaches debouncing click listeners: the people field calls onClickSelectFuzeren, the time
 * field calls onClickTime and the submit button calls submit. unbind clears those fields and
 * listeners and may be called only once.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AddSafeMeetingActivity_ViewBinding implements Unbinder {
  private AddSafeMeetingActivity target;

  private View eidCanhuiPeopleView;

  private View tvTimeView;

  private View submitView;

  public AddSafeMeetingActivity_ViewBinding(AddSafeMeetingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddSafeMeetingActivity_ViewBinding(final AddSafeMeetingActivity target, View source) {
    this.target = target;

    View view;
    // The people view is both stored in a field and given a click handler, so the view itself is
    // also kept for unbind to clear its listener.
    view = Utils.findRequiredView(source, R.id.et_canhui_people, "field 'etCanhuiPeople' and method 'onClickSelectFuzeren'");
    target.etCanhuiPeople = Utils.castView(view, R.id.et_canhui_people, "field 'etCanhuiPeople'", TextView.class);
    eidCanhuiPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectFuzeren();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.et_fire_drill = Utils.findRequiredViewAsType(source, R.id.et_fire_drill, "field 'et_fire_drill'", TextView.class);
    target.et_lh_title = Utils.findRequiredViewAsType(source, R.id.et_lh_title, "field 'et_lh_title'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_lh_address, "field 'etAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClickTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    // The submit button has no field; only its view is kept, so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    AddSafeMeetingActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCanhuiPeople = null;
    target.gridView = null;
    target.et_fire_drill = null;
    target.et_lh_title = null;
    target.etAddress = null;
    target.tvTime = null;

    eidCanhuiPeopleView.setOnClickListener(null);
    eidCanhuiPeopleView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
