/*
 * Connects ManageDutyActivity's annotated fields to their views by ID, and routes taps on
 * image_next and image_previous to onClickNext and onClickPrevious. Every lookup is required, so
 * the constructor must run after the activity's layout is set. unbind later removes the two click
 * listeners and nulls each bound field; a second unbind throws because target has already been
 * cleared.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class ManageDutyActivity_ViewBinding implements Unbinder {
  private ManageDutyActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296707;

  private View view2131296709;

  public ManageDutyActivity_ViewBinding(ManageDutyActivity target) {
    // Without a source view, lookups start from the window's decor view, which holds the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ManageDutyActivity_ViewBinding(final ManageDutyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_next, "field 'imageNext' and method 'onClickNext'");
    target.imageNext = Utils.castView(view, R.id.image_next, "field 'imageNext'", ImageView.class);
    view2131296707 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap moves the calendar one month rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_previous, "field 'imagePrevious' and method 'onClickPrevious'");
    target.imagePrevious = Utils.castView(view, R.id.image_previous, "field 'imagePrevious'", ImageView.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrevious();
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_manage_duty, "field 'gridView'", GridView.class);
    target.tvSelectDay = Utils.findRequiredViewAsType(source, R.id.tv_select_day, "field 'tvSelectDay'", TextView.class);
    target.lvPeopleOnDuty = Utils.findRequiredViewAsType(source, R.id.lv_people_on_duty, "field 'lvPeopleOnDuty'", ListView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.ll_specified_schedule_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageDutyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNext = null;
    target.imagePrevious = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.gridView = null;
    target.tvSelectDay = null;
    target.lvPeopleOnDuty = null;
    target.layoutNoData = null;
    target.tvNoData = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
