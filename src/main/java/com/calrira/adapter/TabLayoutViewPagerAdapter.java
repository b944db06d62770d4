/*
 * Supplies a ViewPager with prebuilt fragments and matching tab titles, looked up by position in
 * two parallel lists. Before returning the fragment at position 2 or 3, getItem gives it arguments
 * holding a type (6 or 7) and the unitId passed to the constructor. The other fragments are
 * returned untouched.
 */
package com.calrira.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calrira.base.BaseLibFragment;

import java.util.List;

public class TabLayoutViewPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Passed to the fragments at positions 2 and 3 under the key unitId.
     */
    private String unitId;

    List<BaseLibFragment> contents;
    List<String> titleList;

    /**
     * 设置要管理的fragement和标签的数据集合
     */
    public TabLayoutViewPagerAdapter(FragmentManager fm, final List<BaseLibFragment> contents, List<String> titleList, String unitId) {
        super(fm);
        this.contents = contents;
        this.titleList = titleList;
        this.unitId = unitId;
    }

    public void setCategoryData() {

    }

    /**
     * 获取指定位置的fragment
     *
     * @param position
     * @return
     */
    @Override
    public Fragment getItem(int position) {

        // Each call builds a fresh Bundle, so the fragment's arguments are replaced rather than
        // merged.
        if (position == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 6);
            bundle.putString("unitId", unitId);
            contents.get(position).setArguments(bundle);
        } else if (position == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            bundle.putString("unitId", unitId);
            contents.get(position).setArguments(bundle);
        }


        return contents.get(position);
    }

    /**
     * 数据集群的大小
     *
     * @return
     */
    @Override
    public int getCount() {
        // The page count comes from contents, so titleList needs at least as many entries for
        // getPageTitle to work.
        return contents.size();
    }

    /**
     * 设置TabLayout的标签
     *
     * @param position
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
