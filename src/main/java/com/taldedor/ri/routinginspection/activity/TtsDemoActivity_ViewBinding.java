/*
 * Binds the four TtsDemoActivity buttons by id from a view tree and clears them again in unbind.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class TtsDemoActivity_ViewBinding implements Unbinder {
  private TtsDemoActivity target;

  public TtsDemoActivity_ViewBinding(TtsDemoActivity target) {
    // The one-argument form binds against the activity's window decor view. findRequiredViewAsType
    // fails on a missing or mistyped id, so every field is set once construction returns.
    this(target, target.getWindow().getDecorView());
  }

  public TtsDemoActivity_ViewBinding(TtsDemoActivity target, View source) {
    this.target = target;

    target.tts_play = Utils.findRequiredViewAsType(source, R.id.tts_play, "field 'tts_play'", Button.class);
    target.tts_cancel = Utils.findRequiredViewAsType(source, R.id.tts_cancel, "field 'tts_cancel'", Button.class);
    target.tts_pause = Utils.findRequiredViewAsType(source, R.id.tts_pause, "field 'tts_pause'", Button.class);
    target.tts_resume = Utils.findRequiredViewAsType(source, R.id.tts_resume, "field 'tts_resume'", Button.class);
  }

  @Override
  public void unbind() {
    TtsDemoActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tts_play = null;
    target.tts_cancel = null;
    target.tts_pause = null;
    target.tts_resume = null;
  }
}
