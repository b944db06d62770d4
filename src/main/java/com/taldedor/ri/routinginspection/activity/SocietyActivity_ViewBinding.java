/*
 * Binds six required views of SocietyActivity from a root view into its fields: the view pager,
 * the radio group, two text views and two image views. unbind sets all six back to null. Each
 * lookup throws if its view is missing from the layout, naming the field in the message.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class SocietyActivity_ViewBinding implements Unbinder {
  private SocietyActivity target;

  public SocietyActivity_ViewBinding(SocietyActivity target) {
    // Without an explicit root, the window's decor view is the one searched.
    this(target, target.getWindow().getDecorView());
  }

  public SocietyActivity_ViewBinding(SocietyActivity target, View source) {
    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.icon_left = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'icon_left'", ImageView.class);
    target.tv_num_msg = Utils.findRequiredViewAsType(source, R.id.tv_num_msg, "field 'tv_num_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    SocietyActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.tv_title = null;
    target.rgMain = null;
    target.icon_right = null;
    target.icon_left = null;
    target.tv_num_msg = null;
  }
}
