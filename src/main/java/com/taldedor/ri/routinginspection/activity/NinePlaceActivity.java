/*
 * Home screen for the nine-small-places role: four pages whose positions match the RadioGroup's
 * children and the title bar's states. The RadioGroup and the ViewPager drive each other. Each
 * page change resets the title, icons and badge, and refreshes the self-check page. A pending push
 * stored in Constants.pushBean is consumed at creation and on each new intent, and opens a notice
 * or a danger record. The scan flow goes from onClickScan through the permission dispatcher to
 * CaptureActivity; onActivityResult then searches today's self-check points for the scanned id.
 * Unread counts are fetched on resume while the home page is showing, and reach the home page
 * through onMsgNum.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.nineplace.SafetySelfActivity;
import com.taldedor.ri.routinginspection.adapter.MainViewPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.Constants;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.taldedor.ri.routinginspection.fragment.nineplace.InspectRecordFragment;
import com.taldedor.ri.routinginspection.fragment.nineplace.NinePlaceFragment;
import com.taldedor.ri.routinginspection.fragment.nineplace.NinePlaceMyFragment;
import com.taldedor.ri.routinginspection.fragment.nineplace.SelfInspectionFragment;
import com.taldedor.ri.routinginspection.helper.ApkUpdateHelper.ApkUpdateHelper;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.receiver.AppManagerReciver;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 九小场所首页: four pages (首页, 自查, 记录, 我的) over a ViewPager, one RadioButton a page. The scan
 * icon opens CaptureActivity; a scanned self-check point opens SafetySelfActivity for that point.
 */
public class NinePlaceActivity extends RoleHomeActivity {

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
    public static NinePlaceActivity ninePlaceActivity;

