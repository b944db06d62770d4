/*
 * Binds SelectClassifyActivity to its layout. It finds the required RecyclerView and confirm
 * button, assigns the list to the activity, and sends debounced clicks on the button to confirm.
 * unbind clears that field and the click listener, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SelectClassifyActivity_ViewBinding implements Unbinder {
  private SelectClassifyActivity target;

  private View view7f090098;

  public SelectClassifyActivity_ViewBinding(SelectClassifyActivity target) {
    // Searches the activity's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectClassifyActivity_ViewBinding(final SelectClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.rv_classify_list = Utils.findRequiredViewAsType(source, R.id.rv_classify_list, "field 'rv_classify_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SelectClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_classify_list = null;

    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
