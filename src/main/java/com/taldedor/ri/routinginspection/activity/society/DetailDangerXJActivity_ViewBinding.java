/*
 * Wires a DetailDangerXJActivity to its layout. Each of its view fields, from lists and radio
 * groups to text views, the photo RecyclerView, the voice text field and the video image, is
 * looked up by id and cast to its declared type. The submit button also gets a click listener that
 * calls submit(). unbind() nulls every one of those fields and detaches the listener so the views
 * no longer point back at the activity, and it may run only once per binding.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.calrira.view.TitleBar;

public class DetailDangerXJActivity_ViewBinding implements Unbinder {
  private DetailDangerXJActivity target;

  /**
   * Held so unbind() can remove the submit listener, because the other views are reachable only
   * through the activity's fields.
   */
  private View btnSubmitView;

  /**
   * Uses the window's decor view, so the activity's content view must already be set.
   */
  public DetailDangerXJActivity_ViewBinding(DetailDangerXJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailDangerXJActivity_ViewBinding(final DetailDangerXJActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type, so a layout change surfaces here rather than later as a null.
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
    target.rg_state = Utils.findRequiredViewAsType(source, R.id.rg_state, "field 'rg_state'", RadioGroup.class);
    target.rb_normal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rb_normal'", RadioButton.class);
    target.rb_abnormal = Utils.findRequiredViewAsType(source, R.id.rb_abnormal, "field 'rb_abnormal'", RadioButton.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.rg_template_state = Utils.findRequiredViewAsType(source, R.id.rg_template_state, "field 'rg_template_state'", RadioGroup.class);
    target.rb_hu = Utils.findRequiredViewAsType(source, R.id.rb_hu, "field 'rb_hu'", RadioButton.class);
    target.rb_add = Utils.findRequiredViewAsType(source, R.id.rb_add, "field 'rb_add'", RadioButton.class);
    target.recyclerview_photo_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo_list, "field 'recyclerview_photo_list'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etTemplate = Utils.findRequiredViewAsType(source, R.id.et_template, "field 'etTemplate'", VoiceEditText.class);
    View view;
    // The submit button is fetched once and used twice: it is cast into btn_submit and given the
    // click handler, which is why its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener filters out repeat clicks fired in quick succession, so a burst of
    // taps reaches submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The remaining fields are bound after the button, and their order only affects which missing
    // view is reported first.
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_my = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailDangerXJActivity target = this.target;
    // Reading and clearing target before anything else makes a second call fail fast instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traceRv = null;
    target.rg_state = null;
    target.rb_normal = null;
    target.rb_abnormal = null;
    target.listview = null;
    target.linearLayout = null;
    target.rg_template_state = null;
    target.rb_hu = null;
    target.rb_add = null;
    target.recyclerview_photo_list = null;
    target.titlebar = null;
    target.tvType = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.etTemplate = null;
    target.btn_submit = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tv_name = null;
    target.ll_my = null;
    target.iv_video = null;

    // Removing the listener matters because the anonymous listener holds the activity through its
    // final target parameter.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
