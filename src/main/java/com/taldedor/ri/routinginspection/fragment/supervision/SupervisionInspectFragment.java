/*
 * Shows three supervision pages in a ViewPager under a TabLayout: a data summary, plans not yet
 * started, and completed plans. initData builds the page list and a matching title list and hands
 * both to SupervisionAdapter, and initView does nothing. Pages and titles are paired by index, so
 * both lists must keep the same length and order.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SupervisionAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.SupervisionAlreadyInspectFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.SupervisionNoInspectFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.SupervisionStatisticsFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SupervisionInspectFragment extends BaseFragment {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<BaseFragment> fgms;
    private SupervisionAdapter viewPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspect_supervision;
    }

    @Override
    protected void initData() {
        fgms = new ArrayList<>();
        fgms.add(new SupervisionStatisticsFragment()); //数据汇总
        fgms.add(new SupervisionNoInspectFragment());   //未开始的计划
        fgms.add(new SupervisionAlreadyInspectFragment());  //已完成的计划


        List<String> titles = new ArrayList<>();
        titles.add("数据汇总");
        titles.add("未开始的计划");
        titles.add("已完成的计划");
        // The pages are nested inside this fragment, so they are managed by its child fragment
        // manager.
        viewPagerAdapter = new SupervisionAdapter(getChildFragmentManager(), fgms, titles);
        viewpager.setAdapter(viewPagerAdapter);
        // Must follow setAdapter, because the tabs are built from the adapter already set on the
        // pager.
        tab.setupWithViewPager(viewpager);
    }

    @Override
    protected void initView() {
    }
}
