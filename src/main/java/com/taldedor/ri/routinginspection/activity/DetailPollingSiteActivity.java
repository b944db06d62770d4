/*
 * Shows one inspection point: its details, today's inspection list, a month calendar with marked
 * days, and the task records for a picked date, all loaded by RxJava requests that run on the io
 * scheduler and deliver on the main thread. Every request sends the logged-in token and sid plus
 * the PointID read from the launching Intent. The rateType extra picks one of two modes: "1" loads
 * per-day marks and per-day records, and any other value loads a month state and whole-month
 * records. Calendar month changes and date taps start new requests. The records list is a shared
 * field that is refilled in place and handed to the adapter.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PollingSummaryAdapter;
import com.taldedor.ri.routinginspection.adapter.TodayAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.DetailPollingSiteBean;
import com.taldedor.ri.routinginspection.bean.GetMonthDataByPointIDBean;
import com.taldedor.ri.routinginspection.bean.GetRightByActionKeyBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.OmissionBean;
import com.taldedor.ri.routinginspection.bean.PollingSummaryExpandableBean;
import com.taldedor.ri.routinginspection.bean.TodayPollingBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.AppUtils;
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

/**
 * Listens to the calendar for date and year changes and to the edit screen for point updates, so
 * each can reload part of the page.
 */
public class DetailPollingSiteActivity extends BaseActivity implements CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener, AddPollingSiteActivity.UpdatePointSiteListener {
    @BindView(R.id.tv_polling_site_name)
    TextView tvPollingSiteName;
    @BindView(R.id.tv_point_device)
    TextView tvPointDevice;
    @BindView(R.id.tv_people)
    TextView tvPeople;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    /**
     * Plain references to calendar header views, assigned by findViewById in initCalendarView
     * rather than by ButterKnife.
     */
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    /**
     * The calendar every data method uses; it is null until initCalendarView has run.
     */
    CalendarView mCalendarView;
    RelativeLayout mRelativeTool;
    /**
     * Tracks the year of today or of the last selected date; it is set in initCalendarView and
     * onDateSelected.
     */
    private int mYear;

