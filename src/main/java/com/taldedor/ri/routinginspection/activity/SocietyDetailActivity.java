/*
 * Shows the detail screen for one social unit, identified by the unitId and unitType extras that
 * start puts on the intent. initData fires two independent RxJava requests. One loads the unit
 * profile, which fills the header fields, title, manager list and a star action for following or
 * unfollowing. The other loads hazard counts per category and plots them on a bar chart whose bars
 * open filtered hazard history. The remaining text views open related screens with the same
 * unitId, and the monthly report button chains month pickers before opening the report. All
 * callbacks run on the main thread and share fields such as data, attentionState and
 * listAlarmType; onUpdateInfoListener reruns both requests.
 */
package com.taldedor.ri.routinginspection.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.activity.society.FireDrillActivity;
import com.taldedor.ri.routinginspection.activity.society.SyetemActivity;
import com.taldedor.ri.routinginspection.adapter.ManageAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AlarmTypeBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.SocietyInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;
import com.calrira.util.DateUtils;
import com.calrira.util.T;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社会单位详情
 */
public class SocietyDetailActivity extends BaseActivity implements DetailDangerXJActivity.UpdateInfo {

    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_liable_user_name)
    TextView tvLiableUserName;
    @BindView(R.id.tv_liable_user_phone)
    TextView tvLiableUserPhone;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.bc_01)
    BarChart bc_01;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.waveLoadingView1)
    WaveLoadingView waveLoadingView1;
    @BindView(R.id.waveLoadingView2)
    WaveLoadingView waveLoadingView2;
    @BindView(R.id.waveLoadingView3)
    WaveLoadingView waveLoadingView3;
    @BindView(R.id.waveLoadingView4)
    WaveLoadingView waveLoadingView4;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_drawing)
    TextView tvDrawing;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_dannger)
    TextView tvDannger;
    @BindView(R.id.tv_people_message)
    TextView tvPeopleMessage;
    @BindView(R.id.monthly_report)
    TextView monthly_report;
    /**
     * Rebuilt from the manage list on every successful profile load in setUnitInfo.
     */
    ManageAdapter manageAdapter;
    /**
     * Holds the popup most recently built by showPopupWindow; the option lambdas dismiss the popup
     * through this field.
     */
    private PopupWindow mPopWindow;
    /**
     * Star icon returned by titlebar.addAction, assigned in setUnitInfo only when the role id is
     * not "A1001"; addAttention and deleteAttention swap its image on success.
     */
    ImageView ivRightIcon;
    /**
     * Per the branch in performAction, 1 means not followed and any other value (2 after a follow)
     * means followed. It is overwritten from the server on each profile load and flipped locally
     * after a successful add or delete.
     */
    private int attentionState = 1;
    /**
     * Sent as the last argument of the getAlarmType request; nothing in this class changes it.
     */
    private int type = 3;
    /**
     * xAxisValue and yAxisValue are parallel lists: index i of each comes from the same alarm
     * type, name on the x axis and count on the y axis.
     */
    private List<String> xAxisValue = new ArrayList<String>();
    private List<Float> yAxisValue = new ArrayList<Float>();
    String[] userName = {"张三", "王五", "孙六", "周七", "吴八"};
    /**
     * Kept so setDangerListener can map a tapped bar's x value back to its category and id.
     */
    private List<AlarmTypeBean.AlarmType> listAlarmType;//隐患分类列表

    /**
     * Touch-down position on the chart, compared with the touch-up position to tell a tap from a
     * drag.
     */
    private float downX;
    private float downY;
    /**
     * Set on ACTION_UP when the finger did not move; onValueSelected opens history only while it
     * is true, then clears it.
     */
    private boolean dangerFlag = false;
    /**
     * Id of the category last opened from a bar; onNothingSelected opens that category again and
     * then clears it.
     */
    private String alarmTypeId;
    /**
     * Start month chosen in more(), read later by the end picker's handler to build the range.
     */
    private String startTime = "";
    /**
     * unitId and unitType are read from the intent in initView and forwarded to most of the child
     * screens.
     */
    String unitId;
    String unitType;

    /**
     * Puts the two extras that initView reads back; the activity is opened from the given context.
     */
    public static void start(Context context, String unitId, String unitType) {
        Intent starter = new Intent(context, SocietyDetailActivity.class);
        starter.putExtra("unitId", unitId);
        starter.putExtra("unitType", unitType);
        context.startActivity(starter);
    }

    /**
     * Set in initView and cleared in onDestroy when it still refers to this instance.
     */
    public static SocietyDetailActivity societyDetailActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_society_detail;
    }

    @Override
    protected void initView() {
        // Publishes this instance through the static field before reading the extras.
        societyDetailActivity = this;
        unitId = getIntent().getStringExtra("unitId");
        unitType = getIntent().getStringExtra("unitType");
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have overwritten the static field in its own initView; the
        // identity check keeps this teardown from clearing that newer reference.
        if (societyDetailActivity == this) {
            societyDetailActivity = null;
        }
        super.onDestroy();
    }

    private void addAttention() {
        // Runs the follow request on the io scheduler and delivers results on the main thread, so
        // onNext can update the toast and title-bar icon.
        Http.getHttpService().addAttention(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compares the full toString of the error with two exact HTTP 611 and 613
                        // texts, including the trailing space. On a match, it logs in again with
                        // the stored name and password and, if login returns code 0, calls
                        // addAttention again. Any other error, or a failed login, ends silently.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        addAttention();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // On code 0, fills the star and sets the state to 2, so the next tap on
                        // the star calls deleteAttention. Other codes only log the message.
                        if (bean.code == 0) {
                            T.showShort(SocietyDetailActivity.this, "关注成功");
                            ivRightIcon.setImageResource(R.drawable.icon_star_1);
                            attentionState = 2;
                        } else {
                            LogUtils.e("失败", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 建筑物列表
     */
    @OnClick(R.id.tv_building)
    public void onClickBuilding() {
        startActivity(new Intent(this, BuildingActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 监控视频列表
     */
    @OnClick(R.id.tv_video)
    public void onClickVideo() {
        startActivity(new Intent(this, VideoListActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 图纸
     */
    @OnClick(R.id.tv_drawing)
    public void onClickDrawing() {
        startActivity(new Intent(this, DrawingActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 消防设备
     */
    @OnClick(R.id.tv_equipment)
    public void onClicEquipment() {
        startActivity(new Intent(this, EquipmentActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 预案管理
     */
    @OnClick(R.id.tv_plan)
    public void onClickPlan() {
        startActivity(new Intent(this, PlanActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 应急物资
     */
    @OnClick(R.id.tv_emergency)
    public void onClickEmergency() {
        startActivity(new Intent(this, EmergencySuppliesListActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 体系档案
     */
    @OnClick(R.id.tv_syetem)
    public void onClickSyetem() {
        startActivity(new Intent(this, SyetemActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 消防演练
     */
    @OnClick(R.id.tv_fireDrill)
    public void onClickFireDrill() {
        startActivity(new Intent(this, FireDrillActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 隐患记录
     */
    @OnClick(R.id.tv_dannger)
    public void onClickDannger() {
        // Unlike the chart path in setDangerListener, this opens the same history screen with a
        // "uKey" extra and no alarmTypeId.
        startActivity(new Intent(this, HistoryDanngerActivity.class).putExtra("unitId", unitId).putExtra("unitType", unitType).putExtra("uKey", "U102"));
    }

    /**
     * 人员信息
     */
    @OnClick(R.id.tv_people_message)
    public void onClickPeopleMessage() {
        // data stays null until getSocietyInfo first succeeds, so a tap before then does nothing.
        if (data == null) {
            return;
        }
        // Both branches open the same screen and differ only in isSocietyUnit: false for the
        // "九小场所" unit type, true for any other.
        if (data.getUnitType().equals("九小场所")){
            startActivity(new Intent(this, AccountManageActivity.class).putExtra("isSocietyUnit",false).putExtra("unitId", unitId));
        }else {
            startActivity(new Intent(this, AccountManageActivity.class).putExtra("isSocietyUnit",true).putExtra("unitId", unitId));
        }
    }

    @Override
    protected void initData() {
        // The two requests run independently, and either can finish first; each callback touches
        // only its own views.
        getSocietyInfo();//获取社会单位信息
        getAlarmType();//获取隐患类别
    }

    /**
     * Last profile returned with code 0; read by setUnitInfo, onClickPeopleMessage and the
     * tv_detail listener.
     */
    private SocietyInfoBean.SocietyInfo data;

    /**
     * 获取社会单位信息
     */
    private void getSocietyInfo() {
        Http.getHttpService().getSocietyInfo(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SocietyInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs every failure, then applies the same 611/613 re-login and retry as
                        // addAttention.
                        LogUtils.e("失败", e.toString());
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getSocietyInfo();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(SocietyInfoBean bean) {
                        // A non-zero code only logs, leaving the previous data and views as they
                        // were.
                        if (bean.code == 0) {
                            data = bean.getData();
                            setUnitInfo();
                        } else {
                            LogUtils.e("失败", bean.getMsg());
                        }
                    }
                });
    }

    private void setUnitInfo() {
        // The unit type string picks the title and the tv_detail label, and setListener repeats
        // the same check to choose the screen that tv_detail opens.
        if (data.getUnitType().equals("九小场所")) {
            initTitleBar("九小场所详细信息");
            tv_detail.setText("自查信息");
        } else {
            initTitleBar("社会单位详细信息");
            tv_detail.setText("巡检信息");
        }
        // Called on every successful load, so each call replaces the previous click listeners.
        setListener();
        tvUnitName.setText(data.getUnitName());
        tvAddress.setText(data.getAddress());
        tvType.setText(data.getUnitType());
        tvLevel.setText(data.getSafeLevel() + "级");
        tvLiableUserName.setText(data.getLiableUserName());
        tvLiableUserPhone.setText(data.getLiableUserPhone());

        manageAdapter = new ManageAdapter(this, data.getManageList());
        listview.setAdapter(manageAdapter);

        // Takes the server's follow state first, so the star icon chosen below matches it.
        attentionState = data.getAttentionState();
        // The follow star is added only for users whose role id is not "A1001"; for those users
        // ivRightIcon is never assigned.
        if (!UserHelper.getRoleId().equals("A1001")) {
            int drawableId = attentionState == 2 ? R.drawable.icon_star_1 : R.drawable.icon_star;
            ivRightIcon = (ImageView) titlebar.addAction(new TitleBar.ImageAction(drawableId) {
                @Override
                public void performAction(View view) {
                    // attentionState is read when the star is tapped, so the action follows the
                    // latest add or delete result rather than the state at creation.
                    if (attentionState == 1) {//没关注
                        addAttention();
                    } else {
                        deleteAttention();
                    }
                }
            });
        }

    }

    private void setListener() {
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For "九小场所" units, opens DetailInspectRecordActivity with the unit id and name.
                // Any other type opens PollingSummaryActivity with only the unit id.
                if (data.getUnitType().equals("九小场所")) {
                    startActivity(new Intent(SocietyDetailActivity.this, DetailInspectRecordActivity.class).putExtra("unitId", unitId).putExtra("unitName",data.getUnitName()));
                } else {
                    startActivity(new Intent(SocietyDetailActivity.this, PollingSummaryActivity.class).putExtra("unitId", unitId));
                }
            }
        });
        // The monthly report button offers a single-month or a month-range report through a bottom
        // popup.
        monthly_report.setOnClickListener(view -> showPopupWindow());
    }

    /**
     * Builds a new full-width popup from dialog_yd_select on each call and shows it at the bottom
     * of the window. Each option runs its picker flow and then dismisses the popup.
     */
    private void showPopupWindow() {
        View contentview = LayoutInflater.from(this).inflate(R.layout.dialog_yd_select, null);
        mPopWindow = new PopupWindow(contentview, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentview);
        TextView tvOne = (TextView) contentview.findViewById(R.id.tv_one);
        TextView tvMore = (TextView) contentview.findViewById(R.id.tv_more);
        tvOne.setOnClickListener(view -> {
            one();
            mPopWindow.dismiss();
        });
        tvMore.setOnClickListener(view -> {
            more();
            mPopWindow.dismiss();
        });
        View rootview = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens one year-month picker. Its handler expects a "yyyy-MM" string and sends the report the
     * first and last day of that month.
     */
    private void one() {
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Year comes from characters 0 to 3 and month from 5 to 6. For "yyyy-MM",
                // startTime becomes "yyyy-MM-01" and endTime becomes "yyyy-MM-" + maxDay. Unlike
                // more(), no time-of-day suffix is added.
                int maxDay = DateUtils.getMonthOfDay(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)));
                startActivity(new Intent(SocietyDetailActivity.this, MonthlyReportActivity.class)
                        .putExtra("startTime", time + "-" + "01")
                        .putExtra("endTime", time + "-" + maxDay)
                        .putExtra("unitId", unitId));
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");

        timeSelector.setMode(TimeSelector.MODE.YM);
        timeSelector.setShowDate(AppUtils.getTime(4));
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * Creates the end picker first so the start picker's handler can capture it, then shows only
     * the start picker. Picking a start month stores it and opens the end picker.
     */
    private void more() {
        TimeSelector selectorEnd = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String endTime) {
                int maxDay = DateUtils.getMonthOfDay(Integer.parseInt(endTime.substring(0, 4)), Integer.parseInt(endTime.substring(5, 7)));
                // With start month S and end month E, the report gets "S-01 00:00:00" to
                // "E-<maxDay of E> 23:59:59", so the range covers whole months. maxDay is computed
                // from the end month alone.
                startActivity(new Intent(SocietyDetailActivity.this, MonthlyReportActivity.class)
                        .putExtra("startTime", startTime + "-" + "01" + " " + "00:00:00")
                        .putExtra("endTime", endTime + "-" + maxDay + " " + "23:59:59")
                        .putExtra("unitId", unitId));
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        selectorEnd.setTitle("请选择结束时间");
        selectorEnd.setMode(TimeSelector.MODE.YM);
        selectorEnd.setShowDate(AppUtils.getTime(4));
        selectorEnd.setIsLoop(false);

        TimeSelector selectorStart = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String startTime) {
                // The end handler reads startTime only after the user picks an end month, which
                // happens after the assignment below, so showing the picker first is harmless.
                selectorEnd.show();
                SocietyDetailActivity.this.startTime = startTime;
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        selectorStart.setTitle("请选择开始时间");
        selectorStart.setMode(TimeSelector.MODE.YM);
        selectorStart.setShowDate(AppUtils.getTime(4));
        selectorStart.setIsLoop(false);
        selectorStart.show();
    }


    private void deleteAttention() {
        // Mirror of addAttention for unfollowing, with the same threading and the same 611/613
        // re-login retry.
        Http.getHttpService().deleteAttention(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        deleteAttention();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // On code 0, empties the star and sets the state to 1, so the next tap on
                        // the star calls addAttention again.
                        if (bean.code == 0) {
                            T.showShort(SocietyDetailActivity.this, "取消关注成功");
                            ivRightIcon.setImageResource(R.drawable.icon_star);
                            attentionState = 1;
                        } else {
                            LogUtils.e("失败", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onUpdateInfoListener() {
        getSocietyInfo();//获取社会单位信息
        getAlarmType();//获取隐患类别
    }

    /**
     * 隐患分类数
     */
    private void getAlarmType() {
        UserHelper.getRoleId();
        // Sends the literal "A1001" and the type field with the unit id. Errors are only logged;
        // this request has no re-login retry.
        Http.getHttpService().getAlarmType(UserHelper.getToken(), UserHelper.getSid(),
                unitId, "A1001", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmTypeBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AlarmTypeBean alarmTypeBean) {
                        if (alarmTypeBean.code == 0) {
                            // The header total comes from findAlarmNum in the response, not from
                            // adding up the category counts below.
                            tvAllNum.setText("发现隐患总量:" + alarmTypeBean.getData().getFindAlarmNum());
                            // Both axis lists are cleared before refilling, so a reload from
                            // onUpdateInfoListener replaces the bars instead of appending to them.
                            xAxisValue.clear();
                            yAxisValue.clear();
                            listAlarmType = alarmTypeBean.getData().getAlarmTypes();
                            // Builds the parallel axis lists in response order. For example,
                            // categories A with 3 and B with 5 give xAxisValue ["A","B"] and
                            // yAxisValue [3f,5f]. setDangerListener then treats x value 1 as
                            // listAlarmType.get(1), which is B.
                            for (int i = 0; i < alarmTypeBean.getData().getAlarmTypes().size(); i++) {
                                xAxisValue.add(alarmTypeBean.getData().getAlarmTypes().get(i).getAlarmTypeName());
                                yAxisValue.add(Float.valueOf(alarmTypeBean.getData().getAlarmTypes().get(i).getNumber()));
                            }
                            MPChartHelper.setBarChart2(bc_01, xAxisValue, yAxisValue, "", 9f, null);
                            // Installed on every successful load, replacing the earlier listener.
                            // Returning false lets the chart's own touch handling run after this
                            // listener, so the tap flag is already set when the chart processes
                            // the same up event.
                            bc_01.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            downX = event.getX();
                                            downY = event.getY();
                                            break;

                                        case MotionEvent.ACTION_UP:
                                            float upX = event.getX();
                                            float upY = event.getY();
                                            // Exact float equality means any movement between down
                                            // and up counts as a drag and clears the flag. Either
                                            // way, the selection listener is installed again.
                                            if (downX == upX && downY == upY) {
                                                dangerFlag = true;
                                                setDangerListener();
                                            } else {
                                                dangerFlag = false;
                                                setDangerListener();
                                            }
                                            break;
                                    }
                                    return false;
                                }
                            });
                        } else {
                            LogUtils.e("error", alarmTypeBean.getMsg());
                        }
                    }
                });
    }

    private void setDangerListener() {
        // Each call replaces the chart's previous selection listener. The only state that changes
        // between calls is dangerFlag, which is a field read at selection time.
        bc_01.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (dangerFlag) {
                    // The bar's x value is cast to an index into listAlarmType. The id is stored
                    // before opening history filtered by that category, and the flag is cleared so
                    // a later selection without a fresh tap does nothing.
                    alarmTypeId = listAlarmType.get((int) e.getX()).getAlarmTypeId();
                    startActivity(new Intent(SocietyDetailActivity.this, HistoryDanngerActivity.class).putExtra("unitId", unitId).putExtra("alarmTypeId", listAlarmType.get((int) e.getX()).getAlarmTypeId()).putExtra("unitType", unitType));
                    dangerFlag = false;
                }
            }

            @Override
            public void onNothingSelected() {
                // When the chart reports no selection and a category was opened before, history
                // for that same category opens again, then the id is cleared so this happens once.
                if (!TextUtils.isEmpty(alarmTypeId)) {
                    startActivity(new Intent(SocietyDetailActivity.this, HistoryDanngerActivity.class).putExtra("unitId", unitId).putExtra("alarmTypeId", alarmTypeId).putExtra("unitType", unitType));
                    alarmTypeId = null;
                }

            }
        });
    }

}
