/*
 * Attaches the activity's fields and click handlers to views under a root view, and detaches them
 * again. The constructor looks up each required view and casts it into the matching field. For the
 * five clickable views it also keeps the view and sets a debouncing listener that calls the
 * activity's handler. unbind nulls the fields, clears those listeners, and can run only once.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AddFireSourceActivity_ViewBinding implements Unbinder {
  private AddFireSourceActivity target;

  /**
   * Clickable views kept so that unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View sourceTypeClickView;
  private View fuzerenClickView;
  private View startTimeClickView;
  private View endTimeClickView;
  private View saveClickView;

  public AddFireSourceActivity_ViewBinding(AddFireSourceActivity target) {
    // With no root given, lookups search the activity window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddFireSourceActivity_ViewBinding(final AddFireSourceActivity target, View source) {
    this.target = target;

    // Required lookups throw an IllegalStateException naming the field when the id is absent or
    // the view has another type, so a mismatched layout fails at bind time.
    target.etSourceName = Utils.findRequiredViewAsType(source, R.id.et_source_name, "field 'etSourceName'", EditText.class);

    // One lookup serves both the field and the click binding; the description string names both
    // for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_source_type, "field 'tvSourceType' and method 'onClickSourceType'");
    target.tvSourceType = Utils.castView(view, R.id.tv_source_type, "field 'tvSourceType'", TextView.class);
    sourceTypeClickView = view;
    // Drops further clicks until the main thread has handled the first one, so a rapid double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSourceType();
      }
    });

    view = Utils.findRequiredView(source, R.id.et_fuzeren, "field 'etFuzeren' and method 'onClickSelectFuzeren'");
    target.etFuzeren = Utils.castView(view, R.id.et_fuzeren, "field 'etFuzeren'", TextView.class);
    fuzerenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectFuzeren();
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClickStartTime'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClickEndTime'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);

    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    AddFireSourceActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSourceName = null;
    target.tvSourceType = null;
    target.etFuzeren = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etContent = null;
    target.btnSave = null;

    // Removing the listeners stops the views from holding the activity through the handlers.
    sourceTypeClickView.setOnClickListener(null);
    sourceTypeClickView = null;
    fuzerenClickView.setOnClickListener(null);
    fuzerenClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
