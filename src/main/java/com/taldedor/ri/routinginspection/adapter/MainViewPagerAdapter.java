package com.taldedor.ri.routinginspection.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taldedor.ri.routinginspection.base.BaseFragment;

import java.util.List;

/**
 * 主页 ViewPager 适配器：页面就是传入的 fragment 列表，按顺序一页一个。
 * FragmentPagerAdapter keeps every page's fragment once created, so the home pages keep their
 * state while the user switches tabs.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public MainViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
