/*
 * Connects SocietyMyFragment to its layout. The constructor looks up each profile view and menu
 * row in the given root, stores most of them in fragment fields, and attaches debounced click
 * listeners that each call one fragment method. The binding keeps its own reference to every
 * clicked view so that unbind can detach all 23 listeners and null the 21 fragment fields. Binding
 * happens once, in the constructor, and unbind may be called once afterwards.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

/**
 * Binds the profile views and menu rows of SocietyMyFragment. Rows that are both a field and a
 * click target are looked up once and cast.
 */
public class SocietyMyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private SocietyMyFragment target;

  /**
   * Each *View field holds a clicked view only so that unbind can remove its listener.
   */
  private View ivHeaderView;

  private View rlUnitInfoView;

  private View rlTimeView;

  private View rlUpdatePwdView;

  private View rlShareView;

  private View rlConnectView;

  private View rl404View;

  private View llStateView;

  private View rlSubOrderView;

  private View rlSuperviseBindView;

  private View rlTradeBindView;

  private View rlExamOnlineView;

  private View rlStudyOnlineView;

  private View rlNfcSetView;

  /**
   * rlMyInfoView through rlMyFollowView have no fragment field, so these fields are the only place
   * the binding keeps those views.
   */
  private View rlMyInfoView;

  private View rlSettingView;

  private View rlAccountManageView;

  private View rlHelpView;

  private View rlFireDrillView;

  private View rlNoticeView;

  private View rlDetectionView;

  private View rlMaintenanceBindView;

  private View rlMyFollowView;

  /**
   * target is final because every anonymous listener captures it and calls into the fragment after
   * the constructor returns.
   */
  public SocietyMyFragment_ViewBinding(final SocietyMyFragment target, View source) {
    this.target = target;

    // view is reused for every row, so each row must be saved in its own *View field before the
    // next lookup overwrites it.
    View view;
    // If this or any later lookup throws, the rows bound before it keep their fields and
    // listeners, and the binding object is never returned, so no unbind can undo them.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'updatePhoto'");
    // castView throws if the view is not an ImageView; the description string names the field in
    // that error.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on debounced views until a
    // re-enable posted to the main thread has run, so a quick double tap calls updatePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs on the main thread inside the click callback, so updatePhoto must not block.
        target.updatePhoto();
      }
    });
    // A field only, with no listener, so unbind just nulls it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.rl_unit_info, "field 'rl_unit_info' and method 'detailUnitInfo'");
    // Same pattern as ivHeader: one lookup, a cast to RelativeLayout, and a listener calling
    // detailUnitInfo; the rows down to rl_nfc_set repeat it.
    target.rl_unit_info = Utils.castView(view, R.id.rl_unit_info, "field 'rl_unit_info'", RelativeLayout.class);
    rlUnitInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailUnitInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rl_time' and method 'setTime'");
    target.rl_time = Utils.castView(view, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_pwd, "field 'rl_update_pwd' and method 'onClickUpdatePwd'");
    target.rl_update_pwd = Utils.castView(view, R.id.rl_update_pwd, "field 'rl_update_pwd'", RelativeLayout.class);
    rlUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdatePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClickShare'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_connect, "field 'rl_connect' and method 'onClickConnect'");
    target.rl_connect = Utils.castView(view, R.id.rl_connect, "field 'rl_connect'", RelativeLayout.class);
    rlConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_404, "field 'rl_404' and method 'onClick404'");
    target.rl_404 = Utils.castView(view, R.id.rl_404, "field 'rl_404'", RelativeLayout.class);
    rl404View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick404();
      }
    });
    // Cast to LinearLayout, unlike the RelativeLayout rows; changing this view's type in the
    // layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'll_state' and method 'onClickState'");
    target.ll_state = Utils.castView(view, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickState();
      }
    });
    // The four text views are display-only: they get no listener, so unbind only nulls them.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // Bound after the text views; the order of lookups matters only for which failure is reported
    // first.
    view = Utils.findRequiredView(source, R.id.rl_sub_order, "field 'rlSubOrder' and method 'onClickSubOrder'");
    target.rlSubOrder = Utils.castView(view, R.id.rl_sub_order, "field 'rlSubOrder'", RelativeLayout.class);
    rlSubOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubOrder();
      }
    });
    // Bound as a plain View, so any view type with this id passes.
    target.viewSubOrder = Utils.findRequiredView(source, R.id.view_sub_order, "field 'viewSubOrder'");
    view = Utils.findRequiredView(source, R.id.rl_supervise_bind, "field 'rl_supervise_bind' and method 'superviseBind'");
    target.rl_supervise_bind = Utils.castView(view, R.id.rl_supervise_bind, "field 'rl_supervise_bind'", RelativeLayout.class);
    rlSuperviseBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superviseBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_bind, "field 'rl_trade_bind' and method 'tradeBind'");
    target.rl_trade_bind = Utils.castView(view, R.id.rl_trade_bind, "field 'rl_trade_bind'", RelativeLayout.class);
    rlTradeBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradeBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam_online, "field 'rlExamOnline' and method 'examOnline'");
    target.rlExamOnline = Utils.castView(view, R.id.rl_exam_online, "field 'rlExamOnline'", RelativeLayout.class);
    rlExamOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.examOnline();
      }
    });
    // Like viewSubOrder, a plain View field with no listener.
    target.viewExamLine = Utils.findRequiredView(source, R.id.view_exam_online, "field 'viewExamLine'");
    view = Utils.findRequiredView(source, R.id.rl_study_online, "field 'rlStudyOnline' and method 'studyOnline'");
    target.rlStudyOnline = Utils.castView(view, R.id.rl_study_online, "field 'rlStudyOnline'", RelativeLayout.class);
    rlStudyOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studyOnline();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nfc_set, "field 'rl_nfc_set' and method 'nfcSet'");
    target.rl_nfc_set = Utils.castView(view, R.id.rl_nfc_set, "field 'rl_nfc_set'", RelativeLayout.class);
    rlNfcSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nfcSet();
      }
    });
    // From here on, rows are bound for their click method only: the description names just the
    // method, and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.rl_my_info, "method 'onClickMyInfo'");
    rlMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClickSetting'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    // accontManage is called as spelled; renaming it in the fragment requires the same change
    // here.
    view = Utils.findRequiredView(source, R.id.rl_account_manage, "method 'accontManage'");
    rlAccountManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accontManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClickHelp'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fire_drill, "method 'onClickFireDrill'");
    rlFireDrillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFireDrill();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClickNotice'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detection, "method 'onClickDetection'");
    rlDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetection();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_maintenance_bind, "method 'maintenanceBind'");
    rlMaintenanceBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maintenanceBind();
      }
    });
    // Last row; a row added to the layout needs a lookup here, a *View field and a matching pair
    // in unbind.
    view = Utils.findRequiredView(source, R.id.rl_my_follow, "method 'myFollow'");
    rlMyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFollow();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a second call
    // throws here while the local still reaches the fragment.
    SocietyMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 21 fragment fields set in the constructor, so the fragment keeps no reference to
    // these views after unbind; the nine method-only rows have no field to clear.
    target.ivHeader = null;
    target.view = null;
    target.rl_unit_info = null;
    target.rl_time = null;
    target.rl_update_pwd = null;
    target.rl_share = null;
    target.rl_connect = null;
    target.rl_404 = null;
    target.ll_state = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_unit = null;
    // The fragment must not touch tv_state or the other nulled fields after unbind.
    target.tv_state = null;
    target.rlSubOrder = null;
    target.viewSubOrder = null;
    target.rl_supervise_bind = null;
    target.rl_trade_bind = null;
    target.rlExamOnline = null;
    target.viewExamLine = null;
    target.rlStudyOnline = null;
    target.rl_nfc_set = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise a view still alive after unbind would keep calling into the fragment.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    rlUnitInfoView.setOnClickListener(null);
    rlUnitInfoView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlUpdatePwdView.setOnClickListener(null);
    rlUpdatePwdView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlConnectView.setOnClickListener(null);
    rlConnectView = null;
    rl404View.setOnClickListener(null);
    rl404View = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    rlSubOrderView.setOnClickListener(null);
    rlSubOrderView = null;
    rlSuperviseBindView.setOnClickListener(null);
    rlSuperviseBindView = null;
    rlTradeBindView.setOnClickListener(null);
    rlTradeBindView = null;
    rlExamOnlineView.setOnClickListener(null);
    rlExamOnlineView = null;
    rlStudyOnlineView.setOnClickListener(null);
    rlStudyOnlineView = null;
    rlNfcSetView.setOnClickListener(null);
    rlNfcSetView = null;
    // The method-only rows are reached only through these fields, so a row left out of this list
    // keeps its listener after unbind.
    rlMyInfoView.setOnClickListener(null);
    rlMyInfoView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlAccountManageView.setOnClickListener(null);
    rlAccountManageView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlFireDrillView.setOnClickListener(null);
    rlFireDrillView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    rlDetectionView.setOnClickListener(null);
    rlDetectionView = null;
    rlMaintenanceBindView.setOnClickListener(null);
    rlMaintenanceBindView = null;
    // Unbind assumes the constructor completed: each *View field is dereferenced without a null
    // check.
    rlMyFollowView.setOnClickListener(null);
    rlMyFollowView = null;
  }
}
