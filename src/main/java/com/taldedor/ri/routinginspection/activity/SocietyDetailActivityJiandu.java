/*
 * Android screen for one unit, chosen by the unitId and unitType extras that start() puts on its
 * Intent. It loads the unit's details and its hazard counts per alarm type from the server over
 * RxJava, with network work on the io scheduler and results on the main thread. It then fills the
 * text views, the manager list and a bar chart, and adds a star action to the title bar that
 * follows or unfollows the unit. Fields shared by the callbacks carry state between steps: the
 * loaded data, attentionState, the chart tap flag with its touch-down point, the last chosen alarm
 * type and the report start month. Most buttons open another screen and pass the same unitId
 * along. When a request fails with HTTP 611 or 613, the screen logs in again with the stored
 * credentials and repeats that request.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.activity.society.FireControlStandardActivity;
import com.taldedor.ri.routinginspection.activity.society.FireDrillActivity;
import com.taldedor.ri.routinginspection.activity.society.FireSourceActivity;
import com.taldedor.ri.routinginspection.activity.society.ManageCarActivity;
import com.taldedor.ri.routinginspection.activity.society.ManageDutyActivity;
import com.taldedor.ri.routinginspection.activity.society.QualityProveActivity;
import com.taldedor.ri.routinginspection.activity.society.SafeExitActivity;
import com.taldedor.ri.routinginspection.activity.society.SafetyMeetingsActivity;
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

public class SocietyDetailActivityJiandu extends BaseActivity implements DetailDangerXJActivity.UpdateInfo {

    @BindView(R.id.waveLoadingView1)
    WaveLoadingView waveLoadingView1;
    @BindView(R.id.waveLoadingView2)
    WaveLoadingView waveLoadingView2;
    @BindView(R.id.waveLoadingView3)
    WaveLoadingView waveLoadingView3;
    @BindView(R.id.waveLoadingView4)
    WaveLoadingView waveLoadingView4;
    @BindView(R.id.tv_liable_user_name)
    TextView tvLiableUserName;
    @BindView(R.id.tv_liable_user_phone)
    TextView tvLiableUserPhone;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.bc_01)
    BarChart bc_01;
    @BindView(R.id.tv_hybz)
    TextView tvHybz;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_lh)
    TextView tv_lh;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.tv_drawing)
    TextView tvDrawing;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_fire_source)
    TextView tvFireSource;
    @BindView(R.id.tv_manage_duty)
    TextView tvManageDuty;
    @BindView(R.id.tv_manage_car)
    TextView tvManageCar;
    /**
     * Built in setUnitInfo from the loaded unit's manage list; it stays null until the first
     * successful details response.
     */
    ManageAdapter manageAdapter;
    /**
     * Set to the current instance in initView. It serves as the Context for every Intent, adapter
     * and toast on this screen.
     */
    public static SocietyDetailActivityJiandu activity;
    /**
     * Read from the launching Intent. It is sent with every server request and passed to every
     * screen this one opens.
     */
    String unitId;
    String unitType;
    private PopupWindow mPopWindow;
    /**
     * Unit details from the last successful getSocietyInfo response. It is null before then, which
     * is why onClickPeopleMessage checks it first.
     */
    private SocietyInfoBean.SocietyInfo data;
    @BindView(R.id.tv_people_message)
    TextView tvPeopleMessage;
    /**
     * Star icon returned by the title bar when setUnitInfo adds the follow action. It is assigned
     * only when the user's role id is not "A1001".
     */
    ImageView ivRightIcon;
    /**
     * Follow state as the server reports it: 1 means not followed and 2 means followed. It picks
     * both the star drawable and which request the star tap sends.
     */
    private int attentionState = 1;//默认是未关注
    /**
     * Sent as the last argument of the getAlarmType request.
     */
    private int type = 3;
    /**
     * Bar labels and heights for the hazard chart, kept in the same order as listAlarmType. They
     * are cleared before each refill, so a refresh replaces the values instead of adding to them.
     */
    private List<String> xAxisValue = new ArrayList<>();
    private List<Float> yAxisValue = new ArrayList<>();
    private List<AlarmTypeBean.AlarmType> listAlarmType;
    @BindView(R.id.tv_plan)
    TextView tvPlan;//应急预案
    @BindView(R.id.tv_quality_prove)
    TextView tvQualityProve;//质量证明
    @BindView(R.id.tv_safe_promise)
    TextView tvSafePromiss;//安全承诺
    @BindView(R.id.tv_safe_exit)
    TextView tvSafeExit;//安全出口
    /**
     * Alarm type of the last bar that opened the history screen. onNothingSelected uses it once
     * and then clears it to null.
     */
    private String alarmTypeId;
    /**
     * True only when the last finger lift on the chart landed on the exact point where it went
     * down. onValueSelected opens a screen only while this is true.
     */
    private boolean dangerFlag = false;
    private float downX;
    private float downY;
    @BindView(R.id.tv_detail)
    TextView tv_detail;//查看自查信息或巡检信息
    /**
     * Start month picked in more(). It is stored before the end picker returns and is read when
     * the end month is chosen.
     */
    private String startTime = "";
    @BindView(R.id.monthly_report)
    TextView monthly_report;//报表按钮

    /**
     * 外部传值
     */
    public static void start(Context context, String unitId, String unitType) {
        // Packs the two identifiers the screen needs as extras under the same keys that initView
        // reads back.
        Intent intent = new Intent(context, SocietyDetailActivityJiandu.class);
        intent.putExtra("unitId", unitId);
        intent.putExtra("unitType", unitType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        activity = this;
        // Both values can be null if the screen was started without start(). They are used as they
        // are in every request and Intent.
        unitId = getIntent().getStringExtra("unitId");
        unitType = getIntent().getStringExtra("unitType");
    }

    @Override
    protected void initData() {
        // Starts two independent requests. Their callbacks fill separate views, so either one can
        // finish first.
        getSocietyInfo();
        getAlarmType();
    }

    @OnClick(R.id.tv_lh)
    public void onClickLh() {
        //培训教育
        startActivity(new Intent(activity, SafetyMeetingsActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_building)
    public void onClickBuilding() {
        //楼栋汇总
        startActivity(new Intent(activity, BuildingActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_video)
    public void onClickVideo() {
        //视频监控
        startActivity(new Intent(activity, VideoListActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_drawing)
    public void onClickDrawing() {
        //图纸资料
        startActivity(new Intent(activity, DrawingActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_equipment)
    public void onClicEquipment() {
        //设备汇总
        startActivity(new Intent(activity, EquipmentActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_plan)
    public void onClickPlan() {//应急预案
        startActivity(new Intent(activity, PlanActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_emergency)
    public void onClickEmergency() {//应急物资
        startActivity(new Intent(activity, EmergencySuppliesListActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_systems)
    public void onClickSyetems() {//消防设施
        // SyetemActivity serves two buttons. The int extra "type" tells them apart: 2 here and 1
        // for the button below.
        startActivity(new Intent(activity, SyetemActivity.class).putExtra("unitId", unitId).putExtra("type", 2));
    }

    @OnClick(R.id.tv_system)
    public void onClickSyetem() {//灭火器材
        startActivity(new Intent(activity, SyetemActivity.class).putExtra("unitId", unitId).putExtra("type", 1));
    }

    @OnClick(R.id.tv_fire_drill)
    public void onClickFireDrill() {//消防演练
        startActivity(new Intent(activity, FireDrillActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_people_message)
    public void onClickPeopleMessage() {//人员信息
        // Taps made before the details have loaded are ignored, because the unit type is needed to
        // choose the flag.
        if (data == null) {
            return;
        }
        // The "isSocietyUnit" extra is false only for units whose type is 九小场所, and true for every
        // other type.
        if (data.getUnitType().equals("九小场所")) {
            startActivity(new Intent(activity, AccountManageActivity.class).putExtra("isSocietyUnit", false).putExtra("unitId", unitId));
        } else {
            startActivity(new Intent(activity, AccountManageActivity.class).putExtra("isSocietyUnit", true).putExtra("unitId", unitId));
        }
    }

    @OnClick(R.id.tv_quality_prove)
    public void onClickQualityProve() {//质量证明
        // QualityProveActivity also serves two buttons. Here "type" is sent as a String, "2" for
        // this one and "1" for the safety promise.
        startActivity(new Intent(activity, QualityProveActivity.class).putExtra("type", "2").putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_safe_promise)
    public void onClickSafePromise() {//安全承诺
        startActivity(new Intent(activity, QualityProveActivity.class).putExtra("type", "1").putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_fire_source)
    public void onClickFireSource() {//火源管理
        startActivity(new Intent(activity, FireSourceActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_safe_exit)
    public void onClickSafeExit() {//安全出口
        startActivity(new Intent(activity, SafeExitActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_hybz)
    public void onClickHybz() {//防火安管
        startActivity(new Intent(activity, FireControlStandardActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_manage_car)
    public void onClickManageCar() {//车辆管理
        startActivity(new Intent(activity, ManageCarActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_manage_duty)
    public void onClickManageDuty() {//人员管理
        startActivity(new Intent(activity, ManageDutyActivity.class).putExtra("unitId", unitId));
    }

    /**
     * 社会单位详情
     */
    private void getSocietyInfo() {
        // The token and sid come from UserHelper on each call, so a retry made after a new login
        // sends the fresh values.
        Http.getHttpService().getSocietyInfo(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SocietyInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("失败", e.toString());
                        // The check compares the whole exception text, including the trailing
                        // space, so only these two status codes trigger a new login. Any other
                        // failure is only logged.
                        if (TextUtils.equals(
                                "retrofit2.adapter.rxjava.HttpException: HTTP 611 ",
                                e.toString())
                                || TextUtils.equals(
                                "retrofit2.adapter.rxjava.HttpException: HTTP 613 ",
                                e.toString())) {
                            // Logs in again with the stored name and password. Each successful
                            // login repeats this request once, and a failed login is ignored.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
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
                        // A response code of 0 means success. Only then is data replaced and the
                        // views filled; any other code is logged and the views are left unchanged.
                        if (bean.code == 0) {
                            data = bean.getData();
                            setUnitInfo();
                        } else {
                            LogUtils.e("失败", bean.getMsg());
                        }

                    }
                });
    }

    /**
     * Needs data to be non-null, which getSocietyInfo's success path guarantees. It runs again on
     * every refresh.
     */
    private void setUnitInfo() {
        // A unit type of 九小场所 sets the self-check title and label. Every other type gets the
        // inspection wording, and setListener makes the same choice again when tv_detail is
        // tapped.
        if (data.getUnitType().equals("九小场所")) {
            initTitleBar("九小场所详细信息");
            tv_detail.setText("自查信息");
        } else {
            initTitleBar("社会单位详细信息");
            tv_detail.setText("巡检信息");
        }
        // The listeners are set here and not in initView because the tv_detail handler reads data,
        // which is only present from now on.
        setListener();

        tvUnitName.setText(data.getUnitName());
        tvAddress.setText(data.getAddress());
        tvType.setText(data.getUnitType());
        // Shows the safe level followed by the character 级. For example, a level of 2 is shown as
        // "2级".
        tvLevel.setText(data.getSafeLevel() + "级");
        tvLiableUserName.setText(data.getLiableUserName());
        tvLiableUserPhone.setText(data.getLiableUserPhone());
        manageAdapter = new ManageAdapter(activity, data.getManageList());
        listview.setAdapter(manageAdapter);
        attentionState = data.getAttentionState();
        // Users whose role id is "A1001" get no star action, so ivRightIcon stays null for them.
        if (!UserHelper.getRoleId().equals("A1001")) {
            //2为已关注
            int resId = attentionState == 2 ? R.drawable.icon_star_1 : R.drawable.icon_star;
            // The star's action reads attentionState when it is tapped, not when it is built. This
            // way it follows the value that addAttention and deleteAttention last stored.
            ivRightIcon = (ImageView) titlebar.addAction(new TitleBar.ImageAction(resId) {
                @Override
                public void performAction(View view) {
                    if (attentionState == 1) {//未关注，添加关注
                        addAttention();
                    } else {//已关注，则取消关注
                        deleteAttention();
                    }
                }
            });
        }
    }

    private void setListener() {
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//查看自查隐患或者巡检记录
                // The unit type is read again on each tap, so a refresh that changes the type also
                // changes which screen opens.
                if (data.getUnitType().equals("九小场所")) {
                    startActivity(new Intent(activity, DetailInspectRecordActivity.class).putExtra("unitId", unitId).putExtra("unitName", data.getUnitName()));
                } else {
                    startActivity(new Intent(activity, PollingSummaryActivity.class).putExtra("unitId", unitId));
                }
            }
        });
        monthly_report.setOnClickListener(v -> {//查看报表
            showPopupWindow();
        });
    }

    /**
     * 底部弹出框 选择单月或多月报表
     */
    private void showPopupWindow() {
        //设置contentView
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_yd_select, null);
        // The last argument makes the popup focusable, so it takes touches and can be closed by
        // touching outside it. A new popup is built on every tap of the report button.
        mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(v);

        TextView tvOne = (TextView) v.findViewById(R.id.tv_one);
        TextView tvMore = (TextView) v.findViewById(R.id.tv_more);
        // Each choice opens its time picker before it closes the popup.
        tvOne.setOnClickListener(v1 -> {
            one();
            mPopWindow.dismiss();
        });
        tvMore.setOnClickListener(v1 -> {
            more();
            mPopWindow.dismiss();
        });
        //显示PopupWindow
        mPopWindow.showAtLocation(monthly_report, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 单月时间选择器
     */
    private void one() {
        // The year-month picker passes back a string in which characters 0 to 3 are the year and
        // characters 5 to 6 are the month, so it must be at least 7 characters long. The end date
        // uses the day count that DateUtils.getMonthOfDay returns for that year and month. For
        // example, if it returns 30 for month 04, the dates sent are time+"-01" and time+"-30",
        // with no time of day.
        TimeSelector timeSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                int days = DateUtils.getMonthOfDay(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)));
                startActivity(new Intent(activity, MonthlyReportActivity.class)
                        .putExtra("startTime", time + "-01")
                        .putExtra("endTime", time + "-" + days)
                        .putExtra("unitId", unitId));
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YM);
        // Both pickers allow years 2000 to 2100 and open on the value that AppUtils.getTime(4)
        // returns.
        timeSelector.setShowDate(AppUtils.getTime(4));
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * 选择多月时间
     */
    private void more() {
        // The end picker is built first so the start picker's handler can show it. The flow goes
        // start month, then end month, then the report.
        TimeSelector endSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                int days = DateUtils.getMonthOfDay(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)));
                // Unlike one(), this sends full timestamps. The start is the first day of the
                // stored start month at 00:00:00, and the end is the last day of the chosen month
                // at 23:59:59, using the same day count as in one().
                startActivity(new Intent(activity, MonthlyReportActivity.class)
                        .putExtra("startTime", startTime + "-01 00:00:00")
                        .putExtra("endTime", time + "-" + days + " 23:59:59")
                        .putExtra("unitId", unitId));
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        endSelector.setTitle("请选择结束时间");
        endSelector.setMode(TimeSelector.MODE.YM);
        endSelector.setShowDate(AppUtils.getTime(4));
        endSelector.setIsLoop(false);

        TimeSelector timeSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // startTime is set right after show(). That is early enough, because the end
                // handler runs only when the user confirms a month.
                endSelector.show();
                startTime = time;
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setTitle("请选择开始时间");
        timeSelector.setMode(TimeSelector.MODE.YM);
        timeSelector.setShowDate(AppUtils.getTime(4));
        timeSelector.setIsLoop(false);
        timeSelector.show();

    }

    /**
     * 添加关注
     */
    private void addAttention() {
        // Sends a follow request for unitId and uses the same re-login and retry handling as
        // getSocietyInfo.
        Http.getHttpService().addAttention(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals(
                                "retrofit2.adapter.rxjava.HttpException: HTTP 611 ",
                                e.toString())
                                || TextUtils.equals(
                                "retrofit2.adapter.rxjava.HttpException: HTTP 613 ",
                                e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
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
                        // On success, the icon and attentionState change together, so the next
                        // star tap sends the unfollow request.
                        if (bean.code == 0) {
                            T.showShort(activity, "关注成功");
                            ivRightIcon.setImageResource(R.drawable.icon_star_1);
                            attentionState = 2;

                        } else {
                            LogUtils.e("失败", bean.getMsg());
                        }

                    }
                });
    }

    /**
     * 取消关注
     */
    private void deleteAttention() {
        // Mirror of addAttention. On success it shows the empty star and sets attentionState back
        // to 1 (not followed).
        Http.getHttpService().deleteAttention(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals(
                                "retrofit2.adapter.rxjava.HttpException: HTTP 611 ",
                                e.toString())
                                || TextUtils.equals(
                                "retrofit2.adapter.rxjava.HttpException: HTTP 613 ",
                                e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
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
                        if (bean.code == 0) {
                            T.showShort(activity, "取消关注成功");
                            ivRightIcon.setImageResource(R.drawable.icon_star);
                            attentionState = 1;

                        } else {
                            LogUtils.e("失败", bean.getMsg());
                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_society_detail_jiandu;
    }

    /**
     * Called through DetailDangerXJActivity.UpdateInfo. It reloads the details and the chart in
     * the same way as initData.
     */
    @Override
    public void onUpdateInfoListener() {
        getSocietyInfo();
        getAlarmType();
    }

    /**
     * 隐患分析
     */
    private void getAlarmType() {
        // The result of getRoleId() is not used. The request below sends the fixed role "A1001".
        UserHelper.getRoleId();
        Http.getHttpService().getAlarmType(UserHelper.getToken(), UserHelper.getSid(), unitId, "A1001", type)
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
                            // Shows the total number of hazards found above the chart.
                            tvAllNum.setText("发现隐患总量:" + alarmTypeBean.getData().getFindAlarmNum());
                            xAxisValue.clear();
                            yAxisValue.clear();
                            // The list is kept so that a chart bar can be mapped back to its alarm
                            // type id. Its order matches xAxisValue and yAxisValue, because the
                            // loop below fills them by the same index i.
                            listAlarmType = alarmTypeBean.getData().getAlarmTypes();
                            for (int i = 0; i < alarmTypeBean.getData().getAlarmTypes().size(); i++) {
                                xAxisValue.add(alarmTypeBean.getData().getAlarmTypes().get(i).getAlarmTypeName());
                                yAxisValue.add((float) alarmTypeBean.getData().getAlarmTypes().get(i).getNumber());
                            }
                            MPChartHelper.setBarChart2(bc_01, xAxisValue, yAxisValue, "", 9f, null);
                            // Tells taps apart from drags. It returns false, so the chart still
                            // gets the event, handles its own highlighting and then calls the
                            // value listener.
                            bc_01.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            downX = event.getX();
                                            downY = event.getY();
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            float upX = event.getX();
                                            float upY = event.getY();
                                            // Counts as a tap only when the up point equals the
                                            // down point exactly, to the float. A move of even a
                                            // fraction of a pixel clears the flag.
                                            if (downX == upX && downY == upY) {//相等就是点击事件
                                                dangerFlag = true;
                                                // The value listener is registered again on every
                                                // finger lift. It reads dangerFlag when it is
                                                // called, so the flag set here decides whether a
                                                // screen opens.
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

    /**
     * Handles chart selections. A tap on a bar opens that alarm type's hazard history, and tapping
     * the same bar again opens it once more through onNothingSelected.
     */
    private void setDangerListener() {
        bc_01.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (dangerFlag) {
                    // The entry's x value, cast to int, is used as an index into listAlarmType.
                    // The id is stored so that a later deselect can reopen the same type.
                    alarmTypeId = listAlarmType.get((int) e.getX()).getAlarmTypeId();
                    startActivity(new Intent(activity, HistoryDanngerActivity.class)
                            .putExtra("unitId", unitId)
                            .putExtra("alarmTypeId", listAlarmType.get((int) e.getX()).getAlarmTypeId())
                            .putExtra("unitType", unitType)
                    );
                    // Cleared after one launch, so a highlight that is not followed by a new tap
                    // opens nothing.
                    dangerFlag = false;
                }

            }

            @Override
            public void onNothingSelected() {//取消选中时按上次选中的隐患类型跳转
                // MPAndroidChart calls this when a tap clears the highlight, for example a second
                // tap on the same bar. The stored id is used once and then cleared, so a further
                // deselect opens nothing.
                if (!TextUtils.isEmpty(alarmTypeId)) {
                    startActivity(new Intent(activity, HistoryDanngerActivity.class)
                            .putExtra("unitId", unitId)
                            .putExtra("alarmTypeId", alarmTypeId)
                            .putExtra("unitType", unitType)
                    );
                    alarmTypeId = null;
                }


            }
        });
    }
}
