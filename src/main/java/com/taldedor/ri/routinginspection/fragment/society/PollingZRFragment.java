/*
 * Hosts two child pages in a ViewPager joined to a TabLayout: a CollectFragment first and a
 * PollingSiteFragment second. Changing page switches the host SocietyActivity's right icon, the
 * icon's tag and calendarTag between a calendar mode and an add mode. When this fragment becomes
 * visible after its view exists, both child pages are asked to refresh.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.adapter.SupervisionAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PollingZRFragment extends BaseFragment {

    /**
     * Both children are created once along with this fragment, so the adapter and updateInfo work
     * on the same instances.
     */
    CollectFragment collectFragment = new CollectFragment();

    PollingSiteFragment pollingSiteFragment = new PollingSiteFragment();
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<BaseFragment> fragments;
    private SupervisionAdapter viewPagerAdapter;
    private SocietyActivity societyActivity;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zr_polling;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(collectFragment);
        fragments.add(pollingSiteFragment);


        // Titles pair with the fragments list by index, so the order here must match the order
        // above.
        List<String> titles = new ArrayList<>();
        titles.add("数据汇总");
        titles.add("巡检点管理");

        viewPagerAdapter = new SupervisionAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(viewPagerAdapter);
        tab.setupWithViewPager(viewpager);
        // The cast fails with ClassCastException if the host is not a SocietyActivity.
        societyActivity = (SocietyActivity) getActivity();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                //数据汇总 用日历
                //巡检点管理，用add
                if (position == 0) {
                    societyActivity.icon_right.setImageResource(R.drawable.icon_calendar);
                    societyActivity.icon_right.setTag(R.drawable.icon_calendar);
                    societyActivity.calendarTag=0;
                } else if (position == 1) {

                    societyActivity.icon_right.setImageResource(R.drawable.icon_add);
                    societyActivity.icon_right.setTag(R.drawable.icon_add);
                    societyActivity.calendarTag=1;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroy() {
        societyActivity=null;
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists a visible hint does nothing.
        if (isVisibleToUser && view != null) {
            //实现数据懒加载
            updateInfo();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void updateInfo() {
        // Runs even if the children have no views yet. PollingSiteFragment's reply handler checks
        // for a null list view before it uses one.
        collectFragment.updateInfo();
        pollingSiteFragment.updateInfo();
    }


}
