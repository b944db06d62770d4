/*
 * Looks up the fragment's six profile views and thirteen clickable rows in the given root view.
 * The profile views are written straight into the fragment's fields, and each row is kept in a
 * private field of its own. Every row gets a listener that only forwards the click to one
 * no-argument method on the fragment, so each row id is paired with its method in this
 * constructor. unbind reverses the work: it drops the fragment reference, nulls the fragment's
 * view fields, and detaches and forgets each row listener.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Binds the profile views of SupervisionMyFragment and one debounced listener per menu row.
 * unbind may run once; a second call throws.
 */
public class SupervisionMyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value here is how unbind
   * detects that it already ran.
   */
  private SupervisionMyFragment target;

  /**
   * Each of the thirteen row fields is kept only so unbind can remove the listener set on that
   * row; none is read anywhere else here.
   */
  private View llHelpView;

  private View rlStateView;

  private View llMyinfoView;

  private View llSettingView;

  private View llPasswordView;

  private View llMsgView;

  private View llHeaderView;

  private View llAccontManagerView;

  private View llUnitBindView;

  private View llDetailReportView;

  private View llShareView;

  private View llMyfollowView;

  private View rlAboutUsView;

  public SupervisionMyFragment_ViewBinding(final SupervisionMyFragment target, View source) {
    this.target = target;

    View view;
    // The last argument only names the member in the exception that ButterKnife's Utils throws
    // when the id is missing from source or the view is not of the given class, so a layout
    // lacking any of these ids fails at bind time rather than on first use.
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // The local view is reused for every row: each lookup result is stored in its row field and
    // given its listener before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClickHelp'");
    llHelpView = view;
    // The anonymous listener captures the final target parameter, not the field, so clearing
    // this.target alone would not stop clicks from reaching the fragment; unbind therefore also
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_state, "method 'onClickState'");
    rlStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickState();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myinfo, "method 'onClickMyInfo'");
    llMyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClickSetting'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "method 'onClickUpdatePwd'");
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdatePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClickNotice'");
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'updatePhoto'");
    llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accontManager, "method 'accontManage'");
    llAccontManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accontManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unitBind, "method 'bindUnit'");
    llUnitBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_report, "method 'detailReport'");
    llDetailReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickShare'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myfollow, "method 'myFollow'");
    llMyfollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'rl_about_us'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_about_us();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before the null check lets the method clear this.target early and still
    // work on the fragment below.
    SupervisionMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six profile fields are cleared on the fragment; the row views were never stored on
    // it.
    target.tv_unit = null;
    target.tv_name = null;
    target.tv_state = null;
    target.tv_phone = null;
    target.ll_state = null;
    target.ivHeader = null;

    // Each listener is removed before its field is nulled, since the listener still holds the
    // fragment through the captured target.
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    rlStateView.setOnClickListener(null);
    rlStateView = null;
    llMyinfoView.setOnClickListener(null);
    llMyinfoView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    llAccontManagerView.setOnClickListener(null);
    llAccontManagerView = null;
    llUnitBindView.setOnClickListener(null);
    llUnitBindView = null;
    llDetailReportView.setOnClickListener(null);
    llDetailReportView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llMyfollowView.setOnClickListener(null);
    llMyfollowView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
  }
}
