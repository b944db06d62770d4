/*
 * Shows a month calendar of self-inspection results for the user's unit, and the inspection list
 * for a chosen day. initView wires the calendar views, then initCalendarViewData fetches the month
 * summary. That summary fills the counters, marks the loseTime days on the calendar and loads
 * today's list through getSelfInspection. Selecting today or an earlier date loads that day's
 * list, while later dates and future months are never requested. mYear and mMonth remember the
 * last accepted month so updateData can reload it when the page becomes visible again, and a month
 * request that fails with HTTP 611 or 613 logs in again with the stored credentials and retries.
 */
package com.taldedor.ri.routinginspection.fragment.nineplace;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.ChedkedActivity;
import com.taldedor.ri.routinginspection.activity.SitePlaceInspectActivity;
import com.taldedor.ri.routinginspection.adapter.PollingInfoAdapter;
import com.taldedor.ri.routinginspection.adapter.SelfInspectionAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.InspectMonthBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PollingInfoBean;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.calrira.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InspectRecordFragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, SitePlaceInspectActivity.UpdateDataInfo {

    /**
     * Static handle set in initView; onDestroy clears it only while it still points at this
     * instance.
     */
    public static InspectRecordFragment inspectRecordFragment;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.layout_no_data2)
    View layout_no_data2;
    @BindView(R.id.elv_polling_site)
    MyExpandableListView elv_polling_site;
    private PollingInfoAdapter adapter;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    CalendarView mCalendarView;
    RelativeLayout mRelativeTool;
    @BindView(R.id.ll_chedked)
    LinearLayout ll_chedked;
    /**
     * Unit id captured once in initView and handed to every SelfInspectionAdapter built in
     * getSelfInspection.
     */
    String unitId;
    @BindView(R.id.tv_inspectNum)
    TextView tv_inspectNum;
    @BindView(R.id.tv_chedked)
    TextView tv_chedked;
    @BindView(R.id.tv_month_title)
    TextView tv_month_title;
    @BindView(R.id.sv_data)
    ScrollView sv_data;
    private int mYear;
    /**
     * Is 0 until the first accepted month change, and again after initCalendarView. updateData uses that 0 to fall back to the
     * current month.
     */
    private int mMonth;
    List<PollingInfoBean.Data> data = new ArrayList<>();
    /**
     * Backing list for the current SelfInspectionAdapter, cleared and refilled in place on each
     * successful day request; the group-click listener reads it by group position.
     */
    private List<SelfInspectionBean.SelfInspectionTypes> selfInspectionTypes = new ArrayList<>();
    private SelfInspectionAdapter selfInspectionAdapter;
    /**
     * Holds only the latest month request, because each call of initCalendarViewData overwrites
     * it; onDestroy unsubscribes it.
     */
    private Subscription monthSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspect_record;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        inspectRecordFragment = this;
        unitId = UserHelper.getUnitId();
        // initCalendarView must run first because it looks up mCalendarView, which the last step
        // reads for the current year and month.
        initCalendarView();
        initExpandableListView();
        // Shows the data area and hides the second empty-state layout before the first month
        // request.
        sv_data.setVisibility(View.VISIBLE);
        layout_no_data2.setVisibility(View.GONE);
        initCalendarViewData(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }


    @OnClick(R.id.ll_chedked)
    public void chedked() {
        // The unit id is read again from UserHelper at click time rather than taken from the
        // cached unitId.
        startActivity(new Intent(getActivity(), ChedkedActivity.class).putExtra("unitId", UserHelper.getUnitId()));
    }

    /**
     * 获取巡检点
     */
    private void obtainPointInfo(int year, int month, int day) {
        Http.getHttpService().getInspectRecord(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(),
                Integer.toString(year),
                Integer.toString(month),
                Integer.toString(day))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

    protected void initCalendarView() {
        mTextMonthDay =  view.findViewById(R.id.tv_month_day);
        mTextYear =  view.findViewById(R.id.tv_year);
        mTextLunar =  view.findViewById(R.id.tv_lunar);
        mRelativeTool =  view.findViewById(R.id.rl_tool);
        mCalendarView =  view.findViewById(R.id.calendarView);
        mTextCurrentDay =  view.findViewById(R.id.tv_current_day);

        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mMonth = 0;
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Accepts only months up to the current one. With today in month 5 of year Y,
                // month 4 of Y or any month of an earlier year becomes mYear/mMonth and is
                // reloaded. Month 6 of Y is ignored, and the counters keep their last values.
                if (year < mCalendarView.getCurYear() || (year == mCalendarView.getCurYear() && month <= mCalendarView.getCurMonth())) {
                    mYear = year;
                    mMonth = month;
                    initCalendarViewData(mYear, mMonth);
                }
            }
        });
    }

    /**
     * 获取巡检数据 用以显示日历界面漏巡次数 其他次数
     */
    protected void initCalendarViewData(int year, int month) {
        UserHelper.getUnitId();
        // Year and month are sent as plain decimal strings, for example "3" rather than "03".
        monthSubscription = Http.getHttpService().getInspectRecordMonth(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(),
                Integer.toString(year),
                Integer.toString(month))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectMonthBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matches the whole exception text exactly, including its trailing space;
                        // only these two statuses trigger a fresh login, and any other error is
                        // just logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                               || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        // After a successful login the same year and month are
                                        // requested again, so the retry reloads the month that
                                        // failed.
                                        initCalendarViewData(year, month);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(InspectMonthBean bean) {
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            // The checked count gets a times suffix and inspectNum a days suffix;
                            // the title names the requested month, not today's.
                            tv_chedked.setText(bean.getData().getChedked()+"次");
                            tv_inspectNum.setText(bean.getData().getInspectNum()+"天");
                            tv_month_title.setText(month+"月自查完成情况");
                            List<InspectMonthBean.LoseTime> loseTime = bean.getData().getLoseTime();
                            Map<String, Calendar> map = getOmissionCalendarMap(loseTime);
                            mCalendarView.setSchemeDate(map);
                            // Loads the list for today, not for a day of the displayed month, so
                            // after moving to an earlier month the list still shows today until a
                            // date is selected.
                            getSelfInspection(mCalendarView.getCurYear(),mCalendarView.getCurMonth(),mCalendarView.getCurDay());
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the map for setSchemeDate. Each loseTime entry becomes a Calendar with the same
     * scheme color and empty text, keyed by the toString of an identical Calendar so that key and
     * value describe the same day. Two entries for the same day collapse into one key, and an
     * empty list gives an empty map.
     */
    private Map<String, Calendar> getOmissionCalendarMap(List<InspectMonthBean.LoseTime> list) {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map.put(getOmissionCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), 0xFF40db25, "").toString(),
                    getOmissionCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), 0xFF40db25, ""));
        }
        return map;
    }

    private Calendar getOmissionCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        // Only mYear follows the selection; mMonth keeps the last accepted month change, which
        // updateData reuses.
        mYear = calendar.getYear();
        java.util.Calendar ca2 = java.util.Calendar.getInstance();
        int ca2_year = ca2.get(java.util.Calendar.YEAR);
        // java.util.Calendar months start at 0, so 1 is added to compare them with the library's
        // 1-based month.
        int ca2_month = ca2.get(java.util.Calendar.MONTH) + 1;
        int ca2_day = ca2.get(java.util.Calendar.DAY_OF_MONTH);
        // day ends as -1 for a date on or before today and stays 1 for a later one. With today as
        // day 10 of the current month, day 10 or day 3 gives -1 and day 12 keeps 1. Any day of an
        // earlier month or year gives -1.
        int day = 1;
        if (ca2_year > calendar.getYear()) {
            day = -1;
        } else if (ca2_year == calendar.getYear()) {
            if (ca2_month > calendar.getMonth()) {
                day = -1;
            } else if (ca2_month == calendar.getMonth()) {
                if (ca2_day < calendar.getDay()) {
                    if (ca2_day == calendar.getDay()) {
                        day = 0;
                    }
                } else {
                    day = -1;
                }
            }
        }

        // Past and current dates load that day's list; future dates only show the empty view,
        // without a request.
        if (day == -1 || day == 0) {
            getSelfInspection(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        } else {
            noDataView.setVisibility(View.VISIBLE);
            elv_polling_site.setVisibility(View.GONE);
        }
    }

    @Override
    public void onYearChange(int year) {
        // Writes the new year into the month-day header text.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onUpdateDataInfoListener() {

        // Repeats the setup done in initView without reassigning the static handle or unitId;
        // initCalendarView also resets mMonth to 0, so later visibility reloads use the current
        // month.
        initCalendarView();
        initExpandableListView();
        sv_data.setVisibility(View.VISIBLE);
        layout_no_data2.setVisibility(View.GONE);
        initCalendarViewData(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }

    private void getSelfInspection(int currentYear, int currentMonth, int currentDay) {
        Http.getHttpService().getSelfInspection(UserHelper.getToken(), UserHelper.getSid(),
                UserHelper.getUnitId(), String.valueOf(currentYear), String.valueOf(currentMonth), String.valueOf(currentDay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelfInspectionBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        noDataView.setVisibility(View.VISIBLE);
                        elv_polling_site.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(SelfInspectionBean bean) {
                        if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                            selfInspectionTypes.clear();

                            selfInspectionTypes.addAll(bean.getData());
                            // A new adapter is built for each response, carrying the requested
                            // date as strings, the flag 1 and unitId.
                            selfInspectionAdapter = new SelfInspectionAdapter(getActivity(), selfInspectionTypes, 1, String.valueOf(currentYear), String.valueOf(currentMonth), String.valueOf(currentDay), unitId);
                            elv_polling_site.setAdapter(selfInspectionAdapter);
                            // Passing null removes the list's default group indicator.
                            elv_polling_site.setGroupIndicator(null);
                            noDataView.setVisibility(View.GONE);
                            elv_polling_site.setVisibility(View.VISIBLE);
                            elv_polling_site.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                                    // A group whose point list is present but empty shows a toast
                                    // naming its polling type; returning false keeps the default
                                    // expand and collapse behavior.
                                    if (selfInspectionTypes != null && selfInspectionTypes.get(i) != null && selfInspectionTypes.get(i).getPointList() != null && selfInspectionTypes.get(i).getPointList().size() == 0) {
                                        ToastUtils.showShortToast(getActivity(), "暂无" + selfInspectionTypes.get(i).getPollingTypeName() + "类型自查点");
                                    }
                                    return false;
                                }
                            });
                        } else {
                            // A non-zero code, null data or an empty list all end in the empty
                            // view; the previous adapter stays attached but hidden.
                            noDataView.setVisibility(View.VISIBLE);
                            elv_polling_site.setVisibility(View.GONE);
                            LogUtils.e("error", bean.getMsg());
                        }

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists, so the reload runs only once view
        // is set.
        if (isVisibleToUser && view != null) {
            updateData();
        }
    }

    private void updateData() {
        // Reloads the last accepted month when both values are set. Otherwise it loads the current
        // month, for example after initCalendarView has reset mMonth to 0.
        if (mYear != 0 && mMonth != 0) {
            initCalendarViewData(mYear, mMonth);
        } else {
            initCalendarViewData(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (monthSubscription != null) {
            monthSubscription.unsubscribe();
        }
        // Clears the static handle only if it still points at this instance, so a newer instance
        // that has already replaced it keeps its reference.
        if (inspectRecordFragment == this) {
            inspectRecordFragment = null;
        }
    }

    private void initExpandableListView() {
    }
}
