/*
 * Connects WeibaoRecordActivity's fields to the views in its layout and routes three click targets
 * to its handlers. The constructor looks up each id under source, assigns the typed view to the
 * activity, and for layout_people, layout_date and btn_add installs a listener that calls
 * onClickPeople, onClickDate or onClickAdd. Those three views are kept so unbind can detach their
 * listeners; unbind then nulls the activity's view fields and may run only once.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class WeibaoRecordActivity_ViewBinding implements Unbinder {
  private WeibaoRecordActivity target;

  private View layoutPeopleView;
  private View layoutDateView;
  private View btnAddView;

  public WeibaoRecordActivity_ViewBinding(WeibaoRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WeibaoRecordActivity_ViewBinding(final WeibaoRecordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent from the layout, naming both the field and
    // the handler that need it.
    view = Utils.findRequiredView(source, R.id.layout_people, "field 'layoutPeople' and method 'onClickPeople'");
    target.layoutPeople = Utils.castView(view, R.id.layout_people, "field 'layoutPeople'", LinearLayout.class);
    layoutPeopleView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // quick double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClickPeople();
      }
    });
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_date, "field 'layoutDate' and method 'onClickDate'");
    target.layoutDate = Utils.castView(view, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    layoutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClickDate();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etKeys = Utils.findRequiredViewAsType(source, R.id.et_keys, "field 'etKeys'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.lvWeibao = Utils.findRequiredViewAsType(source, R.id.lv_weibao, "field 'lvWeibao'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClickAdd'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    WeibaoRecordActivity target = this.target;
    // A second call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPeople = null;
    target.tvPeople = null;
    target.layoutDate = null;
    target.tvDate = null;
    target.etKeys = null;
    target.btnSearch = null;
    target.lvWeibao = null;
    target.btnAdd = null;

    // Removing the listeners drops the handlers that still reference the activity.
    layoutPeopleView.setOnClickListener(null);
    layoutPeopleView = null;
    layoutDateView.setOnClickListener(null);
    layoutDateView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
