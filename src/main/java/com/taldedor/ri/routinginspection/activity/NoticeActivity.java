/*
 * Shows two notice fragments in a ViewPager, with a RadioGroup tab bar that stays in step with the
 * pager. A title-bar action opens AddNoticeActivity. initView sets up the title bar. initData
 * builds the fragment list and adapter, then wires two listeners: checking a radio button moves
 * the pager, and swiping to a page checks the radio button at the same index. It finishes by
 * resizing each tab's top icon. Tabs and pages are matched only by position, so the radio group's
 * children must be in the same order as the fragments list.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.MainViewPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.fragment.NoticeFragment;
import com.taldedor.ri.routinginspection.fragment.NoticeSendFragment;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {


    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    private List<BaseFragment> fragments;
    private MainViewPagerAdapter mainAdapter;

    /**
     * Index of the page shown first. It starts at 0, so the first fragment opens, and it is
     * updated whenever a radio button is checked.
     */
    private int currentIndex = 0;

    /**
     * The order in which these two are added to the list below decides which radio child index
     * maps to which page.
     */
    NoticeFragment noticeFragment = new NoticeFragment();
    NoticeSendFragment noticeSendFragment = new NoticeSendFragment();

    @Override
    protected void initView() {
        initTitleBar("通知公告");
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_add_yellow) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(NoticeActivity.this,AddNoticeActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        //初始化fragment
        fragments = new ArrayList<>();
        fragments.add(noticeFragment);
        fragments.add(noticeSendFragment);

        mainAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpMain.setAdapter(mainAdapter);

        vpMain.setCurrentItem(currentIndex);

        // This check runs before the change listener below is registered, so it does not move the
        // pager.
        rgMain.check(R.id.rb_main);

        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Finds the position of the checked button among the group's children and uses it
                // as the page index. For example, checking the second child shows page 1. An id
                // that matches no child leaves the page unchanged.
                for (int i = 0; i < rgMain.getChildCount(); i++) {
                    int radioId = rgMain.getChildAt(i).getId();
                    if (radioId == checkedId) {
                        vpMain.setCurrentItem(i);
                        currentIndex = i;
                    }
                }
            }
        });

        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is used as the child index. Checking that child fires
                // onCheckedChanged, which sets the pager to the page it is already on.
                rgMain.check(rgMain.getChildAt(position).getId());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Resizes the top compound drawable (index 1) of each tab to the nav_icon dimensions.
        // setCompoundDrawables uses the bounds just set, not the intrinsic size. The cast expects
        // every child of the group to be a RadioButton.
        for (int i = 0; i < rgMain.getChildCount(); i++) {
            RadioButton itemRb = (RadioButton) rgMain.getChildAt(i);
            Drawable[] drawables = itemRb.getCompoundDrawables();
            if (drawables != null && drawables.length > 1 && drawables[1] != null) {
                drawables[1].setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.nav_icon_width), getResources().getDimensionPixelSize(R.dimen.nav_icon_height));
                itemRb.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

}
