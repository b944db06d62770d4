/*
 * Feeds a ViewPager from a fixed list of fragments and their tab titles, matched by index. As a
 * FragmentStatePagerAdapter it may destroy pages out of view and keep their saved state.
 */
package com.taldedor.ri.routinginspection.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldedor.ri.routinginspection.base.BaseFragment;

import java.util.List;

public class HistoryDanngerFragmenPagerAdapter extends FragmentStatePagerAdapter {

    List<BaseFragment> contents;
    List<String> titleList;

    public HistoryDanngerFragmenPagerAdapter(FragmentManager fm, List<BaseFragment> contents, List<String> titleList) {
        super(fm);
        this.contents = contents;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int i) {
        return contents.get(i);
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page count comes from contents alone, so titleList needs at least as many entries as
        // contents.
        return titleList.get(position);
    }

}
