/*
 * Supplies fragments and tab titles by position from two caller-owned lists, so both lists must
 * keep the same length and order; getItem returns the stored fragment instance rather than
 * creating one, and getCount follows the fragment list only.
 */
package com.taldedor.ri.routinginspection.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldedor.ri.routinginspection.base.BaseFragment;

import java.util.List;

public class SupervisionAdapter extends FragmentStatePagerAdapter {

    List<BaseFragment> contents;
    List<String> TitleList;

    public SupervisionAdapter(FragmentManager fm,List<BaseFragment> contents,List<String> TitleList) {
        super(fm);
        this.contents=contents;
        this.TitleList=TitleList;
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
        return TitleList.get(position);
    }
}
