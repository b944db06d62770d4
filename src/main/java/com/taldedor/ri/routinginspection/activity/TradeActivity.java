/*
 * Trade-role home screen built on RoleHomeActivity: initView records the static instance, opens
 * any pending push, starts the update check and registers the to-login receiver, and initData
 * links a four-page ViewPager with the RadioGroup in both directions. Each page change runs
 * updateTitleBar, which sets the title, the down arrow on the filterable pages and the right icon,
 * whose drawable id stored as its tag decides what onClickRight does. Pages 0 and 1 each have
 * their own filter array and handler, which showTimePopwindow takes as arguments, so a choice on
 * one page never changes the other's marks.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.MainViewPagerAdapter;
import com.taldedor.ri.routinginspection.adapter.RightButtonPopWindowAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.Constants;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMainFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMyFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeSafetyFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeSocietyFragment;
import com.taldedor.ri.routinginspection.helper.ApkUpdateHelper.ApkUpdateHelper;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.receiver.AppManagerReciver;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;
import com.calrira.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;


/**
 * 行业主管部门首页: four pages (首页, 安全, 单位, 我的) over a ViewPager, one RadioButton a page. On
 * the first two pages the title opens the today/month/year filter; the chosen index goes to
 * TradeMainFragment (setMainHandler) or TradeSafetyFragment (setSafeHandler).
 */
