/*
 * Generated ButterKnife binder that attaches a fragment's views and click handlers to the inflated
 * layout and later detaches them. The constructor looks up each view by id and stores the list
 * view and the three region text views into fields of the target fragment. It wires six views to
 * the fragment's onClickRegion and one to onSearch. It keeps its own reference to each clickable
 * view so that unbind can remove the listeners. Calls must follow the order construct, then unbind
 * once; a second unbind throws.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.h.widget.pulltorefresh.PullToRefreshListView;

public class BindUnitCreatBindFragment_ViewBinding implements Unbinder {
    private BindUnitCreatBindFragment target;

    /**
     * Each clickable view is held here only so unbind can detach its listener; the three tv views
     * are also stored on the fragment, while the rl and search views are not.
     */
    private View tvProvinceView;
    private View tvCityView;
    private View tvCountyView;
    private View rlProvinceView;
    private View rlCityView;
    private View rlCountyView;
    private View tvSearchView;

    public BindUnitCreatBindFragment_ViewBinding(BindUnitCreatBindFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, using the quoted description, when
        // lv_unit is absent or is not a PullToRefreshListView, so binding fails at construction
        // rather than at first use.
        target.lvUnit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lvUnit'", PullToRefreshListView.class);
        View view;
        // The province, city and county text views and their rl containers all call the same
        // onClickRegion, so the clicked view p0 is the only thing that tells the six sources
        // apart.
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClickRegion'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        tvProvinceView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick; each
        // anonymous listener captures the fragment through target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegion(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClickRegion'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegion(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onClickRegion'");
        target.tvCounty = Utils.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
        tvCountyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegion(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_province, "method 'onClickRegion'");
        rlProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegion(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_city, "method 'onClickRegion'");
        rlCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegion(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_county, "method 'onClickRegion'");
        rlCountyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegion(p0);
            }
        });
        // The search view calls onSearch with no argument, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
    }

    @Override
    public void unbind() {
        BindUnitCreatBindFragment target = this.target;
        // this.target is nulled right after this check, so a second unbind always reaches the
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvUnit = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvCounty = null;

        // Listeners are removed before the references are dropped; otherwise each view would keep
        // a listener that still captures the fragment.
        tvProvinceView.setOnClickListener(null);
        tvProvinceView = null;
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvCountyView.setOnClickListener(null);
        tvCountyView = null;
        rlProvinceView.setOnClickListener(null);
        rlProvinceView = null;
        rlCityView.setOnClickListener(null);
        rlCityView = null;
        rlCountyView.setOnClickListener(null);
        rlCountyView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
