/*
 * Shows two tabs, "已参与" and "未参与", each backed by its own exam-list fragment, with the tab strip
 * tied to a ViewPager.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.fragment.ExamOnlineJoinedFragment;
import com.taldedor.ri.routinginspection.fragment.ExamOnlineUnjoinFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线考试tab页面
 */
public class ExamOnlineActivity extends BaseActivity {
    private ExamOnlineActivity activity;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;


    private TabLayoutViewPagerAdapter adapter;
    /**
     * Index-aligned with titleList: the fragment at position i is shown under title i.
     */
    private List<BaseFragment> fgms = new ArrayList<>();
    //tablayout标题数组
    private List<String> titleList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_online;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("在线考试");
    }

    @Override
    protected void initData() {

        initFragment();
    }

    /**
     * Only appends to the lists, so it must run once; setupWithViewPager builds the tabs from the
     * adapter's titles.
     */
    private void initFragment() {
        titleList.add("已参与");
        titleList.add("未参与");

        fgms.add(new ExamOnlineJoinedFragment());
        fgms.add(new ExamOnlineUnjoinFragment());

        adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(),
                fgms, titleList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

}
