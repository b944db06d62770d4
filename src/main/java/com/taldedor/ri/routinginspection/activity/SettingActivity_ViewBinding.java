/*
 * Connects SettingActivity to its layout with ButterKnife. The two-argument constructor stores the
 * cache-size label in tv_clean and gives each of the eleven row views one debouncing click
 * listener that calls the matching activity method. Each row view is kept in its own field so that
 * unbind can remove that listener and release the view. After unbind clears the target, any later
 * call to it throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296913;

  private View view2131296902;

  private View view2131296893;

  private View view2131296906;

  private View view2131296829;

  private View view2131296905;

  private View view2131296830;

  private View view2131296816;

  private View view2131296869;

  private View view2131296831;

  private View view2131296811;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the layout has no tv_clean or if it is not a
    // TextView. This makes a layout mismatch show up immediately rather than on first use.
    target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    // The descriptive string names the method this view is bound for and is used only in the error
    // thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_ysxy, "method 'ysxy'");
    view2131296913 = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // activity until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ysxy();
      }
    });
    // Routes taps on the update row to updateApk, which starts a fresh update check each time.
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'updateApk'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_size, "method 'settingText'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingText();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "method 'setVoice'");
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVoice();
      }
    });
    // The clean row starts a background clear. The debouncing listener keeps a fast double tap
    // from starting two threads at once.
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'clean'");
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
    // The video-course, common-problem and feedback rows each open another screen through their
    // activity method.
    view = Utils.findRequiredView(source, R.id.ll_video_course, "method 'll_video_course'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_video_course();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_problem, "method 'll_common_problem'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_common_problem();
      }
    });
    // This row, the customer-service row and the about-us row all lead to the same toast in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_application_recommend, "method 'll_application_recommend'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_application_recommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_opinion_feedback, "method 'll_opinion_feedback'");
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_opinion_feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_customer_service, "method 'll_contact_customer_service'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_contact_customer_service();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'll_about_us'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_about_us();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, when every field has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the label reference means the handler's later setText would find a null field if a
    // clear finishes after unbinding.
    target.tv_clean = null;

    // Listeners are removed in the same order they were attached, and each field is nulled right
    // after its own view is detached.
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}
