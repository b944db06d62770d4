/*
 * Backs a lazily loading pager with pre-built fragments and tab titles taken by position from two
 * caller-owned lists, which must keep the same length and order. getItem hands back the stored
 * fragment for the position and ignores the container argument; getCount follows the fragment list
 * only.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.view.lazyviewpage.LazyFragmentPagerAdapter;

import java.util.List;

public class TabLayoutViewPagerAdapter extends LazyFragmentPagerAdapter {
    List<BaseFragment> contents;
    List<String> TitleList;

    public TabLayoutViewPagerAdapter(FragmentManager fm, List<BaseFragment> contents, List<String> TitleList) {
        super(fm);
        this.contents = contents;
        this.TitleList = TitleList;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return contents.get(position);
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TitleList.get(position);
    }

    public void setCategoryData() {
    }
}
