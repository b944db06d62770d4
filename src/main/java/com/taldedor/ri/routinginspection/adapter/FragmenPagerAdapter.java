/*
 * Feeds a ViewPager from a fixed list of fragments with matching tab titles; both lists are read
 * by the same index, so they must be the same length.
 */
package com.taldedor.ri.routinginspection.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldedor.ri.routinginspection.base.BaseFragment;

import java.util.List;

public class FragmenPagerAdapter extends FragmentStatePagerAdapter {
    List<BaseFragment> contents;
    List<String> titleList;

    public FragmenPagerAdapter(FragmentManager fm, List<BaseFragment> contxent, List<String> title) {
        super(fm);
        contents = contxent;
        titleList = title;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter may destroy off-screen pages after saving their state, and
        // calls this again to get the fragment back.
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
