/*
 * Shows the logged-in user's unit as a detail screen. It loads the unit record and per-alarm-type
 * hazard counts over two RxJava HTTP calls that run on the io scheduler and deliver on the main
 * thread. Those results fill the text views, a manager list and a bar chart. Most other handlers
 * open a feature activity with the unitId extra. A monthly-report popup collects a month or a
 * month range through TimeSelector dialogs. A static reference to the live instance is set in
 * initView and cleared in onDestroy, and onUpdateInfoListener reloads both requests.
 */
package com.taldedor.ri.routinginspection.fragment.society;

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
import com.taldedor.ri.routinginspection.activity.AccountManageActivity;
import com.taldedor.ri.routinginspection.activity.BuildingActivity;
import com.taldedor.ri.routinginspection.activity.DetailInspectRecordActivity;
import com.taldedor.ri.routinginspection.activity.DrawingActivity;
import com.taldedor.ri.routinginspection.activity.EmergencySuppliesListActivity;
import com.taldedor.ri.routinginspection.activity.EquipmentActivity;
import com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.MonthlyReportActivity;
import com.taldedor.ri.routinginspection.activity.PlanActivity;
import com.taldedor.ri.routinginspection.activity.PollingSummaryActivity;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivity;
import com.taldedor.ri.routinginspection.activity.VideoListActivity;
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
import com.taldedor.ri.routinginspection.activity.society.WeibaoRecordActivity;
import com.taldedor.ri.routinginspection.activity.society.ZijianZichaActivity;
import com.taldedor.ri.routinginspection.adapter.ManageAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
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

import java.util.ArrayList;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements DetailDangerXJActivity.UpdateInfo so that callers holding societyDetailFragment can
 * ask it to refresh its data.
 */
