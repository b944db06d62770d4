package com.taldedor.ri.routinginspection.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.activity.society.PollingAlarmActivity;
import com.taldedor.ri.routinginspection.adapter.MainViewPagerAdapter;
import com.taldedor.ri.routinginspection.adapter.RightButtonPopWindowAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.Constants;
import com.taldedor.ri.routinginspection.bean.PolingSiteBean;
import com.taldedor.ri.routinginspection.bean.UnreadNoticenNumBean;
import com.taldedor.ri.routinginspection.fragment.society.EquipmentFragment;
import com.taldedor.ri.routinginspection.fragment.society.PollingAQFragment;
import com.taldedor.ri.routinginspection.fragment.society.PollingZRFragment;
import com.taldedor.ri.routinginspection.fragment.society.PollintFragment;
import com.taldedor.ri.routinginspection.fragment.society.SocietyDetailFragment;
import com.taldedor.ri.routinginspection.fragment.society.SocietyMainFragment;
import com.taldedor.ri.routinginspection.fragment.society.SocietyMyFragment;
import com.taldedor.ri.routinginspection.helper.ApkUpdateHelper.ApkUpdateHelper;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.receiver.AppManagerReciver;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.NfCUtils;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;
import com.taldedor.ri.routinginspection.zxing.android.CaptureActivity;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SocietyActivity extends BaseActivity {


    /**
     * This value must match the check in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    @BindView(R.id.icon_right)
    public ImageView icon_right;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    BroadcastReceiver appManagerReciver;
    private long mExitTime;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.tv_num_msg)
    TextView tv_num_msg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private List<BaseFragment> fragmentList;
    private MainViewPagerAdapter mainAdapter;
    private int currentIndex = 0;
    public int calendarTag = 0;
    private SocietyMyFragment societyMyFragment;
    private EquipmentFragment equipmentFragment;
    private PollintFragment pollintFragment;
    private CommonPopupWindow window;
    private SocietyMainFragment societyMainFragment;
    private ListView dataList;
    RightButtonPopWindowAdapter rightButtonPopWindowAdapter;
    public static SocietyActivity societyActivity;
    private boolean flag = false;
    int mPosition = 0;
    public Handler mHandler;
    private Context context;
    Drawable titleTextDrawable;
    AlertDialog.Builder builder;
    Dialog dialog;
    private NfcAdapter mNfcAdapter;
    private String pushBundle;
    private PendingIntent mPendingIntent;
    private int nowState = 0;
    public int tagPolling = 0;
    ApkUpdateHelper apkUpdateHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_society;
    }
    private String taskId = "";
    @Override
    protected void initView() {
        context = this;
        // This static reference points at the latest instance and is never cleared in onDestroy.
        societyActivity = this;
        initPushMsg();
        apkUpdateHelper = new ApkUpdateHelper();
        apkUpdateHelper.updataAPk(this,"");
        // The receiver and EventBus are registered here and released in onDestroy, so each must be
        // registered exactly once per instance.
        IntentFilter filter = new IntentFilter("com.taldedor.ri.routinginspection.tologin");
        appManagerReciver = new AppManagerReciver();
        registerReceiver(appManagerReciver, filter);
        EventBus.getDefault().register(this);
    }

    private void initPushMsg() {
        if (Constants.pushBean == null) {
            return;
        }
        handlePushMsg();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch is enabled here and disabled in onPause. Android requires this
        // pairing while the activity is in the foreground.
        if (NfCUtils.mNfcAdapter != null) {
            if (NfCUtils.mNfcAdapter.isEnabled()) {
                //设置处理优于所有其他NFC的处理
                NfCUtils.mNfcAdapter.enableForegroundDispatch(this, NfCUtils.mPendingIntent, NfCUtils.mIntentFilter, NfCUtils.mTechList);
            }
        }
        // The unread count is refreshed only on the pages that show the badge.
        if (mPosition == 0 || mPosition == 1) {
            getMsgNum();
        }
    }

    @Override
    protected void onStart() {
        // The instance is not kept. It is built on every start, before onResume reads NfCUtils'
        // static fields.
        NfCUtils nfCUtils = new NfCUtils(this);

        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (NfCUtils.mNfcAdapter != null) {
            if (NfCUtils.mNfcAdapter.isEnabled()) {
                NfCUtils.mNfcAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initPushMsg();
        String str = NfCUtils.readNFCFromTag2(intent);
        if (!TextUtil.isEmpty(str)) {
            // Only a 20-character payload is taken as a polling site id. U102 users read the tag
            // but nothing is forwarded.
            if (str.length() == 20) {
                if (!UserHelper.getUkey().equals("U102")) {
                    sendMessage(str);
                }
            } else {
                Toast.makeText(this, "请选择有效的NFC", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void initData() {
        titleTextDrawable = getResources().getDrawable(R.drawable.ic_down_white);
        // setCompoundDrawables uses the drawable's current bounds, so the bounds must be set first
        // or the icon is not drawn at its size.
        titleTextDrawable.setBounds(0, 0, titleTextDrawable.getMinimumWidth(), titleTextDrawable.getMinimumHeight());

        fragmentList = new ArrayList<>();
        societyMainFragment = new SocietyMainFragment();
        // Page order must match the order of the RadioGroup children. Both listeners map index i
        // to child i.
        fragmentList.add(societyMainFragment);
        fragmentList.add(new EquipmentFragment());
        SocietyDetailFragment society = new SocietyDetailFragment();
        fragmentList.add(society);
        // Only the fourth page depends on the user key. Its index, 3, stays the same either way.
        if (UserHelper.getUkey().equals("U102")) {
            fragmentList.add(new PollingZRFragment());
        } else {
            fragmentList.add(new PollingAQFragment());
        }

        fragmentList.add(new SocietyMyFragment());


        mainAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 5 is at least pages minus one, so all five fragments stay created while
        // swiping.
        vpMain.setOffscreenPageLimit(5);
        vpMain.setAdapter(mainAdapter);
        vpMain.setCurrentItem(currentIndex);
        rgMain.check(R.id.rb_main);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                int count = rgMain.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = rgMain.getChildAt(i);
                    if (view.getId() == checkedId) {
                        vpMain.setCurrentItem(i);
                        currentIndex = i;
                    }
                }
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mPosition = i;
                // Checking the radio button fires onCheckedChanged, which calls setCurrentItem
                // with the same index. The pager is already on that page and the button is already
                // checked, so the two listeners do not loop.
                rgMain.check(rgMain.getChildAt(i).getId());
                if (i == 0) {
                    icon_right.setVisibility(View.VISIBLE);
                    setTitleBarBtnDarwable(R.drawable.tongzhi);
                    tv_title.setText("智慧消防");
                    icon_left.setVisibility(View.GONE);
                    // The "99+" test must come first, because parseInt would throw on that text.
                    // The badge text is left from the last getMsgNum result, even when it was
                    // hidden.
                    if (tv_num_msg.getText().toString().equals("99+") || Integer.parseInt(tv_num_msg.getText().toString()) > 0) {
                        tv_num_msg.setVisibility(View.VISIBLE);
                    } else {
                        tv_num_msg.setVisibility(View.GONE);

                    }
                } else if (i == 1) {
                    icon_right.setVisibility(View.VISIBLE);
                    tv_title.setCompoundDrawables(null, null, null, null);
                    setTitleBarBtnDarwable(R.drawable.tongzhi);
                    tv_title.setText("设备管理");
                    setTitleBarLeftBtnDarwable(R.drawable.icon_add);
                    icon_left.setVisibility(View.VISIBLE);
                    if (tv_num_msg.getText().toString().equals("99+") || Integer.parseInt(tv_num_msg.getText().toString()) > 0) {
                        tv_num_msg.setVisibility(View.VISIBLE);
                    } else {
                        tv_num_msg.setVisibility(View.GONE);

                    }
                } else if (i == 2) {
                    tv_title.setCompoundDrawables(null, null, null, null);
                    tv_title.setText("社会单位详情");
                    icon_left.setVisibility(View.GONE);
                    icon_right.setVisibility(View.GONE);
                    tv_num_msg.setVisibility(View.GONE);

                } else if (i == 3) {
                    icon_right.setVisibility(View.VISIBLE);
                    tv_title.setCompoundDrawables(null, null, null, null);
                    // When calendarTag is 1, the right button turns into "add polling site"
                    // instead of the summary calendar.
                    if (calendarTag == 1) {
                        setTitleBarBtnDarwable(R.drawable.icon_add);
                    } else {
                        setTitleBarBtnDarwable(R.drawable.icon_calendar);
                    }
                    tv_title.setText("巡检管理");
                    // The scan button is hidden for U102, which matches onNewIntent ignoring NFC
                    // for that key.
                    if (UserHelper.getUkey().equals("U102")) {
                        icon_left.setVisibility(View.GONE);
                    } else {
                        icon_left.setVisibility(View.VISIBLE);
                        setTitleBarLeftBtnDarwable(R.drawable.icon_scan);
                    }
                    tv_num_msg.setVisibility(View.GONE);
                } else if (i == 4) {
                    icon_right.setVisibility(View.VISIBLE);
                    tv_title.setCompoundDrawables(null, null, null, null);
                    setTitleBarBtnDarwable(R.drawable.exit);
                    tv_title.setText("我的");
                    icon_left.setVisibility(View.GONE);
                    tv_num_msg.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //RadioButton的icon大小调整下
        for (int i = 0; i < rgMain.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgMain.getChildAt(i);
            Drawable[] drawables = rb.getCompoundDrawables();
            // Index 1 of the compound drawables is the top icon. The other three are passed back
            // unchanged.
            if (drawables != null && drawables.length > 1) {
                Drawable drawableTop = drawables[1];
                if (drawableTop != null) {
                    // This applies the fixed nav icon size. The bounds must be set before the
                    // drawables are reassigned.
                    drawableTop.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.nav_icon_width),
                            getResources().getDimensionPixelSize(R.dimen.nav_icon_height));
                    rb.setCompoundDrawables(drawables[0], drawableTop, drawables[2], drawables[3]);
                }
            }
        }

        initTitleBarBtnListener();
        initTitleBarLeftBtnListener();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Any other string event is ignored. The title bar for page 3 is updated by
        // onPageSelected.
        if (msg.equals("goto3")) {
            vpMain.setCurrentItem(3);
        }
    }

    //右侧按钮icon的切换
    private void setTitleBarBtnDarwable(int res) {
        icon_right.setImageResource(res);
        icon_right.setTag(res);
    }

    private void setTitleBarLeftBtnDarwable(int res) {
        icon_left.setImageResource(res);
        icon_left.setTag(res);
    }

    //设备管理  添加设备扫描按钮

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if (TextUtil.isEmpty(data.getStringExtra("taskId"))) {
                    if (!TextUtil.isEmpty(content)) {
                        // This branch is taken when no taskId comes back. A 20-character code is a
                        // polling site id, and any other length gets the device QR prompt.
                        if (content.length() == 20) {
                           sendMessage(content);
                        } else {
                            Toast.makeText(this, "请扫描设备的二维码", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (!TextUtil.isEmpty(content)) {
                        // This branch is taken when taskId is non-empty. Only content containing
                        // "IMEI" is passed on as JSON to AddEquipmentActivity.
                        if (content.contains("IMEI")) {
                            Intent intent = new Intent(this, AddEquipmentActivity.class);
                            intent.putExtra("resultJson", content);
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "请扫描设备的二维码", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "请扫描设备的二维码", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }
    }

    private void initTitleBarBtnListener() {
        setTitleBarBtnDarwable(R.drawable.tongzhi);
        icon_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the drawable id last set by setTitleBarBtnDarwable, so the click
                // action always matches the icon on screen. Set the right icon only through that
                // helper, or the tag and the image drift apart.
                switch ((int) icon_right.getTag()) {
                    case R.drawable.exit:
                        // Credentials are wiped before the login screen starts, so the next screen
                        // finds no token or sid.
                        AlertDialog.Builder exitDialog = new AlertDialog.Builder(SocietyActivity.this).setTitle("退出登录").setMessage("您确当要退出登录吗？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //退出登录
                                UserHelper.setBaseUrl("");
                                UserHelper.setToken("");
                                UserHelper.setSid("");
                                UserHelper.setImgUrl("");
                                UserHelper.clearNameAndPwd();
                                clearNoticeAndStopPush();
                                startActivity(new Intent(SocietyActivity.this, Login2Activity.class));
                                finish();
                            }
                        });
                        exitDialog.show();
                        break;

                    case R.drawable.tongzhi:

                        startActivity(new Intent(SocietyActivity.this, NoticeActivity.class));

                        break;


                    case R.drawable.icon_calendar:
                        Intent intent = new Intent(SocietyActivity.this, PollingSummaryActivity.class);
                        intent.putExtra("tagPolling", tagPolling);
                        startActivity(intent);
                        break;

                    case R.drawable.icon_add:
                        Intent intent_add = new Intent(SocietyActivity.this, AddPollingSiteActivity.class);
                        startActivity(intent_add);
                        break;
                }

            }
        });
    }

    private void initTitleBarLeftBtnListener() {


        icon_left.setOnClickListener(v -> {
            // Same tag scheme as the right button. taskId "1" (add) or "" (scan) goes to the
            // scanner, and onActivityResult branches on the taskId it gets back.
            switch ((int) icon_left.getTag()) {
                case R.drawable.icon_add:
                    taskId = "1";
                    // call() runs only after the camera permission check passes. taskId must be
                    // set before this call, because call() reads it.
                    SocietyActivityPermissionsDispatcher.callWithCheck(this);
                    break;

                case R.drawable.icon_scan:
                    taskId = "";
                    SocietyActivityPermissionsDispatcher.callWithCheck(this);
                    break;
            }

        });
    }

    //退出登录时清除通知并删除推送别名
    private void clearNoticeAndStopPush() {
        // The push alias is removed and shown notifications are cleared, so no pushes arrive for
        // the user who logged out.
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    //暂时未用到
    private void showPopwindow(String[][] data, int width, View parent, int x, int y) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowHeight = dm.heightPixels;

        window = new CommonPopupWindow(SocietyActivity.this, R.layout.popup_list,
                DensityUtils.dp2px(this, width), (int) (windowHeight * 0.7)) {
            @Override
            protected void initView() {
                View view = getContentView();
                dataList = view.findViewById(R.id.data_list);
                rightButtonPopWindowAdapter = new RightButtonPopWindowAdapter(SocietyActivity.this, data);
                dataList.setAdapter(rightButtonPopWindowAdapter);
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mPosition == 0) {
                            nowState = position;

                        }
                        // All three flags are reset before one is set, so exactly one entry is
                        // marked "1". position must be 0–2 to stay within both arrays.
                        for (int i = 0; i < 3; i++) {
                            rightPopdatas[i][1] = "0";
                            centerPopdatas[i][1] = "0";
                        }
                        rightPopdatas[position][1] = "1";
                        centerPopdatas[position][1] = "1";
                        rightButtonPopWindowAdapter.notifyDataSetChanged();
                        sendMessageForFragment(position);

                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The window is restored to full opacity with no dim when the popup
                        // closes.
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(params);
                    }
                });
            }
        };

        window.showAsDropDown(parent, x, y);
    }
    //下拉菜单定义
    private String[][] rightPopdatas = {{"按时间查看", "1"}, {"按处理状态查看", "0"} ,{"按隐患等级查看", "0"}};
    private String[][] centerPopdatas = {{"今天", "1"}, {"本月", "0"}, {"本年", "0"}};
    int rightPopWidth = 130;
    int centerPopWidth = 130;
    /**
     * setHandler must have been called first. The receiver gets what=1, with the chosen menu index
     * in arg1.
     */
    private void sendMessageForFragment(int position) {
        Message msg = new Message();
        msg.arg1 = position;
        msg.what = 1;
        mHandler.sendMessage(msg);
        window.getPopupWindow().dismiss();

    }
    /**
     * 把巡检点ID发送给pollingHandler
     */
    private void sendMessage(String pollingSiteId) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("pollingSiteId",pollingSiteId);
        msg.setData(bundle);
        msg.what = 1;
        pollingHandler.sendMessage(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SocietyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void call() {
        //去扫描
        Intent intent = new Intent(SocietyActivity.this, CaptureActivity.class);
        // The scanner is given taskId, so its result can be told apart in onActivityResult.
        intent.putExtra("taskId", taskId);
        startActivityForResult(intent, REQUEST_CODE_SCAN);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 keeps a held back key from counting as the second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two back presses within 2000 ms exit. Example: a press at t shows the toast, and a
        // second press at t+1500 exits, while one at t+2500 toasts again. mExitTime starts at 0,
        // so the first press always toasts.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }
    public Handler pollingHandler;
    public void setPollingHandler(Handler pollingHandler) {
        this.pollingHandler = pollingHandler;
    }

    /**
     * "Normal" forwards the point id exactly like a scan. "Abnormal" opens the alarm page with the
     * point id and its bean.
     */
    private void createDialog(final String pointId, PolingSiteBean polingSiteBean) {
        view = LayoutInflater.from(this).inflate(R.layout.dialog_state, null);
        Button btn_zhengchang = (Button) view.findViewById(R.id.btn_zhengchang);
        Button btn_yichang = (Button) view.findViewById(R.id.btn_yichang);
        btn_zhengchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is reset to null after cancel, so the next createDialog builds a new one.
                dialog.cancel();
                dialog = null;
                sendMessage(pointId);
            }
        });
        btn_yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                Intent intent = new Intent(SocietyActivity.this, PollingAlarmActivity.class);
                intent.putExtra("pointId", pointId);
                intent.putExtra("polingSiteBean", polingSiteBean);
                startActivity(intent);
            }
        });
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    private void handlePushMsg() {
        // Every listed code opens a page. Code "100" opens the notice detail and the other codes
        // open the danger-record detail.
        switch (Constants.pushBean.code) {
            case "100":
                openPushActivity(Constants.pushBean.id, Constants.pushBean.code);
                flag = true;
                break;
            case "666":
                openPushActivity(Constants.pushBean.id, Constants.pushBean.code);
                flag = true;
                break;
            case "1200":
                openPushActivity(Constants.pushBean.id, Constants.pushBean.code);
                flag = true;
                break;
            case "1500":
                openPushActivity(Constants.pushBean.id, Constants.pushBean.code);
                flag = true;
                break;
            case "1600":
                openPushActivity(Constants.pushBean.id, Constants.pushBean.code);
                flag = true;
                break;
        }
        // Cleared after every call, including unknown codes. A later onNewIntent or initPushMsg
        // then does not reopen the same page.
        Constants.pushBean = null;
    }


    /**
     * 根据推送内容跳转不同页面
     *
     * @param code 通知码
     */
    private void openPushActivity(String id, String code) {
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TOP reuses an existing instance of the target page and
        // drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (code.equals("100")) {
            intent.putExtra("noticeID", id);
            intent.setClass(SocietyActivity.this, NoticeDetailActivity.class);
            // A notice is marked read as it is opened, and the badge count is refetched once the
            // server reports success.
            changeReadState(id);
        } else {
            intent.putExtra("recordId", id);
            intent.setClass(SocietyActivity.this, DetailDangerXJActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * 将消息改成已读状态
     *
     * @param id 通知ID
     */
    private void changeReadState(String id) {
        // The read flag is changed only on the server. A failure is just logged, and the badge
        // keeps its old number.
        String url = UserHelper.getNoticeUrl() + "api/NoticeList/ModReadStatusNotice";
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        Http.getHttpService().changeReadState(url, token, sid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == 0) {
                            getMsgNum();
                        }else {
                            LogUtils.e("error", bean.getMsg());
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(appManagerReciver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取消息数量
     */
    public void getMsgNum() {
        String url = UserHelper.getNoticeUrl() + "api/NoticeList/GetPhoneNoticeRecCount";
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        Http.getHttpService().getUnreadNoticenNum(url, token, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnreadNoticenNumBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(UnreadNoticenNumBean bean) {
                        if (bean.getCode() == 0) {
                            // The badge shows only for a positive count while page 0 or 1 is
                            // current. Counts above 99 are capped: "150" shows "99+", "7" shows
                            // "7".
                            if (bean.getData() != null && bean.getData().getCount() != null && Integer.parseInt(bean.getData().getCount()) > 0 && (mPosition == 0 || mPosition == 1)) {
                                tv_num_msg.setVisibility(View.VISIBLE);
                                if (Integer.parseInt(bean.getData().getCount()) > 99) {
                                    tv_num_msg.setText("99+");
                                } else {

                                    tv_num_msg.setText(bean.getData().getCount());
                                }


                            } else {
                                tv_num_msg.setVisibility(View.GONE);
                                // The count is stored even while the badge is hidden, so a later
                                // switch to page 0 or 1 can decide visibility from this text.
                                tv_num_msg.setText(bean.getData().getCount());
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }
}
