/*
 * Binds the views of a PollingAlarmActivity to its fields and routes taps on the submit button to
 * its submit method, through the Unbinder contract. The constructor looks up each required view in
 * the given source view and casts it to the field's type. It keeps the submit button in a private
 * field so that unbind can detach its listener later. unbind may run once: it clears every bound
 * field and the click listener, and a second call throws.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.calrira.view.ListViewForScrollView;

public class PollingAlarmActivity_ViewBinding implements Unbinder {
  private PollingAlarmActivity target;

  private View view7f0900b0;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set when this runs.
   */
  @UiThread
  public PollingAlarmActivity_ViewBinding(PollingAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollingAlarmActivity_ViewBinding(final PollingAlarmActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and the field types must agree.
    target.tvPollingSiteNum = Utils.findRequiredViewAsType(source, R.id.tv_polling_site_num, "field 'tvPollingSiteNum'", TextView.class);
    target.tvPollingSiteName = Utils.findRequiredViewAsType(source, R.id.tv_polling_site_name, "field 'tvPollingSiteName'", TextView.class);
    target.tvPollingSiteAddress = Utils.findRequiredViewAsType(source, R.id.tv_polling_site_address, "field 'tvPollingSiteAddress'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.etTemplate = Utils.findRequiredViewAsType(source, R.id.et_template, "field 'etTemplate'", VoiceEditText.class);
    target.rbAdd = Utils.findRequiredViewAsType(source, R.id.rb_add, "field 'rbAdd'", RadioButton.class);
    target.rbHu = Utils.findRequiredViewAsType(source, R.id.rb_hu, "field 'rbHu'", RadioButton.class);
    target.rgTemplateState = Utils.findRequiredViewAsType(source, R.id.rg_template_state, "field 'rgTemplateState'", RadioGroup.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerviewPhotoList = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo_list, "field 'recyclerviewPhotoList'", RecyclerView.class);
    View view;
    // The submit button is found once and then cast, so the same view both fills btnSubmit and
    // carries the listener; the debouncing listener filters rapid repeated taps before it calls
    // submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    PollingAlarmActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of touching
    // cleared fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPollingSiteNum = null;
    target.tvPollingSiteName = null;
    target.tvPollingSiteAddress = null;
    target.listview = null;
    target.etTemplate = null;
    target.rbAdd = null;
    target.rbHu = null;
    target.rgTemplateState = null;
    target.linearLayout = null;
    target.recyclerviewPhotoList = null;
    target.btnSubmit = null;

    // Detaching the listener drops the reference that the anonymous listener holds to the activity
    // through the button.
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
