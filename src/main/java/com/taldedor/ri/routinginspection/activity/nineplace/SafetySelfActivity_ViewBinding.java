/*
 * Looks up nine form views of SafetySelfActivity by id under a source view and stores them in the
 * activity's fields, then attaches debounced click listeners to the add and cancel buttons. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 * Both button views are kept in fields so that unbind can detach their listeners, and target
 * doubles as the flag that makes a second unbind throw.
 */
package com.taldedor.ri.routinginspection.activity.nineplace;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Binds the self-check form of SafetySelfActivity and routes btn_add to sendSelfInspection and
 * btn_cancel to btn_cancel. unbind clears the fields and detaches both listeners, once only.
 */
public class SafetySelfActivity_ViewBinding implements Unbinder {
  private SafetySelfActivity target;

  /**
   * Kept only so unbind can remove the listener; the add button is not stored on the activity.
   */
  private View btnAddView;

  private View btnCancelView;

  public SafetySelfActivity_ViewBinding(SafetySelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call into it later.
   */
  public SafetySelfActivity_ViewBinding(final SafetySelfActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
    target.rb_normal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rb_normal'", RadioButton.class);
    target.rb_abnormal = Utils.findRequiredViewAsType(source, R.id.rb_abnormal, "field 'rb_abnormal'", RadioButton.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.rg_state = Utils.findRequiredViewAsType(source, R.id.rg_state, "field 'rg_state'", RadioGroup.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.iv_point_type = Utils.findRequiredViewAsType(source, R.id.iv_point_type, "field 'iv_point_type'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // No cast here, because this button is only a click target and not a field.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'sendSelfInspection'");
    btnAddView = view;
    // ButterKnife's debouncing wrapper ignores a click that follows another before the main thread
    // has moved on, so a fast double tap calls sendSelfInspection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSelfInspection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel();
      }
    });
  }

  @Override
  public void unbind() {
    SafetySelfActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_describe = null;
    target.rb_normal = null;
    target.rb_abnormal = null;
    target.gridView = null;
    target.rg_state = null;
    target.tv_point = null;
    target.tv_describe = null;
    target.iv_point_type = null;
    target.listview = null;

    // Each listener captures the activity, so it is removed before its view field is dropped.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
