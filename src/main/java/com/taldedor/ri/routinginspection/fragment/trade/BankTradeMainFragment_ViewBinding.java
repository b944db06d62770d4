/*
 * Wires BankTradeMainFragment to its layout. The constructor looks up each view by id in the
 * source view, stores the charts, texts, lists, tab bar and pager in the fragment's fields, and
 * attaches click listeners that call the fragment's handler methods. Every lookup uses the
 * required form, so an id absent from the layout or a view of the wrong type fails during
 * construction. Each clickable view is also kept in its own view2131… field so that unbind can
 * detach its listener. unbind then nulls the fragment's fields and may run only once.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.view.CustomViewPager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.tabs.TabLayout;

import me.itangqi.waveloadingview.WaveLoadingView;

public class BankTradeMainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null means the bindings are already released.
     */
    private BankTradeMainFragment target;

    /**
     * Each of these holds one clickable view, written only in the constructor, so that unbind can
     * remove its listener.
     */
    private View view2131297138;
    private View view2131297132;
    private View view2131296456;
    private View view2131297107;
    private View view2131296521;
    private View view2131297160;
    private View view2131296503;

    /**
     * target is final so that the anonymous listeners below can call its handler methods.
     */
    public BankTradeMainFragment_ViewBinding(final BankTradeMainFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.mPieChart1, "field 'mPieChart1'", PieChart.class);
        target.mPieChart2 = Utils.findRequiredViewAsType(source, R.id.mPieChart2, "field 'mPieChart2'", PieChart.class);
        // Reused for each view that needs a listener, whether or not it is also stored on the
        // fragment.
        View view;
        // ll_dannger is both a field and a click target, so it is found once as a plain View and
        // then cast; the quoted text names both uses in any failure message.
        view = Utils.findRequiredView(source, R.id.ll_dannger, "field 'll_dannger' and method 'unitDannger'");
        target.ll_dannger = Utils.castView(view, R.id.ll_dannger, "field 'll_dannger'", LinearLayout.class);
        view2131297138 = view;
        // The debouncing listener ignores clicks that come too close after an accepted one, so a
        // quick double tap calls unitDannger once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unitDannger();
            }
        });
        target.ll_now = Utils.findRequiredViewAsType(source, R.id.ll_now, "field 'll_now'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
        target.tv_yinhuan_count = Utils.findRequiredViewAsType(source, R.id.tv_yinhuan_count, "field 'tv_yinhuan_count'", TextView.class);
        target.tv_untreated = Utils.findRequiredViewAsType(source, R.id.tv_untreated, "field 'tv_untreated'", TextView.class);
        target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mChart'", RadarChart.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
        target.tvFindAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_findAlarmNum, "field 'tvFindAlarmNum'", TextView.class);
        target.tvDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_deleteAlarmNum, "field 'tvDeleteAlarmNum'", TextView.class);
        target.tvNoDeleteAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_noDeleteAlarmNum, "field 'tvNoDeleteAlarmNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
        // From here on each view is only a click target; the fragment gets no field for it, and
        // just the view2131… field keeps a reference.
        view = Utils.findRequiredView(source, R.id.rl_all, "method 'allUnit'");
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allUnit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm_unit, "method 'allAlarmUnit'");
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allAlarmUnit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_history, "method 'historyAlarm'");
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.historyAlarm();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'allUnitAlarm'");
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allUnitAlarm();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remove, "method 'removeAlarmUnit'");
        view2131297160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeAlarmUnit();
            }
        });
        // Last click binding; its view goes into view2131296503, which unbind clears last.
        view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'noRemovealarmUnit'");
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noRemovealarmUnit();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so that the fields can still be cleared after this.target is nulled.
        BankTradeMainFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the fragment's references to the views. Touching one of
        // these fields after unbind yields null.
        target.listView = null;
        target.mPieChart1 = null;
        target.mPieChart2 = null;
        target.ll_dannger = null;
        target.ll_now = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_content = null;
        target.tv_total_count = null;
        target.tv_yinhuan_count = null;
        target.tv_untreated = null;
        target.waveLoadingView = null;
        target.mChart = null;
        target.tv_level = null;
        target.tv_index = null;
        target.tvFindAlarmNum = null;
        target.tvDeleteAlarmNum = null;
        target.tvNoDeleteAlarmNum = null;
        target.recyclerView = null;
        target.tab = null;
        target.viewpager = null;

        // Listeners are detached before the references are dropped, so a click on a view that is
        // still alive no longer calls into the fragment.
        view2131297138.setOnClickListener(null);
        view2131297138 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131297107.setOnClickListener(null);
        view2131297107 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
        view2131297160.setOnClickListener(null);
        view2131297160 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
    }
}
