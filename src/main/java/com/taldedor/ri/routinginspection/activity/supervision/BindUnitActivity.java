/*
 * Shows two pages for managing bound subordinate units in a ViewPager with a tab strip: one
 * fragment for units already bound and one for adding a binding. The fragment and title lists are
 * filled in the same order, so position 0 pairs the first fragment with "已绑定" and position 1 pairs
 * the second with "新增绑定".
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.FragmenPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.BindUnitCreatBindFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.BindUnitHasFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BindUnitActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<String> titleList;
    private List<BaseFragment> fragments;
    private FragmenPagerAdapter viewPagerAdapter;
    private BindUnitActivity activity;

    /**
     * Both fragments are created with the activity object, before initData puts them in the list.
     */
    private BindUnitHasFragment bindUnitHasFragment = new BindUnitHasFragment();
    private BindUnitCreatBindFragment bindUnitCreatBindFragment = new BindUnitCreatBindFragment();

    @Override
    protected void initView() {
        activity = BindUnitActivity.this;
        initTitleBar("绑定下级单位");
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(bindUnitHasFragment);
        fragments.add(bindUnitCreatBindFragment);
        titleList = new ArrayList<>();
        titleList.add("已绑定");
        titleList.add("新增绑定");
        viewPagerAdapter = new FragmenPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(viewPagerAdapter);
        // This is called after setAdapter so the tabs are built from the adapter's pages and
        // titles.
        tab.setupWithViewPager(viewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_unit;
    }
}
