/*
 * Shows one unit's inspection record. A month calendar marks the days the server reports as
 * missed, a summary strip shows the month's counts, and picking today or an earlier day loads that
 * day's self-inspection groups into an expandable list. initView reads the task and unit from the
 * intent, sets the title action and bottom bar by task state, wires the calendar, and then
 * requests the current month's summary. Each server call runs on an IO thread and delivers on the
 * main thread: a zero code with data updates the views, and anything else only logs or shows the
 * empty view. The three update callbacks rebuild the calendar and request the summary again for
 * the stored mYear and mMonth.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.nineplace.NinePlaceAORActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.NinePlaceDRActivity;
import com.taldedor.ri.routinginspection.activity.supervision.DetailNoticeActivity;
import com.taldedor.ri.routinginspection.adapter.PollingInfoAdapter;
import com.taldedor.ri.routinginspection.adapter.SelfInspectionAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.bean.InspectMonthBean;
import com.taldedor.ri.routinginspection.bean.PollingInfoBean;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.MyExpandableListView;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InspectRecordActivity extends BaseActivity implements CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener, NinePlaceAORActivity.UpdateDataInfo, NinePlaceDRActivity.UpdateDRDataInfo,GradeActivity.UpdateInspectInfo {

    /**
     * Shown in place of the list when the chosen day has no records or lies in the future.
     */
    @BindView(R.id.layout_no_data)
    View noDataView;
    /**
     * This field and the text and tool views below have no binding annotation. initCalendarView
     * looks them up by hand, so they are null until it has run.
     */
    CalendarView mCalendarView;

    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    TextView mTextCurrentDay;

    RelativeLayout mRelativeTool;
    /**
     * Year last shown or selected. With mMonth it is what the update callbacks request again.
     */
    private int mYear;
    @BindView(R.id.elv_polling_site)
    MyExpandableListView elv_polling_site;
    @BindView(R.id.ll_chedked)
    LinearLayout ll_chedked;
    @BindView(R.id.tv_inspectNum)
    TextView tv_inspectNum;
    @BindView(R.id.tv_chedked)
    TextView tv_chedked;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.layout_no_data2)
    View layout_no_data2;
    @BindView(R.id.sv_data)
    ScrollView sv_data;
    /**
     * Read from the intent, sent with the notice request and passed on to the grading screen.
     */
    private String childTaskId;
    private PollingInfoAdapter adapter;
    List<PollingInfoBean.Data> data = new ArrayList<>();
    String unitId;
    @BindView(R.id.tv_month_title)
    TextView tv_month_title;
    /**
     * Month of the summary being shown. Only initCalendarView and the month-change listener set
     * it, so selecting a day does not change it.
     */
    private int mMonth;
    private SelfInspectionAdapter selfInspectionAdapter;
    /**
     * The same list object is reused: it is cleared and refilled on each load, so the group click
     * listener always reads the groups of the last day loaded.
     */
    private List<SelfInspectionBean.SelfInspectionTypes> selfInspectionTypes = new ArrayList<>();
    /**
     * initView calls equals on this value, so the intent must supply it.
     */
    private String childTaskState;
    private String templateId;
    private String patrolObject;
    TextView textView;
    String unitName;
    /**
     * Holds the most recently created instance; assigned at the start of initView and cleared
     * when that instance is destroyed.
     */
    public static InspectRecordActivity inspectRecordActivity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Set before any other setup, so the static reference points at this instance from the
        // start.
        inspectRecordActivity = this;
       childTaskId = getIntent().getStringExtra("childTaskId");
         unitId = getIntent().getStringExtra("unitId");
        childTaskState = getIntent().getStringExtra("childTaskState");
        templateId = getIntent().getStringExtra("templateId");//巡检模板id
        patrolObject = getIntent().getStringExtra("patrolObject");//巡检对象
        initTitleBar(patrolObject+"的检查记录");
        // addAction returns the action's view, so it is kept to switch its visibility by task
        // state below.
        textView = (TextView) titlebar.addAction(new TitleBar.TextAction("查看") {
            @Override
            public void performAction(View view) {
                getNotice();
            }
        });
        textView.setTextColor(getResources().getColor(R.color.white));
        // For either of the two listed states the bottom bar with the submit button is shown and
        // the title action hidden. Any other state does the reverse.
        if (childTaskState.equals("待处理")||childTaskState.equals("处理中")){
            rl_bottom.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }else {
            rl_bottom .setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        // initCalendarView has to run first: it assigns mCalendarView, which the next call reads
        // for the current year and month and whose scheme dates the response sets.
        initCalendarView();
        initExpandableListView();
        sv_data.setVisibility(View.VISIBLE);
        layout_no_data2.setVisibility(View.GONE);
        initCalendarViewData(mCalendarView.getCurYear(),mCalendarView.getCurMonth());//初始化 日历集合信息
    }

    /**
     * Asks the server for the notice tied to childTaskId. A zero code with a non-empty data string
     * opens the detail screen with that string as noticeUrl; any other answer shows a toast
     * instead.
     */
    private void getNotice() {
        Http.getHttpService().getNotice(UserHelper.getToken(), UserHelper.getSid(), childTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(Bean bean) {
                        if (bean.getCode() == 0 && bean.getData() != null && !TextUtil.isEmpty(bean.getData())) {
                            startActivity(new Intent(InspectRecordActivity.this,DetailNoticeActivity.class).putExtra("noticeUrl",bean.getData()));
                        }else {
                            ToastUtils.showLongToast(InspectRecordActivity.this,"该单位正常");
                        }
                    }
                });
    }

    @OnClick(R.id.ll_chedked)
    public void chedked(){
        // Opens ChedkedActivity for the same unit.
        startActivity(new Intent(this,ChedkedActivity.class).putExtra("unitId",unitId));
    }

    @OnClick(R.id.btn_submit)
    public void submit(){
        // Hands the unit, inspected object, template and task ids to the grading screen.
        startActivity(new Intent(this,UnitGradeActivity.class).putExtra("unitId",unitId)
        .putExtra("patrolObject",patrolObject)
        .putExtra("templateId",templateId)
        .putExtra("childTaskId",childTaskId));
    }
    private void obtainPointInfo(int year, int month, int day) {
        Http.getHttpService().getInspectRecord(UserHelper.getToken(), UserHelper.getSid(), unitId, Integer.toString(year),Integer.toString(month),Integer.toString(day))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PollingInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(PollingInfoBean bean) {
                        if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                            data.clear();
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            noDataView.setVisibility(View.GONE);
                            elv_polling_site.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            elv_polling_site.setVisibility(View.GONE);
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }


    /**
     * 初始化日历
     */
    protected void initCalendarView() {
        // Each lookup goes through the base class's `view` root.
        mTextMonthDay =  view.findViewById(R.id.tv_month_day);
        mTextYear =  view.findViewById(R.id.tv_year);
        mTextLunar =  view.findViewById(R.id.tv_lunar);
        mRelativeTool =  view.findViewById(R.id.rl_tool);
        mCalendarView =  view.findViewById(R.id.calendarView);
        mTextCurrentDay =  view.findViewById(R.id.tv_current_day);
        // Tapping the current-day area scrolls the calendar back to today.
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);

        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // mYear and mMonth start at today's year and month, which the first summary request in
        // initView relies on.
        mYear = mCalendarView.getCurYear();
        mMonth = mCalendarView.getCurMonth();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int mYear, int mMonth) {
                // Only months up to the current one are accepted. If the current month is 6,
                // paging to month 5 of the same year stores it and requests its summary, while
                // paging to month 7 leaves the stored month and the summary as they were.
                if (mYear<mCalendarView.getCurYear() || (mYear==mCalendarView.getCurYear()&&mMonth<=mCalendarView.getCurMonth())) {
                    InspectRecordActivity.this.mYear = mYear;
                    InspectRecordActivity.this.mMonth = mMonth;
                    initCalendarViewData(InspectRecordActivity.this.mYear,InspectRecordActivity.this.mMonth);//初始化 日历集合信息
                }
            }
        });
    }

    /**
     * 初始化 日历集合信息
     */
    protected void initCalendarViewData(int year,int month) {
        // Requests the month summary for the unit: a checked count, an inspected-days count and
        // the list of missed days.
        Http.getHttpService().getInspectRecordMonth(UserHelper.getToken(), UserHelper.getSid(), unitId, Integer.toString(year),Integer.toString(month))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectMonthBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(InspectMonthBean bean) {
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            tv_chedked.setText(bean.getData().getChedked()+"次");
                            tv_inspectNum.setText(bean.getData().getInspectNum()+"天");
                            // The title reads the field mMonth, not the parameter; each shown
                            // caller passes that same value or sets it just before.
                            tv_month_title.setText(mMonth+"月自查完成情况");
                            // setSchemeDate is called only when the missed-day list is non-empty,
                            // so with an empty list any marks already on the calendar stay.
                            if (bean.getData().getLoseTime().size()>0){
                                List<InspectMonthBean.LoseTime> loseTime = bean.getData().getLoseTime();
                                Map<String, Calendar> map = getOmissionCalendarMap(loseTime);
                                mCalendarView.setSchemeDate(map);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 漏检
     */
    private Map<String, Calendar> getOmissionCalendarMap(List<InspectMonthBean.LoseTime> loseTimes) {
        // Each key is a Calendar's toString and each value a Calendar carrying the missed date and
        // the same scheme color, so two entries for one day collapse into one.
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < loseTimes.size(); i++) {
            map.put(getOmissionCalendar(loseTimes.get(i).getYear(), loseTimes.get(i).getMonth(), loseTimes.get(i).getDay(),
                    0xFF40db25, "").toString(),
                    getOmissionCalendar(loseTimes.get(i).getYear(), loseTimes.get(i).getMonth(), loseTimes.get(i).getDay(),
                            0xFF40db25, ""));
        }
        return map;
    }

    /**
     * Builds a calendar-library date with the given scheme color and text, which is the form
     * setSchemeDate takes.
     */
    private Calendar getOmissionCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Updates the header with the chosen date, then compares it with the device's today. Today or
     * any earlier day loads that day's self-inspection groups; a future day only shows the empty
     * view.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
        java.util.Calendar instance = java.util.Calendar.getInstance();
        // Starts at 1, meaning a future day, and becomes -1 for an earlier year, an earlier month,
        // or a day up to and including today. For example, if today is month 3 day 10, choosing
        // day 10 of month 3 gives -1 and loads data, while day 11 stays 1 and shows the empty
        // view.
        int time=1;
        int curYear = instance.get(java.util.Calendar.YEAR);
        // The JDK month is zero-based, so 1 is added to match the calendar's one-based month.
        int curMonth = instance.get(java.util.Calendar.MONTH) + 1;
        int curDay = instance.get(java.util.Calendar.DAY_OF_MONTH);
        if (curYear>calendar.getYear()){
            time=-1;
        }else if (curYear==calendar.getYear()){
            if (curMonth>calendar.getMonth()){
                time=-1;
            }else if (curMonth==calendar.getMonth()){
                if (curDay>=calendar.getDay()){
                    time=-1;
                }else if (curDay==calendar.getDay()){
                    time=0;
                }
            }
        }

        if (time==-1||time==0){
            getSelfInspection(calendar.getYear(),calendar.getMonth(),calendar.getDay());
        }else {
            noDataView.setVisibility(View.VISIBLE);
            elv_polling_site.setVisibility(View.GONE);
        }
    }

    /**
     * On success, builds a new adapter with mode 1, the date as strings and the unit, attaches it,
     * and installs a fresh group click listener. An empty or failed answer shows the empty view
     * instead.
     */
    private void getSelfInspection(int year, int month, int day) {
        Http.getHttpService().getSelfInspection(UserHelper.getToken(), UserHelper.getSid(), unitId, String.valueOf(year),
                String.valueOf(month), String.valueOf(day))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                            selfInspectionTypes.clear();
                            selfInspectionTypes.addAll(bean.getData());
                            selfInspectionAdapter = new SelfInspectionAdapter(InspectRecordActivity.this, selfInspectionTypes,
                                    1,String.valueOf(year),String.valueOf(month),String.valueOf(day),unitId);
                            elv_polling_site.setAdapter(selfInspectionAdapter);
                            // A null indicator removes the list's default expand arrow.
                            elv_polling_site.setGroupIndicator(null);
                            noDataView.setVisibility(View.GONE);
                            elv_polling_site.setVisibility(View.VISIBLE);
                            elv_polling_site.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    // A group whose point list is empty gets a toast naming its
                                    // type.
                                    if (selfInspectionTypes != null && selfInspectionTypes.get(groupPosition) != null
                                            && selfInspectionTypes.get(groupPosition).getPointList() != null
                                            && selfInspectionTypes.get(groupPosition).getPointList().size() == 0) {
                                        ToastUtils.showShortToast(InspectRecordActivity.this, "暂无" + selfInspectionTypes.get(groupPosition).getPollingTypeName() + "类型自查点");
                                        return false;
                                    }
                                    // Returning false in both branches lets the list carry on with
                                    // its default expand and collapse.
                                    return false;
                                }
                            });
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            elv_polling_site.setVisibility(View.GONE);
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onYearChange(int year) {
        // The year goes into the month-day text while the year view is on screen.
        mTextMonthDay.setText(String.valueOf(year));
    }
    /**
     * 刷新日历数据
     */
    @Override
    public void onUpdateDataInfoListener() {
        initCalendarView();
        initExpandableListView();
        sv_data.setVisibility(View.VISIBLE);
        layout_no_data2.setVisibility(View.GONE);
        // Uses the stored month, which may be an earlier month the user paged to, not today's.
        initCalendarViewData(mYear,mMonth);//初始化 日历集合信息
    }
    /**
     * 刷新日历数据并隐藏底部操作栏
     */
    @Override
    public void onUpdateDRDataInfoListener() {
        initCalendarView();
        initExpandableListView();
        sv_data.setVisibility(View.VISIBLE);
        layout_no_data2.setVisibility(View.GONE);
        initCalendarViewData(mYear,mMonth);//初始化 日历集合信息
        // After the summary request the bottom bar is hidden, which takes the submit button away.
        rl_bottom .setVisibility(View.GONE);
    }

    /**
     * 刷新日历数据并隐藏底部操作栏
     */
    @Override
    public void onUpdateInspectInfoListener() {
        initCalendarView();
        initExpandableListView();
        sv_data.setVisibility(View.VISIBLE);
        layout_no_data2.setVisibility(View.GONE);
        // Same refresh as the other update callbacks, with the bottom bar hidden afterward.
        initCalendarViewData(mYear,mMonth);//初始化 日历集合信息
        rl_bottom .setVisibility(View.GONE);
    }

    private void initExpandableListView() {
    }

    @Override
    protected void onDestroy() {
        // The static is cleared only while it still points here, so a newer instance's reference
        // outlives this one being destroyed.
        if (inspectRecordActivity == this) {
            inspectRecordActivity = null;
        }
        super.onDestroy();
    }
}
