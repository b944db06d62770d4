package com.taldedor.ri.routinginspection.fragment.nineplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class NinePlaceFragment_ViewBinding implements Unbinder {
  private NinePlaceFragment target;

  private View view2131296833;

  private View view2131296763;

  private View view2131297113;

  private View view2131297109;

  public NinePlaceFragment_ViewBinding(final NinePlaceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_dannger, "field 'll_dannger' and method 'dannger'");
    target.ll_dannger = Utils.castView(view, R.id.ll_dannger, "field 'll_dannger'", LinearLayout.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dannger();
      }
    });
    target.ll_now = Utils.findRequiredViewAsType(source, R.id.ll_now, "field 'll_now'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_no_inspect = Utils.findRequiredViewAsType(source, R.id.tv_no_inspect, "field 'tv_no_inspect'", TextView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_already_inspect = Utils.findRequiredViewAsType(source, R.id.tv_already_inspect, "field 'tv_already_inspect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zijian, "field 'iv_zijian' and method 'zijian'");
    target.iv_zijian = Utils.castView(view, R.id.iv_zijian, "field 'iv_zijian'", ImageView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zijian();
      }
    });
    target.lv_case = Utils.findRequiredViewAsType(source, R.id.lv_case, "field 'lv_case'", ListView.class);
    target.lv_common_sense = Utils.findRequiredViewAsType(source, R.id.lv_common_sense, "field 'lv_common_sense'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_common_sense, "field 'rl_common_sense' and method 'commonSense'");
    target.rl_common_sense = Utils.castView(view, R.id.rl_common_sense, "field 'rl_common_sense'", RelativeLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonSense();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_case, "field 'rl_case' and method 'rlCase'");
    target.rl_case = Utils.castView(view, R.id.rl_case, "field 'rl_case'", RelativeLayout.class);
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCase();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    NinePlaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_dannger = null;
    target.ll_now = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_no_inspect = null;
    target.tv_target = null;
    target.tv_already_inspect = null;
    target.iv_zijian = null;
    target.lv_case = null;
    target.lv_common_sense = null;
    target.rl_common_sense = null;
    target.rl_case = null;
    target.listView = null;

    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
  }
}