    /**
     * Index i is both the ViewPager page and the RadioGroup child i.
     */
    private List<BaseFragment> fragmentList;
    private MainViewPagerAdapter mainAdapter;
    /**
     * Listens for the tologin broadcast; it is registered in initView and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver appManagerReciver;
    /**
     * Set when the unread count arrived before the notice page's view existed.
     */
    private boolean noticeUpdatePending;
    private ApkUpdateHelper apkUpdateHelper;
    /**
     * 请求CODE; the scanner's result is read under DECODED_CONTENT_KEY.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Name of the extra in which CaptureActivity returns the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nine_place_home;
    }

    @Override
    protected void initView() {
        // Each new instance overwrites the static reference; onDestroy clears it only while it
        // still points here.
        ninePlaceActivity = this;
        // Handles a push that was stored before this screen was created; onNewIntent handles later
        // ones.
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
        // Page order must match the order of the RadioGroup children.
        fragmentList = new ArrayList<>();
        fragmentList.add(new NinePlaceFragment());
        fragmentList.add(new SelfInspectionFragment());
        fragmentList.add(new InspectRecordFragment());
        fragmentList.add(new NinePlaceMyFragment());
        // Passing false limits the callback to this manager's own fragments, so nested child
        // fragments are not checked. It delivers a deferred notice update once a page's view
        // exists.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (noticeUpdatePending && f instanceof UpdateDataNoticeInfo) {
                    noticeUpdatePending = false;
                    ((UpdateDataNoticeInfo) f).onUpdateDataNoticeListener();
                }
            }
        }, false);
        mainAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps all four pages alive while swiping.
        vpMain.setOffscreenPageLimit(3);
        vpMain.setAdapter(mainAdapter);
        // Page 0 and radio child 0 are set before the listeners are added, so neither listener
        // fires for this first state. That is why updateTitleBar(0) is called explicitly at the
        // end.
        vpMain.setCurrentItem(0);
        rgMain.check(rgMain.getChildAt(0).getId());
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Finds the child index of the checked id and moves the pager to it.
                for (int i = 0; i < rgMain.getChildCount(); i++) {
                    if (rgMain.getChildAt(i).getId() == checkedId) {
                        vpMain.setCurrentItem(i);
                    }
                }
            }
        });
        // rgMain.check below triggers the radio listener, which asks for the page already shown.
        // ViewPager does not report a reselection of the same item, so this round trip stops after
        // one step.
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Inherited position, read by onResume to decide whether to fetch the unread
                // count.
                mPosition = i;
                rgMain.check(rgMain.getChildAt(i).getId());
                updateTitleBar(i);
                // The self-check list reloads whenever its page comes into view, once its view
                // exists.
                BaseFragment page = fragmentList.get(i);
                // A page whose view has not been created yet is skipped; it loads when it is first
                // built.
                if (page instanceof OnRefreshListener && page.getView() != null) {
                    ((OnRefreshListener) page).onRefresh();
                }
            }
        });
        icon_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });
        // icon_left is bound to onClickScan by the view binding.
        icon_left.setImageResource(R.drawable.icon_scan);
        // Sets the initial title bar, since onPageSelected never ran for page 0.
        updateTitleBar(0);
    }

    /**
     * Sets title, icons and badge for page i. The right icon's tag holds the drawable id, so the
     * click action always matches the icon shown.
     */
    private void updateTitleBar(int i) {
        // The scan button shows on the home and self-check pages.
        icon_left.setVisibility(i == 0 || i == 1 ? View.VISIBLE : View.GONE);
        // Page 0 shows the notice icon and badge, page 3 shows the logout icon, and pages 1 and 2
        // hide both the right icon and the badge.
        if (i == 0) {
            tv_title.setText("智慧消防");
            icon_right.setVisibility(View.VISIBLE);
            setTitleBarBtnDarwable(R.drawable.tongzhi);
            showBadgeIfAny();
        } else if (i == 1) {
            tv_title.setText("安全自查");
            icon_right.setVisibility(View.GONE);
            tv_num_msg.setVisibility(View.GONE);
        } else if (i == 2) {
            tv_title.setText("自查记录");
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
        // Expects the badge text to be empty, "99+" or a number. For example, "5" shows the badge,
        // while "0" or "" hides it.
        String num = tv_num_msg.getText().toString();
        if (num.equals("99+") || (!num.isEmpty() && Integer.parseInt(num) > 0)) {
            tv_num_msg.setVisibility(View.VISIBLE);
        } else {
            tv_num_msg.setVisibility(View.GONE);
        }
    }

    private void setTitleBarBtnDarwable(int res) {
        icon_right.setImageResource(res);
        // The tag holds the drawable id, which onClickRight uses to decide the action.
        icon_right.setTag(res);
    }

    private void onClickRight() {
        // The tag is always set before a click can happen, because updateTitleBar(0) sets the
        // notice icon and pages 1 and 2 hide this icon.
        int tag = (int) icon_right.getTag();
        if (tag == R.drawable.tongzhi) {
            startActivity(new Intent(this, NoticeActivity.class));

        } else if (tag == R.drawable.exit) {
            // "取消" only dismisses the dialog; "确定" logs out.
            new AlertDialog.Builder(this).setTitle("退出登录").setMessage("您确当要退出登录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Credentials are wiped before the login screen starts.
                            UserHelper.setBaseUrl("");
                            // Clears the stored token, sid and image URL, so the next screen
                            // starts without a session.
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setImgUrl("");
                            UserHelper.clearNameAndPwd();
                            // Clears the push alias and the shown notifications before leaving.
                            clearNoticeAndStopPush();
                            startActivity(new Intent(NinePlaceActivity.this, Login2Activity.class));
                            // Finishing keeps Back on the login screen from returning here.
                            finish();
                        }
                    }).show();
        }
    }

    //退出登录时清除通知并删除推送别名
    private void clearNoticeAndStopPush() {
        // Removes this device's push alias, using sequence number 0.
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * 扫一扫: call() runs once the camera and storage permissions are held.
     */
    public void onClickScan() {
        NinePlaceActivityPermissionsDispatcher.callWithCheck(this);
    }

    void call() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("taskId", "");
        // The result comes back to onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result so the dispatcher can run call() once the permissions are
        // granted.
        NinePlaceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other request code is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra(DECODED_CONTENT_KEY);
            if (content == null || content.isEmpty()) {
                return;
            }
            openSelfInspectionPoint(content);
        }
    }

    /**
     * Looks the scanned code up among today's self-check points of this unit and opens that point's
     * self-check, with the same extras the self-check list passes.
     */
    private void openSelfInspectionPoint(final String pointId) {
        // Uses today's date from the device clock. Calendar.MONTH is zero-based, so March gives 2
        // + 1 = 3. The values are not zero-padded, so March is sent as "3", not "03".
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        Http.getHttpService().getSelfInspection(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), year, month, day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelfInspectionBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(SelfInspectionBean bean) {
                        // A failed or empty response is only logged and opens nothing.
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            LogUtils.e("error", bean.getMsg());
                            return;
                        }
                        // Searches every type's points, and the first point whose id equals the
                        // scanned text wins. For example, a scanned "P7" opens the first point
                        // with id "P7", together with its type's name, id and description.
                        for (SelfInspectionBean.SelfInspectionTypes type : bean.getData()) {
                            if (type.getPointList() == null) {
                                continue;
                            }
                            for (SelfInspectionBean.SelfInspectionPoint point : type.getPointList()) {
                                if (pointId.equals(point.getPointId())) {
                                    startActivity(new Intent(NinePlaceActivity.this, SafetySelfActivity.class)
                                            .putExtra("pollingTypeName", type.getPollingTypeName())
                                            .putExtra("pollingTypeId", type.getPollingTypeId())
                                            .putExtra("describe", type.getDescribe())
                                            .putExtra("selfInspectionPoint", point));
                                    // Returning here skips the toast below, which shows only when
                                    // no point matched.
                                    return;
                                }
                            }
                        }
                        Toast.makeText(NinePlaceActivity.this, "请扫描自查点的二维码", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getMsgNum is inherited and ends in onMsgNum, which updates the home page's notice
        // ticker.
        if (mPosition == 0) {
            getMsgNum();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a push that arrives while this screen already exists.
        initPushMsg();
    }

    private void initPushMsg() {
        // A null value means no push is waiting.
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
        // The pending push is already cleared at this point, so one without a code is simply
        // dropped.
        if (code == null) {
            return;
        }
        // Codes other than these four are discarded without opening anything.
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
        // NEW_TASK with CLEAR_TOP reuses the target screen if it is already in the task, instead
        // of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (code.equals("100")) {
            intent.putExtra("noticeID", id);
            intent.setClass(this, NoticeDetailActivity.class);
            changeReadState(id);
        } else {
            intent.putExtra("recordId", id);
            intent.setClass(this, DetailDangerActivity.class);
        }
        startActivity(intent);
    }

    /**
     * The home page's unread-notice ticker follows the count. A page whose view is not made yet
     * gets the update once it is (noticeUpdatePending).
     */
    @Override
    protected void onMsgNum() {
        // Each page that shows notices gets the update at once if its view exists; otherwise the
        // update is deferred.
        for (BaseFragment fragment : fragmentList) {
            if (fragment instanceof UpdateDataNoticeInfo) {
                if (fragment.getView() != null) {
                    ((UpdateDataNoticeInfo) fragment).onUpdateDataNoticeListener();
                } else {
                    // Consumed by the lifecycle callback registered in initData once that page's
                    // view is created.
                    noticeUpdatePending = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView.
        unregisterReceiver(appManagerReciver);
        // Clears the static reference only while it still points here, so a newer instance stays
        // reachable.
        if (ninePlaceActivity == this) {
            ninePlaceActivity = null;
        }
    }

    /**
     * 刷新: implemented by pages that reload when shown.
     */
    public interface OnRefreshListener {
        /**
         * Called from onPageSelected each time the page is shown and its view exists.
         */
        void onRefresh();
    }

    /**
     * 通知更新: implemented by pages that show unread notices; called after the count is fetched.
     */
    public interface UpdateDataNoticeInfo {
        /**
         * Called from onMsgNum, or from the lifecycle callback when the update was deferred.
         */
        void onUpdateDataNoticeListener();
    }
}
