/*
 * Binds MyInfoActivity's fields to views found under a root view, and attaches debounced click
 * listeners that call send and addCertificate. unbind nulls every field and detaches both
 * listeners; calling it a second time throws.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View btnUpdateUserInfoView;

  private View ivAddView;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // With no root given, it searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing; the description names both the field and the
    // method, for that error message.
    view = Utils.findRequiredView(source, R.id.btn_update_user_info, "field 'btn_update_user_info' and method 'send'");
    target.btn_update_user_info = Utils.castView(view, R.id.btn_update_user_info, "field 'btn_update_user_info'", Button.class);
    btnUpdateUserInfoView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not send the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'addCertificate'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addCertificate();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.ll_work = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_phone = null;
    target.et_name = null;
    target.et_phone = null;
    target.btn_update_user_info = null;
    target.iv_add = null;
    target.listView = null;
    target.ll_work = null;
    target.tv_work = null;

    // The listeners are removed so the views no longer hold a reference to the activity through
    // the anonymous classes.
    btnUpdateUserInfoView.setOnClickListener(null);
    btnUpdateUserInfoView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