public class TradeActivity extends RoleHomeActivity {

    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.icon_left)
    ImageView icon_left;

    /**
     * Latest instance; the push receivers refresh its badge through getMsgNum().
     */
    public static TradeActivity tradeActivity;

    /**
     * The list order fixes the page indices shared by mPosition, updateTitleBar and the
     * RadioGroup.
     */
    private List<BaseFragment> fragmentList;
    private MainViewPagerAdapter mainAdapter;
    /**
     * Handler for page 0, set through setMainHandler; while null, that page's filter choice goes
     * nowhere.
     */
    private Handler mainHandler;
    /**
     * Handler for page 1, set through setSafeHandler, with the same null rule.
     */
    private Handler safeHandler;
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver appManagerReciver;
    private ApkUpdateHelper apkUpdateHelper;
    /**
     * Down arrow right of the title on pages 0 and 1; setCompoundDrawables draws with its bounds,
     * set in initData.
     */
    private Drawable titleTextDrawable;
    /**
     * Latest popup; the item handler dismisses whatever this field holds when clicked.
     */
    private CommonPopupWindow window;
    private RightButtonPopWindowAdapter rightButtonPopWindowAdapter;
    private ListView dataList;
    //时间筛选：今天、本月、本年；首页和安全页各记各的选择
    private String[][] mainPopdatas = {{"今天", "1"}, {"本月", "0"}, {"本年", "0"}};
    /**
     * Page 1's own copy, so choosing 本月 there leaves page 0 still marked 今天.
     */
    private String[][] safePopdatas = {{"今天", "1"}, {"本月", "0"}, {"本年", "0"}};
    /**
     * Width in dp, converted by DensityUtils.dp2px; the height is 70 percent of the screen.
     */
    private int timePopWidth = 130;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_home;
    }

    @Override
    protected void initView() {
        // Set first so a push receiver can reach this screen at once; a newer instance replaces
        // it.
        tradeActivity = this;
        // A push opened before this screen existed waits in Constants.pushBean and is handled here
        // on creation.
        initPushMsg();
        apkUpdateHelper = new ApkUpdateHelper();
        apkUpdateHelper.updataAPk(this, "");
        // Registered once here and released in onDestroy.
        IntentFilter filter = new IntentFilter("com.taldedor.ri.routinginspection.tologin");
        appManagerReciver = new AppManagerReciver();
        registerReceiver(appManagerReciver, filter);
    }

    @Override
    protected void initData() {
        titleTextDrawable = getResources().getDrawable(R.drawable.ic_down_white);
        // Bounds at the minimum size, needed because setCompoundDrawables draws with them.
        titleTextDrawable.setBounds(0, 0, titleTextDrawable.getMinimumWidth(), titleTextDrawable.getMinimumHeight());

        // Page order must match the order of the RadioGroup children.
        fragmentList = new ArrayList<>();
        fragmentList.add(new TradeMainFragment());
        fragmentList.add(new TradeSafetyFragment());
        fragmentList.add(new TradeSocietyFragment());
        fragmentList.add(new TradeMyFragment());
        mainAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps all four pages alive while swiping.
        vpMain.setOffscreenPageLimit(3);
        vpMain.setAdapter(mainAdapter);
        vpMain.setCurrentItem(0);
        // Checked before the listener is attached, so no page change fires.
        rgMain.check(rgMain.getChildAt(0).getId());
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The child index is the page index because both follow the same order.
                for (int i = 0; i < rgMain.getChildCount(); i++) {
                    if (rgMain.getChildAt(i).getId() == checkedId) {
                        // onPageSelected then checks the same button; checking an already checked
                        // button does nothing, so the listeners do not loop.
                        vpMain.setCurrentItem(i);
                    }
                }
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Set first so the title click and onResume see the current page.
                mPosition = i;
                rgMain.check(rgMain.getChildAt(i).getId());
                updateTitleBar(i);
            }
        });
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first two pages have the time filter.
                if (mPosition == 0) {
                    // Each page passes its own array and handler, so the popup edits and notifies
                    // only that page.
                    showTimePopwindow(v, mainPopdatas, mainHandler);
                } else if (mPosition == 1) {
                    showTimePopwindow(v, safePopdatas, safeHandler);
                }
            }
        });
        icon_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });
        icon_left.setVisibility(View.GONE);
        // onPageSelected does not fire for the first page, so its bar is set here.
        updateTitleBar(0);
    }

    /**
     * Sets title, icons and badge for page i. The right icon's tag holds the drawable id, so the
     * click action always matches the icon shown.
     */
    private void updateTitleBar(int i) {
        // Reset first so each branch adds only what its page shows.
        tv_title.setCompoundDrawables(null, null, null, null);
        icon_left.setVisibility(View.GONE);
        if (i == 0) {
            tv_title.setText("智慧消防");
            tv_title.setCompoundDrawables(null, null, titleTextDrawable, null);
            icon_right.setVisibility(View.VISIBLE);
            setTitleBarBtnDarwable(R.drawable.tongzhi);
            showBadgeIfAny();
        } else if (i == 1) {
            tv_title.setText("安全指数");
            // The safety page also gets the arrow because its title opens the filter too.
            tv_title.setCompoundDrawables(null, null, titleTextDrawable, null);
            // No right icon on the safety page, so onClickRight cannot be reached there.
            icon_right.setVisibility(View.GONE);
            tv_num_msg.setVisibility(View.GONE);
        } else if (i == 2) {
            tv_title.setText("社会单位");
            icon_right.setVisibility(View.GONE);
            tv_num_msg.setVisibility(View.GONE);
        } else {
            tv_title.setText("我的");
            icon_right.setVisibility(View.VISIBLE);
            setTitleBarBtnDarwable(R.drawable.exit);
            tv_num_msg.setVisibility(View.GONE);
        }
    }

    // The badge text keeps the last count from getMsgNum, even while hidden.
    private void showBadgeIfAny() {
        String num = tv_num_msg.getText().toString();
        // "99+" is tested before parsing because it is not a number; "0" or empty hides the badge.
        if (num.equals("99+") || (!num.isEmpty() && Integer.parseInt(num) > 0)) {
            tv_num_msg.setVisibility(View.VISIBLE);
        } else {
            tv_num_msg.setVisibility(View.GONE);
        }
    }

    private void setTitleBarBtnDarwable(int res) {
        icon_right.setImageResource(res);
        // The tag keeps the drawable id for onClickRight.
        icon_right.setTag(res);
    }

    private void onClickRight() {
        // The tag is set by updateTitleBar(0) in initData before any click; only the notice and
        // exit icons have branches.
        int tag = (int) icon_right.getTag();
        if (tag == R.drawable.tongzhi) {
            startActivity(new Intent(this, NoticeActivity.class));

        } else if (tag == R.drawable.exit) {
            new AlertDialog.Builder(this).setTitle("退出登录").setMessage("您确当要退出登录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Credentials are wiped before the login screen starts.
                            UserHelper.setBaseUrl("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setImgUrl("");
                            UserHelper.clearNameAndPwd();
                            // Push alias and notifications go before the login screen opens.
                            clearNoticeAndStopPush();
                            startActivity(new Intent(TradeActivity.this, Login2Activity.class));
                            // Finished so back from the login screen does not return here.
                            finish();
                        }
                    }).show();
        }
    }

    //退出登录时清除通知并删除推送别名
    private void clearNoticeAndStopPush() {
        // Deletes this device's JPush alias, then cancels every notification the app has posted.
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * 时间筛选弹窗: the chosen index (0 today, 1 month, 2 year) goes to the page's handler.
     */
    private void showTimePopwindow(View parent, final String[][] timePopdatas, final Handler handler) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowHeight = dm.heightPixels;
        // A fresh popup per click, bound to the array passed in, so that page's previous choice
        // shows as marked.
        window = new CommonPopupWindow(this, R.layout.popup_list,
                DensityUtils.dp2px(this, timePopWidth), (int) (windowHeight * 0.7)) {
            @Override
            protected void initView() {
                View view = getContentView();
                dataList = view.findViewById(R.id.data_list);
                rightButtonPopWindowAdapter = new RightButtonPopWindowAdapter(TradeActivity.this, timePopdatas);
                dataList.setAdapter(rightButtonPopWindowAdapter);
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears the passed array's flags, then marks the clicked row; choosing 本月
                        // leaves 0, 1, 0.
                        for (int i = 0; i < timePopdatas.length; i++) {
                            timePopdatas[i][1] = "0";
                        }
                        timePopdatas[position][1] = "1";
                        rightButtonPopWindowAdapter.notifyDataSetChanged();
                        // Sent to the handler captured when this popup was built, not to whichever
                        // handler is current now.
                        sendMessageForFragment(handler, position);
                        window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // When the popup closes, opacity returns to 1 and FLAG_DIM_BEHIND is
                        // cleared on the window from getWindow(), undoing any dimming.
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(params);
                    }
                });
            }
        };
        window.showAsDropDown(parent, 0, 0);
    }

    private void sendMessageForFragment(Handler handler, int position) {
        // A null handler leaves the choice marked in the list only.
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        // arg1 is the row index 0, 1 or 2; what 1 tags a time-filter choice.
        msg.arg1 = position;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    public void setMainHandler(Handler mainHandler) {
        // Later calls replace the earlier handler.
        this.mainHandler = mainHandler;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched only on page 0, the one page where the badge may show.
        if (mPosition == 0) {
            getMsgNum();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push arriving while this screen exists is handled the same way as at creation.
        initPushMsg();
    }

    private void initPushMsg() {
        if (Constants.pushBean == null) {
            return;
        }
        handlePushMsg();
    }

    private void handlePushMsg() {
        String code = Constants.pushBean.code;
        String id = Constants.pushBean.id;
        // Cleared first, so a later onNewIntent does not reopen the same page.
        Constants.pushBean = null;
        // A push with no code opens nothing and is already cleared.
        if (code == null) {
            return;
        }
        // Only these four codes open a page; any other, 1400 included, is dropped here.
        switch (code) {
            case "100":
            case "1200":
            case "1500":
            case "1600":
                openPushActivity(id, code);
                break;
        }
    }

    /**
     * 根据推送内容跳转不同页面: 100 the notice, the other codes the danger record.
     */
    private void openPushActivity(String id, String code) {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TOP: an instance of the target already on the stack comes forward
        // and the screens above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (code.equals("100")) {
            intent.putExtra("noticeID", id);
            intent.setClass(this, NoticeDetailActivity.class);
            // Marked read while the detail opens; on success the badge is fetched again.
            changeReadState(id);
        } else {
            intent.putExtra("recordId", id);
            intent.setClass(this, DetailDangerActivity.class);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        unregisterReceiver(appManagerReciver);
        // Cleared only if no newer instance has taken the reference.
        if (tradeActivity == this) {
            tradeActivity = null;
        }
    }
}