    @BindView(R.id.lv_today)
    ListView lv_today;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    /**
     * Point key from the launching Intent; every request and both child screens receive it, so it
     * must be read before initData runs.
     */
    private String PointID;
    /**
     * Mode switch from the Intent: "1" means day-based marks and records, and any other value,
     * null included, means month-based.
     */
    private String rateType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_polling_site;
    }

    @Override
    protected void initView() {
        // Sets up the title bar first, because the edit action below is added to it.
        initTitleBar("巡检点管理");
        // A static field holds the current instance until onDestroy clears it.
        detailPollingSiteActivity = this;
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_edit) {
            @Override
            public void performAction(View view) {
                // Reads PointID when the action is tapped, not when the action is built, so the
                // value assigned a few lines below is the one sent.
                startActivity(new Intent(DetailPollingSiteActivity.this, AddPollingSiteActivity.class).putExtra("pointPointID", PointID));
            }
        });
        // Finds the calendar views and wires their listeners before any data request can touch
        // mCalendarView.
        initCalendarView();
        PointID = getIntent().getStringExtra("PointID");
        rateType= getIntent().getStringExtra("rateType");
        // Binds the adapter to the shared data list, which obtainPointInfo later refills.
        initExpandableListView();
    }

    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.tv_lunar)
    TextView tvLunar;

    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;
    @BindView(R.id.ib_calendar)
    ImageView ibCalendar;
    @BindView(R.id.fl_current)
    FrameLayout flCurrent;
    private String pollingSiteId = "poin2b5341eeb7c29744";
    private TodayAdapter todayAdapter;
    /**
     * Global handle to the live instance, set in initView and cleared in onDestroy only if it
     * still points to this object.
     */
    public static DetailPollingSiteActivity detailPollingSiteActivity;
    @BindView(R.id.elv_polling_site)
    MyExpandableListView elv_polling_site;
    @BindView(R.id.layout_no_data)
    View noDataView;
    /**
     * One list shared with the adapter; obtainPointInfo clears and refills it instead of replacing
     * it.
     */
    List<PollingSummaryExpandableBean.DataBean.PointTaskDetailBean> data = new ArrayList<>();
    private PollingSummaryAdapter adapter;
    @BindView(R.id.btn_send)
    Button btn_send;

    @OnClick(R.id.btn_send)
    public void writeNFC() {
        // Opens the NFC write screen for this point; the button is only visible once chechking
        // confirms the right.
        startActivity(new Intent(DetailPollingSiteActivity.this, WriteDeviceNfcActivity.class).putExtra("PointID", PointID));
    }

    /**
     * Asks the server whether the user holds the right for action key "N1101", and shows the send
     * button only when code is 0 and the data flag is true.
     */
    private void chechking() {
        Http.getHttpService().GetRightByActionKey(UserHelper.getToken(), UserHelper.getSid(), "N1101")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetRightByActionKeyBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(GetRightByActionKeyBean bean) {
                        if (bean.code == 0) {
                            if (bean.isData()) {
                                btn_send.setVisibility(View.VISIBLE);
                            } else {
                                // A false flag hides the button; a non-zero code leaves its
                                // visibility as it was and only logs the message.
                                btn_send.setVisibility(View.GONE);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Picks the calendar loader by mode for the current month; both need mCalendarView, so
        // initView must already have run.
        if (TextUtils.equals("1",rateType)){
            initCalendarViewData(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        }else {
            initCalendarViewData2(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        }
        // Starts four independent requests whose results fill separate views, so the order in
        // which they finish does not matter.
        detailPollingSite();
        getTodayPolling();
        chechking();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's static handle from being cleared when an
        // older instance is destroyed.
        if (detailPollingSiteActivity == this) {
            detailPollingSiteActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Loads today's inspections for this point and builds a new TodayAdapter on each success.
     */
    private void getTodayPolling() {
        Http.getHttpService().getTodayPolling(UserHelper.getToken(), UserHelper.getSid(), PointID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TodayPollingBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matches the whole toString text of the exception for HTTP status 611 or
                        // 613, so any other wording or status is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // Logs in again with the stored name and password and repeats this
                            // request only when the login code is 0; a failed login is ignored.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getTodayPolling();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(TodayPollingBean bean) {
                        if (bean.code == 0) {
                            // Replaces the adapter on every success, so repeated calls do not add
                            // to the previous rows.
                            todayAdapter = new TodayAdapter(DetailPollingSiteActivity.this, bean.getData());
                            lv_today.setAdapter(todayAdapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the point's name, device, people, address, type and frequency; it runs from initData
     * and again whenever onUpdatePointSiteListener is called.
     */
    private void detailPollingSite() {
        Http.getHttpService().detailPollingSite(UserHelper.getToken(), UserHelper.getSid(), PointID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailPollingSiteBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        detailPollingSite();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(DetailPollingSiteBean bean) {
                        if (bean.code == 0) {
                            // An empty field shows the placeholder text instead of a blank; the
                            // same pattern repeats for each field below.
                            if (TextUtil.isEmpty(bean.getData().getPointName())) {
                                tvPollingSiteName.setText("暂无");
                            } else {
                                tvPollingSiteName.setText(bean.getData().getPointName());
                            }
                            if (TextUtil.isEmpty(bean.getData().getPointDevice())) {
                                tvPointDevice.setText("暂无");
                            } else {
                                tvPointDevice.setText(bean.getData().getPointDevice());
                            }
                            if (TextUtil.isEmpty(bean.getData().getENames())) {
                                tvPeople.setText("暂无");
                            } else {
                                tvPeople.setText(bean.getData().getENames());
                            }
                            if (TextUtil.isEmpty(bean.getData().getPointAddress())) {
                                tvAddress.setText("暂无");
                            } else {
                                tvAddress.setText(bean.getData().getPointAddress());
                            }
                            if (TextUtil.isEmpty(bean.getData().getPointTypeName())) {
                                tvType.setText("暂无");
                            } else {
                                tvType.setText(bean.getData().getPointTypeName());
                            }
                            // For rateType "1" the frequency shows the interval followed by the
                            // hours suffix, for example interval "4" shows 4 plus that suffix; any
                            // other type shows the monthly label.
                            if (bean.getData().getRateType().equals("1")) {
                                if (TextUtil.isEmpty(bean.getData().getInterval())) {
                                    tvFrequency.setText("暂无");
                                } else {
                                    tvFrequency.setText(bean.getData().getInterval() + "小时");
                                }
                            } else {
                                tvFrequency.setText("月检");
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills the calendar header with today's values and registers the listeners; the PointID-based
     * requests only start later, from initData and from user actions.
     */
    protected void initCalendarView() {
        mTextMonthDay = findViewById(R.id.tv_month_day);
        mTextYear = findViewById(R.id.tv_year);
        mTextLunar = findViewById(R.id.tv_lunar);
        mRelativeTool = findViewById(R.id.rl_tool);
        mCalendarView = findViewById(R.id.calendarView);
        mTextCurrentDay = findViewById(R.id.tv_current_day);
        // Tapping the current-day box scrolls the calendar back to today, which will fire
        // onDateSelected for today.
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        // Each month change reloads marks for the month shown, using the same mode choice as
        // initData.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                if (TextUtils.equals("1",rateType)){
                    initCalendarViewData(year, month);
                }else {
                    initCalendarViewData2(year,month);
                }
            }
        });

    }

    /**
     * Asks for the day list of the given month and marks each returned day on the calendar; an
     * empty list or a non-zero code leaves the marks unchanged.
     */
    protected void initCalendarViewData(int year, int month) {
        Http.getHttpService().getCalendarViewData(UserHelper.getToken(), UserHelper.getSid(), PointID, Integer.toString(year), Integer.toString(month), UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OmissionBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(OmissionBean bean) {
                        if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                            List<OmissionBean.DataBean> data = bean.getData();
                            Map<String, Calendar> stringCalendarMap = getOmissionCalendarMap(data);
                            // Replaces the calendar's whole set of marks with the map built from
                            // this response.
                            mCalendarView.setSchemeDate(stringCalendarMap);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the map that setSchemeDate expects, keyed by each Calendar's toString, so a day
     * returned twice gives one entry.
     */
    private Map<String, Calendar> getOmissionCalendarMap(List<OmissionBean.DataBean> data) {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            // Builds two equal Calendar objects, one only to produce the key and one to store as
            // the value.
            map.put(getOmissionCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(),
                    0xFF40db25, "").toString(),
                    getOmissionCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(),
                            0xFF40db25, ""));
        }
        return map;
    }

    /**
     * Creates a calendar-library day carrying a mark color and mark text; the callers here always
     * pass the same color and empty text.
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
     * Updates the header for the picked date, works out whether the date is before, on or after
     * today, and loads that date's records.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();

        // -1: selected date is in the past, 0: today, 1: in the future
        int timeStatus = -1;
        // Reads today from the device clock each time, so the comparison follows the clock.
        java.util.Calendar cal = java.util.Calendar.getInstance();

        int currentYeay = cal.get(java.util.Calendar.YEAR);
        // Java's MONTH starts at 0, so one is added to match the calendar library's 1-based month.
        int currentMonth = cal.get(java.util.Calendar.MONTH) + 1;
        int currentDay = cal.get(java.util.Calendar.DAY_OF_MONTH);
        // Compares year, then month, then day; for example, with today in month 5 on day 10,
        // picking month 5 day 12 gives 1, and picking month 4 day 30 gives -1.
        if (currentYeay > calendar.getYear()) {
            timeStatus = -1;
        } else if (currentYeay == calendar.getYear()) {
            if (currentMonth > calendar.getMonth()) {
                timeStatus = -1;
            } else if (currentMonth == calendar.getMonth()) {
                if (currentDay > calendar.getDay()) {
                    timeStatus = -1;
                } else if (currentDay == calendar.getDay()) {
                    timeStatus = 0;
                } else {
                    timeStatus = 1;
                }
            } else {
                timeStatus = 1;
            }
        } else {
            timeStatus = 1;
        }
        // Only day-based mode blocks future dates: it shows the no-data view without a request,
        // while month mode always loads records.
        if (TextUtils.equals(rateType,"1")){
            if (timeStatus == -1 || timeStatus == 0) {
                obtainPointInfo(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            } else {
                noDataView.setVisibility(View.VISIBLE);
                elv_polling_site.setVisibility(View.GONE);
            }
        }else {
            obtainPointInfo(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        }

    }

    @Override
    public void onYearChange(int year) {
        // Writes the year into the month-day text while the calendar switches years.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onUpdatePointSiteListener() {
        detailPollingSite();
    }

    /**
     * Sets up the records list with no group indicator and a click check for groups that have no
     * polling records.
     */
    private void initExpandableListView() {
        adapter = new PollingSummaryAdapter(this, data);
        elv_polling_site.setAdapter(adapter);
        elv_polling_site.setGroupIndicator(null);
        elv_polling_site.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Shows a toast only when the group's polling list exists and is empty; a null
                // list shows nothing.
                if (data != null && data.get(groupPosition) != null&&data.get(groupPosition).getPollingInfo()!= null&&data.get(groupPosition).getPollingInfo().size() == 0) {
                    ToastUtils.showShortToast(DetailPollingSiteActivity.this, "暂无巡检记录");
                    return false;
                }
                //不想事件传递下去，就要返回true
                return false;
            }
        });
    }

    /**
     * Loads the task records for one date; day-based mode sends the day and month mode sends an
     * empty day so the whole month is returned.
     */
    private void obtainPointInfo(int year, int month, int day) {
        String dayParam="";
        if (TextUtils.equals("1",rateType)){
            dayParam=Integer.toString(day);
        }else {
            dayParam="";
        }
        Http.getHttpService().obtainPointInfo(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), PointID, Integer.toString(year), Integer.toString(month), dayParam,rateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PollingSummaryExpandableBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs, so the list and no-data view keep showing
                        // what they showed before.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(PollingSummaryExpandableBean bean) {
                        // Success needs code 0, data present and at least one task detail;
                        // anything else switches to the no-data view.
                        if (bean.getCode() == 0 && bean.getData() != null && bean.getData().getPointTaskDetail().size() > 0) {
                            data.clear();
                            data.addAll(bean.getData().getPointTaskDetail());
                            // The adapter gets a flag telling whether the loaded date is today,
                            // computed from the requested year, month and day.
                            boolean isToday = AppUtils.isToday(year, month, day);
                            // Clears and refills the shared list before refresh, so the adapter
                            // and this field still hold the same list.
                            adapter.refresh(data, isToday);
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
     * In month mode, requests the month state only for months up to the current one; later months
     * in this year or any later year send no request.
     */
    protected void initCalendarViewData2(int year, int month) {
        java.util.Calendar cal = java.util.Calendar.getInstance();

        int currentYeay = cal.get(java.util.Calendar.YEAR);
        int currentMonth = cal.get(java.util.Calendar.MONTH) + 1;
        // Today's day of month is passed on whatever month was asked for, and initMonthView uses
        // it as the cut-off for the unfinished state.
        int currentDay = cal.get(java.util.Calendar.DAY_OF_MONTH);

        if (currentYeay>year){
            // A past year always loads, whatever its month.
            initMonthView(year,month,currentDay);
        }else {
            if (currentYeay==year){
                if (currentMonth > month){
                    initMonthView(year,month,currentDay);
                }else if(currentMonth==month){
                    initMonthView(year,month,currentDay);
                }
            }
        }
    }
    /**
     * Marks the calendar from the month state: 3 marks every day of the month, 2 marks days before
     * the passed day, 1 marks every day, and any other state leaves the marks as they were.
     */
    protected void initMonthView(int year, int month,int day) {
        Http.getHttpService().GetMonthDataByPointID(UserHelper.getToken(), UserHelper.getSid(), PointID, Integer.toString(year), Integer.toString(month), UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMonthDataByPointIDBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(GetMonthDataByPointIDBean bean) {
                        if (bean.code == 0) {
                            if (bean.getData().getState()==3){//当月已完成
                                java.util.Calendar nowCal = java.util.Calendar.getInstance();
                                int nowYear = nowCal.get(java.util.Calendar.YEAR);
                                int nowMonth = nowCal.get(java.util.Calendar.MONTH);
                                int nowDay = nowCal.get(java.util.Calendar.DAY_OF_MONTH);
                                // The month length comes from getDaysByYearMonth, so a 30-day
                                // month gets 30 keys.
                                int monthDays = getDaysByYearMonth(year,month);
                                Map<String, Calendar> map = new HashMap<>();
                                for (int i=1;i<=monthDays;i++){
                                    map.put(getOmissionCalendar(year, month, i,
                                            0xFF40db25, "").toString(),
                                            getOmissionCalendar(year, month, i,
                                                    0xFF40db25, ""));
                                }
                                mCalendarView.setSchemeDate(map);
                            }else if (bean.getData().getState()==2){//未结束
                                Map<String, Calendar> map = new HashMap<>();
                                int currentDay=day;
                                // With day 10 this loop builds keys for days 1 through 9; the keys
                                // come from the real days, while the stored values carry day -1.
                                for (int i =1;i <currentDay;i++){
                                    map.put(getOmissionCalendar(year, month, i,
                                            0xFF40db25, "").toString(),
                                            getOmissionCalendar(year, month, -1,
                                                    0xFF40db25, ""));
                                }
                                mCalendarView.setSchemeDate(map);
                            }else if (bean.getData().getState()==1){//未开始
                                int monthDays = getDaysByYearMonth(year,month);
                                Map<String, Calendar> map = new HashMap<>();
                                // Keys cover every day of the month as in state 3, while the
                                // stored values carry day -2.
                                for (int i=1;i<=monthDays;i++){
                                    map.put(getOmissionCalendar(year, month, i,
                                            0xFF40db25, "").toString(),
                                            getOmissionCalendar(year, month, -2,
                                                    0xFF40db25, ""));
                                }
                                mCalendarView.setSchemeDate(map);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns the number of days in a month given with a 1-based month number.
     */
    public int getDaysByYearMonth(int year, int month)
    {

        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.YEAR, year);
        // Subtracts one because Java's MONTH field starts at 0.
        cal.set(java.util.Calendar.MONTH, month - 1);
        // Moves to day 1 first so that setting the month cannot overflow into the next month from
        // a later day of the current date.
        cal.set(java.util.Calendar.DATE, 1);
        // Rolling the date down by one wraps inside the month to its last day without changing the
        // month, so a leap February gives 29 and April gives 30.
        cal.roll(java.util.Calendar.DATE, -1);
        int maxDate = cal.get(java.util.Calendar.DATE);
        return maxDate;
    }
}
