/*
 * Connects a VoiceSettingActivity to its layout. The constructor finds seven text views and six
 * image views and stores them in the activity's fields. It then attaches click listeners to six
 * container views, and each listener forwards to one of the activity's handler methods. unbind is
 * the matching teardown; after it runs, the bound fields are null and the handlers no longer fire.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private VoiceSettingActivity target;

  /**
   * These six views are kept only so that unbind can remove their listeners; the activity never
   * receives them as fields.
   */
  private View rlTextSize1View;
  private View rlTextSize2View;
  private View rlTextSize3View;
  private View rlNvView;
  private View rlNanView;
  private View rlCloseView;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's content tree can
   * be found.
   */
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted description, if the id is missing or the view is not of
    // the given class. The layout must therefore contain all thirteen of these views.
    target.tv_biaozhun = Utils.findRequiredViewAsType(source, R.id.tv_biaozhun, "field 'tv_biaozhun'", TextView.class);
    target.tv_jiaoxiao = Utils.findRequiredViewAsType(source, R.id.tv_jiaoxiao, "field 'tv_jiaoxiao'", TextView.class);
    target.tv_jiaoda = Utils.findRequiredViewAsType(source, R.id.tv_jiaoda, "field 'tv_jiaoda'", TextView.class);
    target.tv_nv = Utils.findRequiredViewAsType(source, R.id.tv_nv, "field 'tv_nv'", TextView.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    target.tv_nan = Utils.findRequiredViewAsType(source, R.id.tv_nan, "field 'tv_nan'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.iv_dui1 = Utils.findRequiredViewAsType(source, R.id.iv_dui1, "field 'iv_dui1'", ImageView.class);
    target.iv_dui2 = Utils.findRequiredViewAsType(source, R.id.iv_dui2, "field 'iv_dui2'", ImageView.class);
    target.iv_dui3 = Utils.findRequiredViewAsType(source, R.id.iv_dui3, "field 'iv_dui3'", ImageView.class);
    target.iv_dui4 = Utils.findRequiredViewAsType(source, R.id.iv_dui4, "field 'iv_dui4'", ImageView.class);
    target.iv_dui5 = Utils.findRequiredViewAsType(source, R.id.iv_dui5, "field 'iv_dui5'", ImageView.class);
    target.iv_dui6 = Utils.findRequiredViewAsType(source, R.id.iv_dui6, "field 'iv_dui6'", ImageView.class);
    // Each row gets a debouncing listener, which drops repeat clicks that arrive in quick
    // succession, so a fast double tap runs the handler once.
    view = Utils.findRequiredView(source, R.id.rl_text_size1, "method 'onClickTextSize1'");
    rlTextSize1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextSize1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_size2, "method 'onClickTextSize2'");
    rlTextSize2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextSize2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_size3, "method 'onClickTextSize3'");
    rlTextSize3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextSize3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nv, "method 'onClickVoice1'");
    rlNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nan, "method 'onClickVoice2'");
    rlNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice2();
      }
    });
    // The rl_close row is wired to onClickVoice3, the third voice handler.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClickVoice3'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice3();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared. A second
    // call therefore hits the null check and throws instead of clearing again.
    VoiceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_biaozhun = null;
    target.tv_jiaoxiao = null;
    target.tv_jiaoda = null;
    target.tv_nv = null;
    target.tv_voice = null;
    target.tv_nan = null;
    target.tv_close = null;
    target.iv_dui1 = null;
    target.iv_dui2 = null;
    target.iv_dui3 = null;
    target.iv_dui4 = null;
    target.iv_dui5 = null;
    target.iv_dui6 = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    rlTextSize1View.setOnClickListener(null);
    rlTextSize1View = null;
    rlTextSize2View.setOnClickListener(null);
    rlTextSize2View = null;
    rlTextSize3View.setOnClickListener(null);
    rlTextSize3View = null;
    rlNvView.setOnClickListener(null);
    rlNvView = null;
    rlNanView.setOnClickListener(null);
    rlNanView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
