/*
 * Binds CommonProblemDetailsActivity's title and body text views by id and nulls them on unbind.
 * The one-argument constructor searches the activity's decor view, and a missing view makes the
 * lookup throw.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class CommonProblemDetailsActivity_ViewBinding implements Unbinder {
  private CommonProblemDetailsActivity target;

  public CommonProblemDetailsActivity_ViewBinding(CommonProblemDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonProblemDetailsActivity_ViewBinding(CommonProblemDetailsActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonProblemDetailsActivity target = this.target;
    // Calling unbind a second time throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_text = null;
  }
}
