/*
 * Wires WeibaoAddActivity's twelve @BindView fields to views under a root, by default the
 * activity's decor view. It also sets debounced click listeners on the time field, both image
 * slots and the submit button, which call onClickTime, onClickBefore, onClickAfter and sub. Those
 * four views are kept in fields here so that unbind can remove their listeners after it clears the
 * activity's fields. unbind may run once per binding; a second call throws.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class WeibaoAddActivity_ViewBinding implements Unbinder {
  private WeibaoAddActivity target;

  /**
   * Kept only so unbind can detach this view's listener after the activity's own field is nulled.
   */
  private View etWeibaoTimeView;

  private View imageBeforeView;

  private View imageAfterView;

  private View btnSubView;

  @UiThread
  public WeibaoAddActivity_ViewBinding(WeibaoAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeibaoAddActivity_ViewBinding(final WeibaoAddActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted description if the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etBuilding = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'etBuilding'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    View view;
    // A view that also carries a click handler is found untyped first and then cast, so the same
    // reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.et_weibao_time, "field 'etWeibaoTime' and method 'onClickTime'");
    target.etWeibaoTime = Utils.castView(view, R.id.et_weibao_time, "field 'etWeibaoTime'", EditText.class);
    etWeibaoTimeView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
    // handled, which damps rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    target.etWeibaoContent = Utils.findRequiredViewAsType(source, R.id.et_weibao_content, "field 'etWeibaoContent'", EditText.class);
    target.etErrorContent = Utils.findRequiredViewAsType(source, R.id.et_error_content, "field 'etErrorContent'", EditText.class);
    target.etHandleResult = Utils.findRequiredViewAsType(source, R.id.et_handle_result, "field 'etHandleResult'", EditText.class);
    target.etYijian = Utils.findRequiredViewAsType(source, R.id.et_yijian, "field 'etYijian'", EditText.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.image_before, "field 'imageBefore' and method 'onClickBefore'");
    target.imageBefore = Utils.castView(view2, R.id.image_before, "field 'imageBefore'", ImageView.class);
    imageBeforeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBefore();
      }
    });
    View view3;
    view3 = Utils.findRequiredView(source, R.id.image_after, "field 'imageAfter' and method 'onClickAfter'");
    target.imageAfter = Utils.castView(view3, R.id.image_after, "field 'imageAfter'", ImageView.class);
    imageAfterView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAfter();
      }
    });
    View view4;
    view4 = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'sub'");
    target.btnSub = Utils.castView(view4, R.id.btn_sub, "field 'btnSub'", Button.class);
    btnSubView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeibaoAddActivity target = this.target;
    // Target is nulled first, so a second unbind throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etName = null;
    target.etBuilding = null;
    target.etPosition = null;
    target.etWeibaoTime = null;
    target.etWeibaoContent = null;
    target.etErrorContent = null;
    target.etHandleResult = null;
    target.etYijian = null;
    target.imageBefore = null;
    target.imageAfter = null;
    target.btnSub = null;

    // The anonymous listeners capture the activity through target, so removing them drops those
    // references.
    etWeibaoTimeView.setOnClickListener(null);
    etWeibaoTimeView = null;
    imageBeforeView.setOnClickListener(null);
    imageBeforeView = null;
    imageAfterView.setOnClickListener(null);
    imageAfterView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
  }
}
