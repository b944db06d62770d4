/*
 * Wires TradeMyFragment's layout to its fields and click handlers. The constructor looks up each
 * view in source and stores seven of them on the fragment. It also attaches a debouncing click
 * listener to twelve views, each calling the matching fragment method. unbind reverses this by
 * clearing the fragment's fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class TradeMyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private TradeMyFragment target;

  /**
   * Each view field below keeps a clicked view so unbind can remove its listener; several of these
   * views are never stored on the fragment at all.
   */
  private View view2131296559;

  private View view2131296710;

  private View view2131296671;

  private View view2131296719;

  private View view2131296591;

  private View view2131296713;

  private View view2131296686;

  private View view2131296722;

  private View view2131296683;

  private View view2131296668;

  private View view2131296670;

  private View view2131296640;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws while binding,
   * naming the field or method in the message, rather than leaving a null field behind.
   */
  public TradeMyFragment_ViewBinding(final TradeMyFragment target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The header image is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'updatePhoto'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view2131296559 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap starts the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_pwd, "field 'rl_update_pwd' and method 'onClickUpdatePwd'");
    target.rl_update_pwd = Utils.castView(view, R.id.rl_update_pwd, "field 'rl_update_pwd'", RelativeLayout.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdatePwd();
      }
    });
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'll_state' and method 'onClickState'");
    target.ll_state = Utils.castView(view, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickState();
      }
    });
    // From here on the views only carry a click handler, so they are looked up as plain View and
    // never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClickHelp'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_info, "method 'onClickMyInfo'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClickNotice'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClickSetting'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    // The handler name is used as written in the fragment; renaming the method there without
    // changing this call breaks the binding.
    view = Utils.findRequiredView(source, R.id.rl_accont, "method 'accontManage'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accontManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'detailReport'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickShare'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_follow, "method 'myFollow'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'rl_about_us'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_about_us();
      }
    });
  }

  /**
   * Fields are cleared before listeners, so the fragment no longer reaches its old views and the
   * views no longer hold listeners that capture the fragment.
   */
  @Override
  public void unbind() {
    TradeMyFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.ivHeader = null;
    target.rl_update_pwd = null;
    target.tv_unit = null;
    target.tv_state = null;
    target.ll_state = null;

    // Listeners are detached explicitly because each anonymous listener holds the final target
    // passed to the constructor.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
