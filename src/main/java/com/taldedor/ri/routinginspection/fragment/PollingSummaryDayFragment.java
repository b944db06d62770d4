/*
 * Shows a per-day inspection summary below a month calendar inside PollingSummaryActivity, reading
 * that activity's tagPolling and unitId fields. When tagPolling is 1 or 3, initView sets up the
 * calendar and the expandable list, then requests the current month's marked days; otherwise it
 * shows only the second no-data layout. Picking a date leads to onDateSelected, which compares it
 * with today and, for today or an earlier day, fetches that day's point details into the shared
 * data list that the adapter displays. Turning to a month no later than the current one requests
 * that month's marks again.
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
import com.taldedor.ri.routinginspection.bean.OmissionBean;
import com.taldedor.ri.routinginspection.bean.PollingSummaryExpandableBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AppUtils;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 巡检汇总 - 天
 */

public class PollingSummaryDayFragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {

    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.layout_no_data2)
    View layout_no_data2;
    @BindView(R.id.elv_polling_site)
    MyExpandableListView elv_polling_site;
    @BindView(R.id.tv_omission_polling)
    TextView tv_omission_polling;
    @BindView(R.id.sv_data)
    ScrollView sv_data;

    /**
     * Created in initExpandableListView over the data list; onNext in obtainPointInfo calls
     * refresh on it, so it must exist before any day's details arrive.
     */
    private PollingSummaryAdapter adapter;

    TextView mTextYear;

    TextView mTextMonthDay;

    TextView mTextCurrentDay;

    CalendarView mCalendarView;

    RelativeLayout mRelativeTool;
    private int mYear;
    TextView mTextLunar;

    //数据
    List<PollingSummaryExpandableBean.DataBean.PointTaskDetailBean> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_polling_summary_day;
    }

    @Override
    protected void initView() {
        // The host activity must be a PollingSummaryActivity or the cast throws. initCalendarView
        // has to run before initCalendarViewData because it assigns mCalendarView, whose current
        // year and month are read at the end of this branch.
        if (((PollingSummaryActivity) getActivity()).tagPolling == 1 || ((PollingSummaryActivity) getActivity()).tagPolling == 3) {
            initCalendarView();
            initExpandableListView();
            sv_data.setVisibility(View.VISIBLE);
            layout_no_data2.setVisibility(View.GONE);
            initCalendarViewData(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        } else {
            sv_data.setVisibility(View.GONE);
            layout_no_data2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * 获取巡检点信息状态
     * @param year
     * @param month
     * @param day
     */
    private void obtainPointInfo(final int year,final int month,final int day){
        // Year, month and day go to the service as decimal strings along with the token, sid and
        // the activity's unitId; the callbacks run on the main thread, so they can change views
        // directly.
        Http.getHttpService().obtainPointInfo(UserHelper.getToken(), UserHelper.getSid(),((PollingSummaryActivity)getActivity()).unitId, "",
                Integer.toString(year),Integer.toString(month),Integer.toString(day), String.valueOf(1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PollingSummaryExpandableBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error",e.toString());
                // A failed request shows the no-data view and hides both the list and the
                // miss-count text.
                noDataView.setVisibility(View.VISIBLE);
                elv_polling_site.setVisibility(View.GONE);
                tv_omission_polling.setVisibility(View.GONE);
            }

            @Override
            public void onNext(PollingSummaryExpandableBean bean) {
                // Only a zero code with a non-empty detail list counts as data; anything else
                // shows the no-data view and logs the response message.
                if (bean.getCode() == 0 && bean.getData() != null && bean.getData().getPointTaskDetail().size() > 0){
                    // The list is cleared and refilled in place because the adapter was built over
                    // this same list object.
                    data.clear();
                    data.addAll(bean.getData().getPointTaskDetail());
                    boolean isToday = AppUtils.isToday(year, month, day);
                    adapter.refresh(data, isToday);
                    noDataView.setVisibility(View.GONE);
                    elv_polling_site.setVisibility(View.VISIBLE);
                    tv_omission_polling.setVisibility(View.VISIBLE);

                    // For today the miss total is hidden, overriding the visibility set just
                    // above; for any earlier day it shows the total taken from the response.
                    if (isToday){
                        tv_omission_polling.setVisibility(View.GONE);
                    }else {
                        tv_omission_polling.setVisibility(View.VISIBLE);
                        tv_omission_polling.setText("总共漏检"+bean.getData().getTotalMissNum()+"次");
                    }
                }else{
                    noDataView.setVisibility(View.VISIBLE);
                    elv_polling_site.setVisibility(View.GONE);
                    tv_omission_polling.setVisibility(View.GONE);
                    LogUtils.e("error",bean.getMsg());
                }
            }
        });
    }

    /**
     * 初始化ExpandableListView
     */
    private void initExpandableListView(){
        adapter = new PollingSummaryAdapter(getContext(), data);
        elv_polling_site.setAdapter(adapter);
        elv_polling_site.setGroupIndicator(null);
        //直接点击展开子item
        elv_polling_site.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list expand the group as usual; the toast only adds a
                // notice when the group's polling info list exists but is empty.
                if (data !=null && data.get(groupPosition)!=null && data.get(groupPosition).getPollingInfo()!=null && data.get(groupPosition).getPollingInfo().size() == 0 ){
                    ToastUtils.showShortToast(getActivity(), "暂无巡检记录");
                }
                return false;
            }
        });
    }

    protected void initCalendarView() {
        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) view.findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) view.findViewById(R.id.tv_current_day);

        // Clicking fl_current scrolls the calendar back to today.
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);

        // The header starts on today's year and month/day, with a fixed label for today in place
        // of a lunar string; onDateSelected overwrites these.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");

        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Marks are requested only for months up to the current one: any month of an
                // earlier year passes, and in this year only months at or before the current
                // month; with current month 5, turning to month 6 of this year requests nothing.
                if (year < mCalendarView.getCurYear() || (year == mCalendarView.getCurYear() && month <= mCalendarView.getCurMonth())) {
                initCalendarViewData(year, month);
            }
            }
        });
    }

    /**
     * 查询某月份巡检汇总图表数据（单位计划）
     *
     * @param month
     */
    protected void initCalendarViewData(int year, int month){
        Http.getHttpService().getCalendarViewData(UserHelper.getToken(), UserHelper.getSid(), "", Integer.toString(year), Integer.toString(month),
                ((PollingSummaryActivity)getActivity()).unitId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OmissionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error",e.toString());
            }

            @Override
            public void onNext(OmissionBean bean) {
                // Only a zero code with at least one entry changes the calendar marks; otherwise
                // the marks already set stay and the message is logged.
                if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0){
                    List<OmissionBean.DataBean> dataDTOList = bean.getData();
                    Map<String, com.haibin.calendarview.Calendar> omissionCalendarMap = getOmissionCalendarMap(dataDTOList);
                    mCalendarView.setSchemeDate(omissionCalendarMap);
                }else {
                    LogUtils.e("error",bean.getMsg());
                }
            }
        });
    }

    /**
     * Builds one marked calendar per entry, keyed by the toString of an equal calendar; two
     * entries for the same day give the same key, so the later one replaces the earlier.
     */
    private Map<String, com.haibin.calendarview.Calendar> getOmissionCalendarMap(List<OmissionBean.DataBean> list) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i =0;i<list.size();i++){
            LogUtils.e("day",""+list.get(i).getDay());
            map.put(getOmissionCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(),
                    -12526811, "").toString(),
                    getOmissionCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(),
                            -12526811, ""));
        }
        return map;
    }

    /**
     * 漏巡标记
     * @param year
     * @param month
     * @param day
     * @param color
     * @param text
     * @return
     */
    private com.haibin.calendarview.Calendar getOmissionCalendar(int year, int month, int day, int color, String text) {
        // Every mark built by getOmissionCalendarMap uses the same color and an empty scheme text,
        // so marked days differ only by date.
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
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();

        java.util.Calendar cal= java.util.Calendar.getInstance();//使用日历类
        int year= cal.get(java.util.Calendar.YEAR);//得到年
        int month1=cal.get(java.util.Calendar.MONTH)+1;//得到月，因为从0开始的，所以要加1
        int day=cal.get(java.util.Calendar.DATE);//得到日

        // Today is passed first and the selected date second, so -1 means the selection is earlier
        // and 0 the same day; for today month 5 day 10 and a selection of month 5 day 12 in the
        // same year, compareDate returns 1 and the no-data view is shown without a request.
        int status = compareDate(year,month1,day,calendar.getYear(),calendar.getMonth(),calendar.getDay());
        if (status == -1 || status==0){
            obtainPointInfo(calendar.getYear(),calendar.getMonth(),calendar.getDay());
        }else{
            noDataView.setVisibility(View.VISIBLE);
            elv_polling_site.setVisibility(View.GONE);
            tv_omission_polling.setVisibility(View.GONE);
        }
    }

    /**
     * 日期比较
     * @param year
     * @param month
     * @param day
     * @param addYear1
     * @param addMonth1
     * @param addDay1
     * @return
     */
    private int compareDate(int year, int month, int day, int addYear1, int addMonth1, int addDay1) {
        // Compares year, then month, then day, returning 1 when the second date is later than the
        // first, 0 when equal and -1 when earlier. A same-year, same-month case whose day exceeds
        // addDay1 skips the inner returns and reaches the final -1.
        if (year <= addYear1) {
            if (year == addYear1) {
                if (month <= addMonth1) {
                    if (month == addMonth1) {
                        if (day <= addDay1) {
                            if (day == addDay1) {
                                return 0;//同一天
                            }
                            return 1;//大于当前系统日期
                        }
                    } else {
                        return 1;//大于当前系统日期
                    }
                } else {
                    return -1;//小于当前系统日期
                }
            } else {
                return 1;//大于当前系统日期
            }
        } else {
            return -1;//小于当前系统日期
        }
        return -1;//小于当前系统日期
    }

    @Override
    public void onYearChange(int year) {
        // A year change writes the year into the month/day header text view, not into the year
        // view.
        mTextMonthDay.setText(String.valueOf(year));

    }

}
