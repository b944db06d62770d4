/*
 * Backs a ViewPager with a caller-supplied list of fragments and a parallel list of page titles,
 * both read by position. getCount uses only the fragment list, so titleList needs at least as many
 * entries, in the same order.
 */
package com.taldedor.ri.routinginspection.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldedor.ri.routinginspection.base.BaseFragment;

import java.util.List;

public class PollingSummaryPagerAdapter extends FragmentStatePagerAdapter {

    List<BaseFragment> contents;
    List<String> titleList;

    public PollingSummaryPagerAdapter(FragmentManager fm, List<BaseFragment> contents, List<String> titleList) {
        super(fm);
        this.contents = contents;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return contents.get(position);
    }

    @Override
    public int getCount() {
        return contents.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

}
