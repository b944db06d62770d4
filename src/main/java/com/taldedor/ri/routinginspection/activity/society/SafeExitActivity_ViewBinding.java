/*
 * Binds the single ListView of a SafeExitActivity when constructed and releases it in unbind,
 * which throws if it runs twice. The one-argument form searches the activity's decor view, so the
 * layout must already be set. The lookup throws if lv_safe_exit is missing or is not a ListView.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SafeExitActivity_ViewBinding implements Unbinder {
  private SafeExitActivity target;

  @UiThread
  public SafeExitActivity_ViewBinding(SafeExitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeExitActivity_ViewBinding(SafeExitActivity target, View source) {
    this.target = target;

    target.lvSafeExit = Utils.findRequiredViewAsType(source, R.id.lv_safe_exit, "field 'lvSafeExit'", ListView.class);
  }

  @Override
  public void unbind() {
    SafeExitActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lvSafeExit = null;
  }
}
