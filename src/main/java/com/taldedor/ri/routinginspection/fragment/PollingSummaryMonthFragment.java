/*
 * Shows a month calendar of inspection results for one unit and, below it, an expandable list of
 * point task details for a chosen day. initView enables both only when the host
 * PollingSummaryActivity's tagPolling is 2 or 3; otherwise the scroll area is hidden and the
 * second no-data layout is shown. Month data comes from the first load or a month change and goes
 * through initCalendarViewData and initMonthView, which paint scheme marks onto the calendar. A
 * date selection goes through obtainPointInfo into the shared data list and its adapter. nowYear
 * and nowMonth, written on each month change, decide whether the omission total is shown, and the
 * calendar and adapter must be set up before any request because both response handlers use them.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.PollingSummaryActivity;
import com.taldedor.ri.routinginspection.adapter.PollingSummaryAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.GetMonthDataByPointIDBean;
import com.taldedor.ri.routinginspection.bean.OmissionBean;
import com.taldedor.ri.routinginspection.bean.PollingSummaryExpandableBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.haibin.calendarview.CalendarView;
import com.calrira.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PollingSummaryMonthFragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {


    /**
     * The calendar and header views below are looked up by hand in initCalendarView rather than
     * bound, so they stay null when tagPolling is neither 2 nor 3.
     */
    CalendarView mCalendarView;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    RelativeLayout mRelativeTool;
    TextView mTextCurrentDay;
    @BindView(R.id.layout_no_data2)
    View layout_no_data2;

    @BindView(R.id.sv_data)
    ScrollView sv_data;
    private int mYear;
    /**
     * Year and month last reported by the calendar's month-change listener; both stay 0 until the
     * first change, and obtainPointInfo compares them with the calendar's current month.
     */
    private int nowMonth;
    private int nowYear;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_polling_summary_month;
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initView() {
        int tagPolling = ((PollingSummaryActivity) getActivity()).tagPolling;
        // Only tagPolling 2 or 3 builds the calendar and the list; any other value leaves them
        // uninitialised and shows layout_no_data2 instead.
        if (((PollingSummaryActivity) getActivity()).tagPolling == 2 || ((PollingSummaryActivity) getActivity()).tagPolling == 3) {
            // initCalendarView must run before initCalendarViewData below, which reads
            // mCalendarView, and initExpandableListView creates the adapter that obtainPointInfo
            // later notifies.
            initCalendarView();
            initExpandableListView();
            sv_data.setVisibility(View.VISIBLE);
            layout_no_data2.setVisibility(View.GONE);
            //当前月份获取数据
            initCalendarViewData(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        } else {
            sv_data.setVisibility(View.GONE);
            layout_no_data2.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Requests the unit's point task details, sending the year and month as strings, empty strings
     * for two other parameters and "2" as the last one; the unit id is read from the host activity
     * and the result is handled on the main thread.
     */
    private void obtainPointInfo(int year, int month, int day) {
        Http.getHttpService()
                .obtainPointInfo(UserHelper.getToken(), UserHelper.getSid(),
                        ((PollingSummaryActivity) getActivity()).unitId, "",
                        Integer.toString(year), Integer.toString(month), "", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PollingSummaryExpandableBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Any request failure shows noDataView and hides the list and the omission
                        // total, while the rows from the previous load stay in the list.
                        noDataView.setVisibility(View.VISIBLE);
                        elv_polling_site.setVisibility(View.GONE);
                        tv_omission_polling.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(final PollingSummaryExpandableBean bean) {
                        int year = mCalendarView.getCurYear();
                        int month = mCalendarView.getCurMonth();
                        if (bean.getCode() == 0) {
                            // A success code with null data or an empty task list is handled like
                            // an error code: the no-data view is shown and the message is logged.
                            if (bean.getData() != null && bean.getData().getPointTaskDetail().size() > 0) {
                                // The field keeps the same list object that was handed to the
                                // adapter in initExpandableListView; it is cleared and refilled
                                // here, then the adapter is notified.
                                data.clear();
                                data.addAll(bean.getData().getPointTaskDetail());
                                adapter.notifyDataSetChanged();
                                noDataView.setVisibility(View.GONE);
                                elv_polling_site.setVisibility(View.VISIBLE);
                                tv_omission_polling.setVisibility(View.VISIBLE);
                                // The label puts the response's total miss count between two fixed
                                // strings, and its visibility is decided again below.
                                tv_omission_polling.setText("\u603b\u5171\u6f0f\u68c0" + bean.getData().getTotalMissNum() + "\u6b21");
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                elv_polling_site.setVisibility(View.GONE);
                                tv_omission_polling.setVisibility(View.GONE);
                                LogUtils.e("error", bean.getMsg());
                            }

                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            elv_polling_site.setVisibility(View.GONE);
                            tv_omission_polling.setVisibility(View.GONE);
                            LogUtils.e("error", bean.getMsg());
                        }
                        // When the list is shown, this overrides the visibility set above. The omission total shows only
                        // when nowYear/nowMonth lie before the calendar's current month. For
                        // example, month 5 against current month 6 of the same year shows it, and
                        // month 6 hides it. Before any month change, nowYear is 0, so it shows.
                        if (elv_polling_site.getVisibility() == View.VISIBLE && (nowYear < mCalendarView.getCurYear() || (nowYear == mCalendarView.getCurYear() && nowMonth < mCalendarView.getCurMonth()))) {
                            tv_omission_polling.setVisibility(View.VISIBLE);
                        } else {
                            tv_omission_polling.setVisibility(View.GONE);

                        }

                    }
                });

    }

    /*
     * 初始化二级列表
     * */
    @BindView(R.id.elv_polling_site)
    MyExpandableListView elv_polling_site;
    /**
     * Created in initExpandableListView with the data list; null until then.
     */
    private PollingSummaryAdapter adapter;
    /**
     * Point task rows for the selected date, filled by obtainPointInfo and read by position in the
     * group-click handler.
     */
    List<PollingSummaryExpandableBean.DataBean.PointTaskDetailBean> data =
            new ArrayList<>();

    private void initExpandableListView() {
        adapter = new PollingSummaryAdapter(getContext(), data);
        elv_polling_site.setAdapter(adapter);
        elv_polling_site.setGroupIndicator(null);
        elv_polling_site.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A toast is shown only when the clicked group's polling info list exists but is
                // empty; a null list shows nothing.
                if (data != null && data.get(groupPosition) != null && data.get(groupPosition).getPollingInfo() != null && data.get(groupPosition).getPollingInfo().size() == 0) {
                    ToastUtils.showShortToast(getActivity(), "\u6682\u65e0\u5de1\u68c0\u8bb0\u5f55");
                }
                // Returning false lets the list still expand or collapse the group as usual.
                return false;
            }

        });
    }

    /**
     * 初始化calendarView
     */
    protected void initCalendarView() {
        // Header and calendar views are looked up in the fragment's inflated root held in view.
        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) view.findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) view.findViewById(R.id.tv_current_day);
        // Tapping the fl_current area scrolls the calendar back to today's date.
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);
        // The header starts on today's date as the calendar view reports it, with a fixed label in
        // the lunar field.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "\u6708" + mCalendarView.getCurDay() + "\u65e5");
        mTextLunar.setText("\u4eca\u65e5");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // These are stored before the range check, so browsing to a future month still
                // updates nowYear and nowMonth even though no data is loaded for it.
                nowYear = year;
                nowMonth = month;
                int curYear = mCalendarView.getCurYear();
                int curMonth = mCalendarView.getCurMonth();

                // Only the calendar's current month or earlier months load. For example, with its
                // current month at 6, month 5 and month 6 of the same year load, month 7 is
                // skipped, and any month of an earlier year loads.
                if (year < mCalendarView.getCurYear() ||
                        (year == mCalendarView.getCurYear() &&
                                month <= mCalendarView.getCurMonth())
                ) {
                    initCalendarViewData(year, month);
                }
            }
        });
    }

    /**
     * Loads month marks only when the requested month is not after the device's current month by
     * java.util.Calendar, checked here apart from the calendar view's own check. The day passed on
     * is today's day of month, not a day of the requested month, and initMonthView uses it only
     * for state 2.
     */
    protected void initCalendarViewData(int nowYear, int Month) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // A later requested year, or a later month in the current year, falls through both
        // branches and sends no request. For example, in month 6 a request for month 4 or 6 loads,
        // while month 7 does nothing.
        if (year > nowYear) {
            initMonthView(nowYear, Month, day);
        } else if (year == nowYear) {
            if (month > Month) {
                initMonthView(nowYear, Month, day);
            } else if (month == Month) {
                initMonthView(nowYear, Month, day);
            }
        }
    }

    //月视图
    protected void initMonthView(int Year, int Month, int day) {
        // Fetches the month's state for the unit and marks calendar days by that state; the first
        // argument is sent empty.
        Http.getHttpService()
                .GetMonthDataByPointID(UserHelper.getToken(), UserHelper.getSid(),
                        "", Integer.toString(Year), Integer.toString(Month),
                        ((PollingSummaryActivity) getActivity()).unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMonthDataByPointIDBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, so the existing marks and visibility
                        // stay as they were.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(GetMonthDataByPointIDBean bean) {
                        if (bean.code == 0) {
                            // State 3 marks every day of the month, using getDaysByYearMonth for
                            // the count, so a leap-year February gets 29 entries. Each entry's key
                            // is the string form of a calendar built with the same year, month,
                            // day and colour as its value.
                            if (bean.getData().getState() == 3) {//标记整月每一天
                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH) + 1;
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                int daysByYearMonth = getDaysByYearMonth(Year, Month);
                                Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                                for (int i = 1; i <= daysByYearMonth; i++) {
                                    map.put(getOmissionCalendar(Year, Month, i,
                                            0xFF40DB25, "").toString(),
                                            getOmissionCalendar(Year, Month, i,
                                                    0xFF40DB25, ""));
                                }
                                // Each state builds a fresh map from the response alone and hands
                                // it to the calendar.
                                mCalendarView.setSchemeDate(map);
                            } else {
                                if (bean.getData().getState() == 2) {//标记给定日期之前的天
                                    Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                                    // State 2 keys days 1 up to one before today's day of month,
                                    // taken from the day argument; for example, on the 15th it
                                    // keys days 1 to 14. The values carry day -1 with the same
                                    // year, month and colour.
                                    for (int i = 1; i < day; i++) {
                                        map.put(getOmissionCalendar(Year, Month, i,
                                                0xFF40DB25, "").toString(),
                                                getOmissionCalendar(Year, Month, -1,
                                                        0xFF40DB25, ""));
                                    }
                                    mCalendarView.setSchemeDate(map);
                                } else if (bean.getData().getState() == 1) {
                                    int daysByYearMonth = getDaysByYearMonth(Year, Month);
                                    Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                                    // State 1 keys every day of the month, and each value carries
                                    // day -2.
                                    for (int i = 1; i <= daysByYearMonth; i++) {
                                        map.put(getOmissionCalendar(Year, Month, i,
                                                0xFF40DB25, "").toString(),
                                                getOmissionCalendar(Year, Month, -2,
                                                        0xFF40DB25, ""));
                                    }
                                    mCalendarView.setSchemeDate(map);
                                }else {
                                    // Any state other than 1, 2 or 3 hides the scroll area and
                                    // shows the second no-data layout, the same view shown when
                                    // tagPolling rules the calendar out.
                                    sv_data.setVisibility(View.GONE);
                                    layout_no_data2.setVisibility(View.VISIBLE);
                                }

                            }

                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds one scheme entry per omission item with the fixed colour and empty text, keyed like
     * the month maps. A repeated year, month and day gives the same key, so the later item
     * replaces the earlier one.
     */
    private Map<String, com.haibin.calendarview.Calendar> getOmissionCalendarMap
            (List<OmissionBean.DataBean> data) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            map.put(getOmissionCalendar(data.get(i).getYear(), data.get(i).getMonth(),
                    data.get(i).getDay(), 0xFF40DB25, "").toString(),
                    getOmissionCalendar(data.get(i).getYear(), data.get(i).getMonth(),
                            data.get(i).getDay(), 0xFF40DB25, ""));
        }
        return map;
    }


    /**
     * Builds a library calendar entry holding the given date fields, scheme colour and scheme
     * text; no field is checked, so a day of -1 or -2 is stored as given.
     */
    private com.haibin.calendarview.Calendar getOmissionCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        // Updates the header from the selected date, including its lunar text, then requests task
        // details for that date's year and month.
        mTextMonthDay.setText(calendar.getMonth() + "\u6708" + calendar.getDay() + "\u65e5");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
        int year;
        int month;
        int day;
        java.util.Calendar runningTime = java.util.Calendar.getInstance();
        year = runningTime.get(java.util.Calendar.YEAR);
        month = runningTime.get(java.util.Calendar.MONTH) + 1;
        day = runningTime.get(java.util.Calendar.DAY_OF_MONTH);

        obtainPointInfo(calendar.getYear(), calendar.getMonth(), calendar.getDay());

    }

    @Override
    public void onYearChange(int year) {
        // On a year change, the month-day label shows the year number instead.
        mTextMonthDay.setText(String.valueOf(year));
    }

    /**
     * Shown when the task detail request fails or returns no tasks; unlike layout_no_data2, it
     * does not replace the whole scroll area.
     */
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_omission_polling)
    TextView tv_omission_polling;

    /**
     * Returns the day count of a month given as 1 to 12; java.util.Calendar months start at 0,
     * hence month - 1. The date is set to day 1, and rolling DATE back by one wraps within that
     * month to its last day without changing month or year, so month 4 gives 30 and a leap-year
     * February gives 29.
     */
    public int getDaysByYearMonth(int year, int month) {

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, year);
        calendar.set(java.util.Calendar.MONTH, month - 1);
        calendar.set(java.util.Calendar.DATE, 1);
        calendar.roll(java.util.Calendar.DATE, -1);
        int maxDate = calendar.get(java.util.Calendar.DATE);
        return maxDate;
    }
}
