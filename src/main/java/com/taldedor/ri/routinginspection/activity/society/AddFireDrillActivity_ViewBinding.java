/*
 * Connects AddFireDrillActivity to its layout. The constructor looks up the seven annotated views
 * by id into the activity's fields and makes the submit button call submit() through a debouncing
 * listener, and unbind() undoes both.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AddFireDrillActivity_ViewBinding implements Unbinder {
  private AddFireDrillActivity target;

  private View submitView;

  public AddFireDrillActivity_ViewBinding(AddFireDrillActivity target) {
    // With no source view given, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddFireDrillActivity_ViewBinding(final AddFireDrillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or belongs to a view
    // of another type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.et_fire_drill = Utils.findRequiredViewAsType(source, R.id.et_fire_drill, "field 'et_fire_drill'", TextView.class);
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_lh = Utils.findRequiredViewAsType(source, R.id.tv_lh, "field 'tv_lh'", TextView.class);
    target.ll_lh = Utils.findRequiredViewAsType(source, R.id.ll_lh, "field 'll_lh'", LinearLayout.class);
    target.et_lh_title = Utils.findRequiredViewAsType(source, R.id.et_lh_title, "field 'et_lh_title'", TextView.class);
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
    AddFireDrillActivity target = this.target;
    // A second unbind finds no target left and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.et_fire_drill = null;
    target.tv_img = null;
    target.tv_content = null;
    target.tv_lh = null;
    target.ll_lh = null;
    target.et_lh_title = null;

    // Removing the listener drops the button's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
