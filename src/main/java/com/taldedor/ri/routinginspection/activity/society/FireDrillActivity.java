/*
 * Shows a two-tab pager, with FireDrillFragment on the first tab and ManoeuvreFragment on the
 * second, and offers a top-right drop-down menu that starts AddFireDrillActivity. initView stores
 * the static instance, reads the "unitId" extra and hides the menu icon for role "A1003". initData
 * then builds the fragment list and the title list, which must stay in the same order, and links
 * the TabLayout to the ViewPager. Each tap on the right icon builds a new popup from the types
 * table; picking a row rewrites that table's selection flags and opens the add screen with type 1
 * for the first row or 2 for the second.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.FragmenPagerAdapter;
import com.taldedor.ri.routinginspection.adapter.RightButtonPopWindowAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.fragment.society.FireDrillFragment;
import com.taldedor.ri.routinginspection.fragment.society.ManoeuvreFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;
import com.google.android.material.tabs.TabLayout;
import com.calrira.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消防培训
 */
public class FireDrillActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Created along with the activity and handed to the pager in initData; its index in fgms
     * decides which tab shows it.
     */
    FireDrillFragment fireDrillFragment = new FireDrillFragment();
    ManoeuvreFragment manoeuvreFragment = new ManoeuvreFragment();
    private FragmenPagerAdapter viewPagerAdapter;
    private List<BaseFragment> fgms;
    private List<String> titleList;
    private String unitId;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    /**
     * Replaced by a new popup on every tap of the right icon, so the item listener dismisses
     * whichever window this field holds at the moment of the click.
     */
    private CommonPopupWindow window;
    RightButtonPopWindowAdapter rightButtonPopWindowAdapter;
    private ListView dataList;  //右上角pop的listview
    /**
     * Popup width in dp, converted to pixels with DensityUtils when the popup is built.
     */
    int rightPopWidth = 130;
    /**
     * Checked in the popup's item listener; while it is 0 the tapped row index is copied into
     * nowState.
     */
    int mPosition = 0;
    /**
     * Holds the most recently created instance; set in initView and cleared in onDestroy.
     */
    public static FireDrillActivity fireDrillActivity;
    private int nowState = 0;//选中的哪个状态
    /**
     * Each row holds a menu label and a selection flag, "1" for the chosen row and "0" for the
     * rest. The same array is passed to the popup adapter and rewritten in place when a row is
     * picked.
     */
    private String[][] types = {{"消防培训", "1"}, {"消防演练", "0"}};

    @OnClick(R.id.icon_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.icon_right)
    public void right() {
        // Anchors the popup directly under the right icon with no x or y offset.
        showPopwindow(types, rightPopWidth, icon_right, 0, 0);
    }


    @Override
    protected void initView() {
        fireDrillActivity = this;
        unitId = getIntent().getStringExtra("unitId");

        // Users with role "A1003" lose the right icon, so they cannot open the add menu from this
        // screen.
        if (UserHelper.getRoleId().equals("A1003")) {
            icon_right.setVisibility(View.GONE);
        }
    }

    //下拉列表
    private void showPopwindow(final String[][] data, int width, View anchor,
                               int xoff, int yoff) {
        //实例化标题栏弹窗
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The screen height in pixels sets the popup height to 70 percent of it; for example, a
        // 1920 px display gives (int)(1920 * 0.7) = 1344 px.
        getWindowManager().getDefaultDisplay().getMetrics(
                outMetrics);
        int heightPixels = outMetrics.heightPixels;

        window = new CommonPopupWindow(this,
                R.layout.popup_list, DensityUtils.dp2px(this, width),
                (int) (heightPixels * 0.7)) {
            @Override
            protected void initView() {
                View view = getContentView();
                dataList = (ListView) view.findViewById(R.id.data_list);
                // The adapter is given the shared types array, so flag changes made below show up
                // after notifyDataSetChanged.
                rightButtonPopWindowAdapter = new RightButtonPopWindowAdapter(FireDrillActivity.this, data);
                dataList.setAdapter(rightButtonPopWindowAdapter);
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (mPosition == 0) {
                            nowState = position;
                        }
                        // Clears both flags, then marks only the tapped row; the loop bound of 2
                        // matches the two rows of types.
                        for (int j = 0; j < 2; j++) {
                            types[j][1] = "0";
                        }
                        types[position][1] = "1";
                        rightButtonPopWindowAdapter.notifyDataSetChanged();
                        // Row 0 ("消防培训") launches with type 1 and row 1 with type 2, the same
                        // numbers FireDrillInfoActivity maps to training and drill labels.
                        if (position == 0) {
                            startActivity(new Intent(FireDrillActivity.this, AddFireDrillActivity.class).putExtra("type", 1));
                        } else {
                            startActivity(new Intent(FireDrillActivity.this, AddFireDrillActivity.class).putExtra("type", 2));
                        }
                        // Dismissing fires the listener set in initWindow, which removes the
                        // dimming from the activity.
                        window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // On dismiss, the activity window is set back to alpha 1.0 and FLAG_DIM_BEHIND is
                // cleared, undoing any dimming applied while the popup was open.
                getPopupWindow()
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                //pop消失后背景色变正常
                                //找到添加弹窗得到背景并设置透明度
                                WindowManager.LayoutParams lp = FireDrillActivity.this.getWindow()
                                        .getAttributes();
                                lp.alpha = 1.0f;
                                FireDrillActivity.this.getWindow().clearFlags(
                                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                FireDrillActivity.this.getWindow().setAttributes(lp);
                            }
                        });
            }

        };
        window.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    protected void initData() {
        fgms = new ArrayList<>();
        // This order fixes the tab order and must match titleList: index 0 is FireDrillFragment
        // titled "消防培训", index 1 is ManoeuvreFragment titled "消防演练".
        fgms.add(fireDrillFragment);
        fgms.add(manoeuvreFragment);
        titleList = new ArrayList<>();
        titleList.add("消防培训");
        titleList.add("消防演练");
        viewPagerAdapter = new FragmenPagerAdapter(getSupportFragmentManager(), fgms, titleList);
        viewpager.setAdapter(viewPagerAdapter);
        // Runs after setAdapter so the tabs are built from the pages the adapter already holds.
        tab.setupWithViewPager(viewpager);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance, so destroying an
        // older instance does not wipe out a newer one.
        if (fireDrillActivity == this) {
            fireDrillActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_drill;
    }
}
