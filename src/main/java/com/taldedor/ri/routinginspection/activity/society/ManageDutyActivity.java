/*
 * Shows a month calendar of duty schedules for the unit whose ID arrives in the unitId intent
 * extra, with previous and next buttons to change month. Each month change rebuilds the cells in
 * initNullData and initAllDayData: leading blanks, then one cell per day with a default selection.
 * getCalendarData then fetches that month's duty list and copies each entry's phones onto the
 * matching day cell. Tapping a day moves the single selection there, and updateSelectDayPeopleView
 * lists that day's people or a no-data message. The grid, the tap handler and the network callback
 * all share one data list, which is cleared and refilled in place.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.ManageDutyGridviewAdapter;
import com.taldedor.ri.routinginspection.adapter.PeopleOnDutyAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.DutyListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 值班管理
 */
public class ManageDutyActivity extends BaseActivity {
    @BindView(R.id.image_next)
    ImageView imageNext;
    @BindView(R.id.image_previous)
    ImageView imagePrevious;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.gv_manage_duty)
    GridView gridView;
    @BindView(R.id.tv_select_day)
    TextView tvSelectDay;
    @BindView(R.id.lv_people_on_duty)
    ListView lvPeopleOnDuty;
    @BindView(R.id.ll_specified_schedule_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * year and month are the month on screen; currentYear, currentMonth and currrentDay hold
     * today's date, read once in initData; firstDayOfWeek runs from 1 for Monday to 7 for Sunday
     * for day 1 of the shown month.
     */
    private int currentYear,currentMonth,year,month,currrentDay,firstDayOfWeek;
    private ManageDutyGridviewAdapter adapter;
    private ManageDutyActivity activity;
    /**
     * One entry per grid cell: blanks with day 0 first, then days 1 to the month's length.
     */
    private List<DutyListBean.DateItemInfo> data=new ArrayList<>();
    /**
     * firstDay is the shown month's first day as a yyyy-MM-dd style string, parsed in initNullData
     * to find its weekday.
     */
    private String unitId="",firstDay="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_duty;
    }

    @Override
    protected void initView() {
        activity=this;
        initTitleBar("值班管理");
        unitId=getIntent().getStringExtra("unitId");
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DutyListBean.DateItemInfo info=data.get(position);
                // Cells with day 0 are the leading blanks, so taps on them do nothing; a real day
                // clears every other cell first, so at most one cell stays selected.
                if (info.getDay()!=0){
                    for (DutyListBean.DateItemInfo item:data){
                        item.setSelected(false);
                    }
                    info.setSelected(true);
                    adapter.notifyDataSetChanged();
                    updateSelectDayPeopleView(info);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Today's date sets both the starting month and the default selected day.
        currentYear= Integer.parseInt(DateUtils.getCurrentYear());
        currentMonth= Integer.parseInt(DateUtils.getCurrentMonth());
        currrentDay= Integer.parseInt(DateUtils.getCurrentDay());
        year=currentYear;
        month=currentMonth;
        firstDay=DateUtils.firstDay();
        initNullData();
        getCalendarData();
    }

    /**
     * 下个月
     */
    @OnClick(R.id.image_next)
    public void onClickNext(){
        // December rolls over to January of the next year; onClickPrevious mirrors this for
        // January.
        if (month==12){
            month=1;
            year++;
        }else {
            month++;
        }
        // The month is not zero-padded, so month 3 gives year-3-01; the yyyy-MM-dd parse still
        // reads it, because SimpleDateFormat ignores the letter count of a field followed by a
        // separator.
        firstDay=year+"-"+month+"-01";
        // The grid is rebuilt blank before the request, so the new month shows at once and its
        // people fill in when the response arrives.
        initNullData();
        getCalendarData();
    }

    /**
     * 上个月
     */
    @OnClick(R.id.image_previous)
    public void onClickPrevious(){
        if (month==1){
            month=12;
            year--;
        }else {
            month--;
        }
        firstDay=year+"-"+month+"-01";
        initNullData();
        getCalendarData();
    }

    /**
     * 获取日历列表
     */
    private void getCalendarData() {
        // The requested month is captured in finals so that onNext can compare it with the month
        // on screen when the response arrives.
        final int requestYear=year,requestMonth=month;
        Http.getHttpService().getCalendarList(UserHelper.getToken(), UserHelper.getSid(),unitId,year,month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DutyListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the grid keeps the blank month built
                        // before the request.
                        LogUtils.e("error",""+e.toString());
                    }

                    @Override
                    public void onNext(DutyListBean bean) {
                        // A response for a month that is no longer shown is ignored.
                        if (requestYear!=year||requestMonth!=month){
                            return;
                        }
                        if (bean.code==0){
                            if (bean.getData()!=null&&bean.getData().size()>0){
                                for (DutyListBean.DateItemInfo info:bean.getData()){
                                    // Characters 8 and 9 are the day only when the date comes as
                                    // yyyy-MM-dd with two-digit fields; a date ending in -07 gives
                                    // day 7.
                                    String dayStr=info.getDate().substring(8,10);
                                    LogUtils.e("tian",dayStr);
                                    int day=Integer.parseInt(dayStr);
                                    // Each returned entry is copied onto the cell with the same
                                    // day number; blank cells hold day 0, so a real day never
                                    // matches them.
                                    for (DutyListBean.DateItemInfo item:data){
                                        if (item.getDay()==day){
                                            item.setDate(info.getDate());
                                            item.setDutyPlanCalendarItemDto_Phones(info.getDutyPlanCalendarItemDto_Phones());
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // The selected cell is redrawn even when the month has no entries, so
                            // its panel switches to the no-data message.
                            for (DutyListBean.DateItemInfo item:data){
                                if (item.isSelected()){
                                    updateSelectDayPeopleView(item);
                                }
                            }
                        }else {
                            // A non-zero code shows the server's msg, and the cells keep no
                            // people.
                            ToastUtils.showToast(activity,bean.msg);
                        }
                    }
                });
    }

    /**
     * 初始化空格和全部日期
     */
    private void initNullData() {
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try {
            date=formatter.parse(firstDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        firstDayOfWeek=getWeekOfDate(date);
        // Clearing in place keeps the same list object that the tap handler and the network
        // callback read.
        data.clear();
        //补空格
        if (firstDayOfWeek>1){
            // For a month starting on a Wednesday, getWeekOfDate returns 3, so two blanks are
            // added and day 1 lands at index 2.
            for (int i=1;i<firstDayOfWeek;i++){
                DutyListBean.DateItemInfo info=new DutyListBean.DateItemInfo();
                info.setDay(0);
                info.setMonth(0);
                info.setYear(0);
                data.add(info);
            }
        }
        tvYear.setText(""+year);
        tvMonth.setText(""+month);
        initAllDayData();
    }

    /**
     * 初始化所有日期
     */
    private void initAllDayData() {
        int daysOfMonth=DateUtils.getMonthOfDay(year,month);
        for (int i=1;i<=daysOfMonth;i++){
            DutyListBean.DateItemInfo info=new DutyListBean.DateItemInfo();
            info.setDay(i);
            info.setMonth(month);
            info.setYear(year);
            info.setSelected(false);
            // The default selection is today when the current month is shown, otherwise day 1.
            if (year==currentYear&&month==currentMonth){
                if (i==currrentDay){
                    info.setSelected(true);
                }
            }else {
                if (i==1){
                    info.setSelected(true);
                }
            }
            data.add(info);
        }
        // A new adapter is built on every month change and given today's date; the tap handler and
        // getCalendarData go through this field, so they always refresh the latest adapter.
        adapter=new ManageDutyGridviewAdapter(activity,data,currentYear,currentMonth,currrentDay);
        gridView.setAdapter(adapter);
    }

    /**
     * 更新选中日期下值班人员
     */
    public void updateSelectDayPeopleView(DutyListBean.DateItemInfo info) {
        tvSelectDay.setText(info.getYear()+"年"+info.getMonth()+"月"+info.getDay()+"日");
        List<DutyListBean.PeopleDepartInfo> peopleDepartInfo=info.getDutyPlanCalendarItemDto_Phones();
        // A null or empty phone list shows the no-data layout in place of the list; otherwise a
        // new adapter is built for this day.
        if (peopleDepartInfo!=null&&peopleDepartInfo.size()>0){
            PeopleOnDutyAdapter peopleOnDutyAdapter=new PeopleOnDutyAdapter(activity,peopleDepartInfo);
            lvPeopleOnDuty.setAdapter(peopleOnDutyAdapter);
            lvPeopleOnDuty.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }else {
            lvPeopleOnDuty.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无值班");
        }
    }

    /**
     * 判断当月第一天是星期几
     */
    public static int getWeekOfDate(Date date) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so after subtracting 1
        // this table yields a Monday-first week: Wednesday is 4, so w is 3 and the result is 3,
        // while Sunday gives 7.
        int[] weekDays = {7, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }
}