public class SocietyDetailFragment extends BaseFragment implements DetailDangerXJActivity.UpdateInfo {
    /**
     * Set from UserHelper in initView and sent as the unitId extra by every navigation handler, so
     * it must be assigned before any request or click runs.
     */
    String unitId;
    String unitType;
    ImageView ivRightIcon;
    ManageAdapter manageAdapter;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_liable_user_name)
    TextView tvLiableUserName;
    @BindView(R.id.tv_liable_user_phone)
    TextView tvLiableUserPhone;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_hybz)
    TextView tvHybz;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_drawing)
    TextView tvDrawing;
    @BindView(R.id.tv_fire_source)
    TextView tvFireSource;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_safe_exit)
    TextView tvSafeExit;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_quality_prove)
    TextView tvQualityProve;
    @BindView(R.id.tv_safe_promise)
    TextView tvSafePromiss;
    @BindView(R.id.tv_people_message)
    TextView tvPeopleMessage;
    @BindView(R.id.tv_manage_car)
    TextView tvManageCar;
    @BindView(R.id.tv_manage_duty)
    TextView tvManageDuty;
    @BindView(R.id.bc_01)
    BarChart bc_01;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_lh)
    TextView tv_lh;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.monthly_report)
    TextView monthly_report;
    @BindView(R.id.waveLoadingView1)
    WaveLoadingView waveLoadingView1;
    @BindView(R.id.waveLoadingView2)
    WaveLoadingView waveLoadingView2;
    @BindView(R.id.waveLoadingView3)
    WaveLoadingView waveLoadingView3;
    @BindView(R.id.waveLoadingView4)
    WaveLoadingView waveLoadingView4;

    /**
     * Holds 1 after deleteAttention succeeds and 2 after addAttention succeeds. setUnitInfo
     * overwrites it with the server's value.
     */
    private int attentionState = 1;
    /**
     * Stays null until getSocietyInfo gets a code-0 response. Handlers that read it either check
     * for null or are registered only after it is set.
     */
    private SocietyInfoBean.SocietyInfo data;
    /**
     * Points to the current instance from initView until onDestroy, giving other code a way to
     * reach it without a reference.
     */
    public static SocietyDetailFragment societyDetailFragment;
    private PopupWindow mPopWindow;

    /**
     * Launches SocietyDetailActivity with unitId and unitType extras. initView here does not read
     * those extras.
     */
    public static void start(Context context, String unitId, String unitType) {
        Intent starter = new Intent(context, SocietyDetailActivity.class);
        starter.putExtra("unitId", unitId);
        starter.putExtra("unitType", unitType);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // The unit comes from the logged-in user, not from Intent extras.
        societyDetailFragment = this;
        unitId = UserHelper.getUnitId();
        unitType = UserHelper.getUserUnitType();
        // Only the server code "Code_Made" shows the duty entry. INVISIBLE rather than GONE keeps
        // its space in the layout for all other codes.
        if(UserHelper.getServercode().equals("Code_Made")){
            tvManageDuty.setVisibility(View.VISIBLE);
        }else{
            tvManageDuty.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers the unit as followed. On code 0 it shows a toast, switches the star icon and sets
     * attentionState to 2. Any other code is only logged.
     */
    private void addAttention() {
        Http.getHttpService()
                .addAttention(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling matches the exception's full toString text, trailing
                        // space included, for HTTP 611 or 613. Any other error is dropped
                        // silently.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // Logs in again with the stored name and password. Only a login
                            // returning code 0 repeats the request. A failed login ends the chain
                            // with no message.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        addAttention();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            com.calrira.util.T.showShort(getActivity(), "关注成功");
                            ivRightIcon.setImageResource(R.drawable.icon_star_1);
                            attentionState = 2;
                        } else {
                            LogUtils.e("失败", baseBean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.tv_lh)
    public void onClickLh() {
        startActivity(new Intent(getActivity(), SafetyMeetingsActivity.class)
                .putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_building)
    public void onClickBuilding() {
        startActivity(new Intent(getActivity(), BuildingActivity.class)
                .putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_video)
    public void onClickVideo() {
        startActivity(new Intent(getActivity(), VideoListActivity.class)
                .putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_drawing)
    public void onClickDrawing() {
        startActivity(new Intent(getActivity(), DrawingActivity.class)
                .putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_equipment)
    public void onClicEquipment() {
        startActivity(new Intent(getActivity(), EquipmentActivity.class)
                .putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_plan)
    public void onClickPlan() {
        startActivity(new Intent(getActivity(), PlanActivity.class)
                .putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_emergency)
    public void onClickEmergency() {
        startActivity(new Intent(getActivity(), EmergencySuppliesListActivity.class)
                .putExtra("unitId", unitId));
    }

    /**
     * Opens the same activity as onClickSyetem, told apart only by the int extra "type": 2 here, 1
     * there.
     */
    @OnClick(R.id.tv_syetems)
    public void onClickSyetems() {
        startActivity(new Intent(getActivity(), SyetemActivity.class)
                .putExtra("unitId", unitId).putExtra("type", 2));
    }

    @OnClick(R.id.tv_syetem)
    public void onClickSyetem() {
        startActivity(new Intent(getActivity(), SyetemActivity.class)
                .putExtra("unitId", unitId).putExtra("type", 1));
    }

    @OnClick(R.id.tv_fire_drill)
    public void onClickFireDrill() {
        startActivity(new Intent(getActivity(), FireDrillActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_people_message)
    public void onClickPeopleMessage() {
        if (data == null) {
            return;
        }
        // A unit of type 九小场所 opens account management with isSocietyUnit false. Every other type
        // passes true.
        if (data.getUnitType().equals("九小场所")) {
            startActivity(new Intent(getActivity(), AccountManageActivity.class).putExtra("isSocietyUnit", false).putExtra("unitId", unitId));
        } else {
            startActivity(new Intent(getActivity(), AccountManageActivity.class).putExtra("isSocietyUnit", true).putExtra("unitId", unitId));
        }
    }

    /**
     * Quality proof and safety promise share QualityProveActivity. They differ only in the String
     * extra "type", "2" here and "1" below.
     */
    @OnClick(R.id.tv_quality_prove)
    public void onClickQualityProve() {
        startActivity(new Intent(getActivity(), QualityProveActivity.class).putExtra("type", "2").putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_safe_promise)
    public void onClickSafePromise() {
        startActivity(new Intent(getActivity(), QualityProveActivity.class).putExtra("type", "1").putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_fire_source)
    public void onClickFireSource() {
        startActivity(new Intent(getActivity(), FireSourceActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_safe_exit)
    public void onClickSafeExit() {
        startActivity(new Intent(getActivity(), SafeExitActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_hybz)
    public void onClickHybz() {
        startActivity(new Intent(getActivity(), FireControlStandardActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_manage_car)
    public void onClickManageCar() {
        startActivity(new Intent(getActivity(), ManageCarActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_manage_duty)
    public void onClickManageDuty() {
        startActivity(new Intent(getActivity(), ManageDutyActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_zijian)
    public void onClickZijian() {
        startActivity(new Intent(getActivity(), ZijianZichaActivity.class).putExtra("unitId", unitId));
    }

    @OnClick(R.id.tv_weibao_record)
    public void onClickWeibaoRecord() {
        startActivity(new Intent(getActivity(), WeibaoRecordActivity.class).putExtra("unitId", unitId));
    }

    /**
     * Starts both requests back to back without waiting. Their responses may arrive in either
     * order, since each fills separate views.
     */
    @Override
    protected void initData() {
        getSocietyInfo();
        getAlarmType();
    }

    /**
     * Fetches the unit record. It uses the same 611/613 re-login-and-repeat pattern as
     * addAttention, but it also logs every error first.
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
                                public void onError(Throwable throwable) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(SocietyInfoBean societyInfoBean) {
                        // Only code 0 stores data and fills the views. Other codes leave any
                        // earlier data and views as they were.
                        if (societyInfoBean.code == 0) {
                            data = societyInfoBean.getData();
                            setUnitInfo();
                        } else {
                            LogUtils.e("失败", societyInfoBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills the views from data, so data must be non-null when this is called.
     */
    private void setUnitInfo() {
        if (data.getUnitType().equals("九小场所")) {
            // The detail entry is labelled for self-check records on 九小场所 units and for inspection
            // records otherwise. setListener picks the matching target activity.
            tv_detail.setText("自查信息");
        } else {
            tv_detail.setText("巡检信息");
        }
        // Registers click listeners only once data exists. Each reload replaces the earlier
        // listeners rather than adding more.
        setListener();
        tvUnitName.setText(data.getUnitName());
        tvAddress.setText(data.getAddress());
        tvType.setText(data.getUnitType());
        // Appends the level suffix to the numeric level, so a safeLevel of 2 shows as "2级".
        tvLevel.setText(data.getSafeLevel() + "级");
        tvLiableUserName.setText(data.getLiableUserName());
        tvLiableUserPhone.setText(data.getLiableUserPhone());
        // Builds a fresh adapter on each load, so a refresh replaces the whole manager list.
        manageAdapter = new ManageAdapter(getActivity(), data.getManageList());
        listview.setAdapter(manageAdapter);
        attentionState = data.getAttentionState();
        if (!UserHelper.getRoleId().equals("A1001")) {
        }
    }

    /**
     * The detail listener reads data when clicked, not when registered, so it always uses the
     * latest loaded unit.
     */
    private void setListener() {
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getUnitType().equals("九小场所")) {
                    startActivity(new Intent(getActivity(), DetailInspectRecordActivity.class)
                            .putExtra("unitId", unitId).putExtra("unitName", data.getUnitName()));
                } else {

                    startActivity(new Intent(getActivity(), PollingSummaryActivity.class).putExtra("unitId", unitId));
                }

            }

        });
        // The monthly-report entry offers a choice between one month and a month range.
        monthly_report.setOnClickListener(view -> {
            showPopupWindow();
        });

    }

    /**
     * Inflates a new popup on each click and overwrites mPopWindow. Each option button runs its
     * action before dismissing that popup.
     */
    private void showPopupWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_yd_select, null);
        // Full width and wrap height. The final true makes the window focusable.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        TextView tv_one = view.findViewById(R.id.tv_one);
        TextView tv_more = view.findViewById(R.id.tv_more);
        tv_one.setOnClickListener(view1 -> {
            one();
            mPopWindow.dismiss();
        });
        tv_more.setOnClickListener(view1 -> {
            more();
            mPopWindow.dismiss();
        });
        //显示窗口
        mPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Picks a single month in year-month mode within a fixed selectable range. The initial date
     * shown comes from AppUtils.getTime(4).
     */
    private void one() {
        TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The result is read as "yyyy-MM". Characters 0–3 parse to the year and characters
                // 5–6 to the month. Both go to DateUtils.getMonthOfDay, and its return value
                // becomes the end day.
                int day = DateUtils.getMonthOfDay(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)));
                // Sends date-only bounds: startTime is the month plus "-01", and endTime is the
                // month plus "-" and the computed day. Unlike more(), no time of day is added.
                startActivity(new Intent(getActivity(), MonthlyReportActivity.class).putExtra("startTime", time + "-01").putExtra("endTime", time + "-" + day).putExtra("unitId", unitId));
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelector.setMode(TimeSelector.MODE.YM);
        timeSelector.setShowDate(AppUtils.getTime(4));
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }


    /**
     * Written by the start selector's handler and read later by the end selector's handler. It
     * connects the two dialogs in more().
     */
    private String startTime = "";

    /**
     * Builds the end selector first so the start handler can capture it. Only the start selector
     * is shown at first, and picking a start month opens the end selector.
     */
    private void more() {
        TimeSelector timeSelectorEnd = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                int day = DateUtils.getMonthOfDay(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)));
                // The range runs from the first day of the start month at 00:00:00 to the computed
                // last day of the end month at 23:59:59. No check is made that end follows start.
                startActivity(new Intent(getActivity(), MonthlyReportActivity.class).putExtra("startTime", startTime + "-01 " + "00:00:00").putExtra("endTime", time + "-" + day + " " + "23:59:59").putExtra("unitId", unitId));
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelectorEnd.setTitle("请选择结束时间");
        timeSelectorEnd.setMode(TimeSelector.MODE.YM);
        timeSelectorEnd.setShowDate(AppUtils.getTime(4));
        timeSelectorEnd.setIsLoop(false);

        TimeSelector timeSelectorStart = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Shows the end dialog, then stores the start month. The end handler only runs
                // after the user picks again, so startTime is set by then.
                timeSelectorEnd.show();
                startTime = time;
            }
        }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
        timeSelectorStart.setTitle("请选择开始时间");
        timeSelectorStart.setMode(TimeSelector.MODE.YM);
        timeSelectorStart.setShowDate(AppUtils.getTime(4));
        timeSelectorStart.setIsLoop(false);
        timeSelectorStart.show();

    }


    /**
     * Mirrors addAttention. On code 0 it restores the empty star icon and sets attentionState to
     * 1. It uses the same 611/613 re-login-and-repeat handling.
     */
    private void deleteAttention() {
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
                                public void onError(Throwable throwable) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            com.calrira.util.T.showShort(getActivity(), "取消关注成功");
                            ivRightIcon.setImageResource(R.drawable.icon_star);
                            attentionState = 1;
                        } else {
                            LogUtils.e("失败", baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Passed unchanged as the last argument of the alarm-type request. Nothing in this class
     * changes it.
     */
    private int type = 3;
    /**
     * Chart labels and bar heights are kept as parallel lists. Index i in each describes the same
     * alarm type.
     */
    private List<String> xAxisValue = new ArrayList<>();
    private List<Float> yAxisValue = new ArrayList<>();
    /**
     * Kept so chart selections can map a bar index back to its alarm type id.
     */
    private List<AlarmTypeBean.AlarmType> listAlarmType;

    /**
     * Repeats initData's two requests when the update callback fires.
     */
    @Override
    public void onUpdateInfoListener() {
        getSocietyInfo();
        getAlarmType();
    }

    /**
     * The UserHelper.getRoleId() result is discarded. The request always sends the literal "A1001"
     * instead.
     */
    private void getAlarmType() {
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
                            tvAllNum.setText("发现隐患总量:" + alarmTypeBean.getData().getFindAlarmNum());
                            // Clearing first stops a refresh from appending a second copy of the
                            // bars.
                            xAxisValue.clear();
                            yAxisValue.clear();
                            listAlarmType = alarmTypeBean.getData().getAlarmTypes();
                            // Copies each alarm type's name and count in server order. A type's
                            // position here is its bar index.
                            for (int i = 0; i < alarmTypeBean.getData().getAlarmTypes().size(); i++) {
                                xAxisValue.add(alarmTypeBean.getData().getAlarmTypes().get(i).getAlarmTypeName());
                                yAxisValue.add(Float.valueOf(alarmTypeBean.getData().getAlarmTypes().get(i).getNumber()));
                            }
                            // Draws the bars through MPChartHelper with an empty label and a value
                            // of 9f.
                            MPChartHelper.setBarChart2(bc_01, xAxisValue, yAxisValue, "", 9f, null);
                            // Registered again on each load, replacing the previous touch
                            // listener.
                            bc_01.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Tells a tap from a drag by comparing the touch-down and
                                    // touch-up coordinates.
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            downX = event.getX();
                                            downY = event.getY();

                                            break;
                                        case MotionEvent.ACTION_UP:
                                            float upX = event.getX();
                                            float upY = event.getY();
                                            // Uses exact float equality, so any movement between
                                            // down and up, however small, counts as a drag and
                                            // clears dangerFlag.
                                            if (downX == upX && downY == upY) {
                                                //点击事件
                                                dangerFlag = true;
                                                // Re-registers the selection listener on every
                                                // ACTION_UP, replacing the old one.
                                                setDangerListener();
                                            } else {
                                                dangerFlag = false;
                                                setDangerListener();
                                            }

                                            break;
                                    }
                                    // Returning false lets the chart still process the touch after
                                    // this listener sets dangerFlag, so its own highlighting and
                                    // selection callbacks run on the same touch.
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
     * The coordinates of the most recent ACTION_DOWN on the chart.
     */
    private float downX;
    private float downY;
    /**
     * Set true only by a tap, and cleared once a selection opens the history screen. A drag that
     * selects a bar therefore opens nothing.
     */
    private boolean dangerFlag = false;
    /**
     * The alarm type last opened from a tap. onNothingSelected reuses it and then clears it.
     */
    private String alarmTypeId;

    /**
     * On a tap selection, opens hazard history for the tapped bar's alarm type, passing unitId,
     * alarmTypeId and unitType.
     */
    private void setDangerListener() {
        bc_01.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (dangerFlag) {
                    // Uses the entry's x value, cast to int, as an index into listAlarmType. This
                    // relies on bar i sitting at x = i, in the same order as the loop above.
                    alarmTypeId = listAlarmType.get((int) (e.getX())).getAlarmTypeId();
                    startActivity(new Intent(getActivity(), HistoryDanngerActivity.class).putExtra("unitId", unitId).putExtra("alarmTypeId", listAlarmType.get((int) (e.getX())).getAlarmTypeId()).putExtra("unitType", unitType));
                    dangerFlag = false;
                }
            }

            @Override
            public void onNothingSelected() {
                // When the chart reports that nothing is selected, opens history for the last
                // tapped type if one is stored. Clearing it afterwards means this happens once per
                // stored id.
                if (!TextUtils.isEmpty(alarmTypeId)) {
                    startActivity(new Intent(getActivity(), HistoryDanngerActivity.class).putExtra("unitId", unitId).putExtra("alarmTypeId", alarmTypeId).putExtra("unitType", unitType));
                    alarmTypeId = null;
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, so a newer
        // instance that has registered itself is not cleared.
        if (societyDetailFragment == this) {
            societyDetailFragment = null;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout whose view ids the @BindView fields and @OnClick handlers refer to.
        return R.layout.frg_society_detail;
    }
}
