/*
 * Shows one unit's inspection record as a month calendar and supports sending that unit a
 * supervision message. initView reads unitId and unitName from the intent, adds the supervision
 * title-bar action, sets up the calendar and loads the current month's summary. Moving to the
 * current month or an earlier one reloads the checked count and inspected days and marks the
 * missed days on the calendar. Picking today or a past day fetches that day's self-inspection
 * groups into the expandable list, and a future day shows the no-data view. Every request runs on
 * the io scheduler, is delivered on the main thread and carries unitId.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PollingInfoAdapter;
import com.taldedor.ri.routinginspection.adapter.SelfInspectionAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.InspectMonthBean;
import com.taldedor.ri.routinginspection.bean.PollingInfoBean;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.calrira.bean.BaseBean;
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

public class DetailInspectRecordActivity extends BaseActivity implements CalendarView
        .OnDateSelectedListener, CalendarView.OnYearChangeListener {
    /**
     * Read from the intent in initView and then sent with every request, passed to ChedkedActivity
     * and passed to each SelfInspectionAdapter.
     */
    String unitId;
    String unitName;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.elv_polling_site)
    MyExpandableListView elv_polling_site;
    private PollingInfoAdapter adapter;
    List<PollingInfoBean.Data> data = new ArrayList<>();
    AlertDialog.Builder builder;
    /*督办*/
    Dialog dialog;
    RelativeLayout mRelativeTool;
    CalendarView mCalendarView;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    /**
     * The last month the listener accepted. mYear also follows the selected date and the header
     * year, and mMonth stays 0 until the first accepted month change.
     */
    private int mYear, mMonth;
    TextView textView;
    @BindView(R.id.tv_chedked)
    TextView tv_chedked;
    @BindView(R.id.tv_inspectNum)
    TextView tv_inspectNum;
    @BindView(R.id.tv_month_title)
    TextView tv_month_title;
    @BindView(R.id.ll_chedked)
    LinearLayout ll_chedked;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.layout_no_data2)
    View layout_no_data2;
    @BindView(R.id.sv_data)
    ScrollView sv_data;

    /**
     * A single list instance that every new adapter receives. It is refilled in place, so the
     * group click listener reads the same items the adapter shows.
     */
    private List<SelfInspectionBean.SelfInspectionTypes> selfInspectionTypes = new
            ArrayList<>();
    private SelfInspectionAdapter selfInspectionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_record;
    }

    /**
     * The order matters: initCalendarView must run before initCalendarViewData, because it assigns
     * mCalendarView, which supplies the current year and month.
     */
    @Override
    protected void initView() {
        unitId = getIntent().getStringExtra("unitId");
        unitName = getIntent().getStringExtra("unitName");
        initTitleBar(unitName + "的检查记录");
        // addAction's return value is cast to TextView so that its text color can be set to white.
        textView = (TextView) titlebar.addAction(new TitleBar.TextAction("督办") {
            @Override
            public void performAction(View view) {
                createDialog();
            }
        });
        textView.setTextColor(getResources().getColor(R.color.white));

        rl_bottom.setVisibility(View.GONE);

        initCalendarView();

        //初始化隐藏填报
        sv_data.setVisibility(View.VISIBLE);
        layout_no_data2.setVisibility(View.GONE);
        // Loads the month shown at startup. Later months load only through the month-change
        // listener.
        initCalendarViewData(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }

    @Override
    protected void initData() {

    }

    /**
     * Bound to ll_chedked's click. Opens ChedkedActivity for the same unitId.
     */
    @OnClick(R.id.ll_chedked)
    public void chedked() {
        startActivity(new Intent(DetailInspectRecordActivity.this, ChedkedActivity.class).putExtra(
                "unitId", unitId));
    }

    /**
     * Looks up the header and calendar views through the view field, so that field must hold the
     * activity's content when this runs.
     */
    protected void initCalendarView() {
        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) view.findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) view.findViewById(R.id.tv_current_day);
        // The current-day button scrolls the calendar back to today. The month listener then
        // decides whether to reload.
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
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        //只加载当前及以前月份的数据
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Months after the current one return before any request is sent. For example, if
                // today is in month 5 of year Y, month 6 of Y and every month of Y+1 are ignored,
                // while month 5 of Y and month 12 of Y-1 reload.
                if (year < mCalendarView.getCurYear()) {

                } else {
                    if (year == mCalendarView.getCurYear()) {
                        if (month <= mCalendarView.getCurMonth()) {

                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                mYear = year;
                mMonth = month;
                initCalendarViewData(mYear, mMonth);

            }
        });
    }

    /**
     * month is final because the callback puts it into the title. A failed request or a non-zero
     * code is only logged, and the counts and marks keep their previous values.
     */
    protected void initCalendarViewData(int year, final int month) {
        Http.getHttpService().getInspectRecordMonth(UserHelper.getToken(), UserHelper.getSid(),
                unitId, Integer.toString(year), Integer.toString(month))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            tv_chedked.setText(bean.getData().getChedked() + "次");
                            tv_inspectNum.setText(bean.getData().getInspectNum() + "天");
                            tv_month_title.setText(month + "月自查完成情况");
                            // setSchemeDate is called only when there are missed days. A month
                            // with none leaves whatever scheme map the calendar already holds.
                            if (bean.getData().getLoseTime().size() > 0) {
                                List<InspectMonthBean.LoseTime> loseTime = bean.getData()
                                        .getLoseTime();
                                Map<String,Calendar> map = getOmissionCalendarMap(loseTime);
                                mCalendarView.setSchemeDate(map);
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Each entry's key is the toString of a Calendar built from the same year, month and day as
     * the value, so two entries for the same day collapse into one. Every entry gets the same
     * fixed scheme color and empty scheme text.
     */
    private Map<String, Calendar> getOmissionCalendarMap(List<InspectMonthBean.LoseTime> loseTime) {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < loseTime.size(); i++) {
            map.put(getOmissionCalendar(loseTime.get(i).getYear(), loseTime.get(i).getMonth(),
                    loseTime.get(i).getDay(), 0xFF40DB25, "").toString(),
                    getOmissionCalendar(loseTime.get(i).getYear(), loseTime.get(i).getMonth(),
                    loseTime.get(i).getDay(), 0xFF40DB25, ""));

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

    /**
     * Updates the header from the selected day, then compares that day with the device's current
     * date to choose between fetching and showing the no-data view.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();

        java.util.Calendar cd = java.util.Calendar.getInstance();
        int year = cd.get(java.util.Calendar.YEAR);//获取年份
        int month = cd.get(java.util.Calendar.MONTH) + 1;//获取月份
        int day = cd.get(java.util.Calendar.DAY_OF_MONTH);//获取日
        // Starts at 1, meaning future. An earlier year, an earlier month of the same year, or a
        // day up to today in the same month sets -1. For example, with today on month 5 day 10,
        // picking day 10 or day 3 gives -1, and picking day 11 stays at 1.
        int compareToToday = 1;//当前时间是在点击时间的同一天前或后
        if (year > calendar.getYear()) {
            compareToToday = -1;
        } else {
            if (year == calendar.getYear()) {
                if (month > calendar.getMonth()) {
                    compareToToday = -1;
                } else {
                    if (month == calendar.getMonth()) {
                        if (day >= calendar.getDay()) {
                            compareToToday = -1;
                        } else {
                            if (day == calendar.getDay())
                                compareToToday = 0;
                        }
                    }
                }
            }
        }


        // A date up to today fetches that day's self-inspection data. Anything else counts as a
        // future date.
        if (compareToToday == -1 || compareToToday == 0) {
            getSelfInspection(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        } else {
            //选中的是未来的日期
            noDataView.setVisibility(View.VISIBLE);
            elv_polling_site.setVisibility(View.GONE);
        }
    }

    /**
     * year, month and day are final for the adapter created in the callback. Each success refills
     * selfInspectionTypes in place and builds a new adapter. An empty list, a null data field or a
     * non-zero code shows the no-data view. onError logs and also shows the no-data view.
     */
    private void getSelfInspection(final int year, final int month, final int day) {
        Http.getHttpService().getSelfInspection(UserHelper.getToken(), UserHelper.getSid(), unitId
                , String.valueOf(year), String.valueOf(month), String.valueOf(day))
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
                            // Each success builds a fresh adapter with the fixed value 1, the date
                            // as strings and unitId, and it replaces the previous adapter on the
                            // list.
                            selfInspectionAdapter = new SelfInspectionAdapter(DetailInspectRecordActivity.this,
                                    selfInspectionTypes, 1,String.valueOf(year),String.valueOf(month),String.valueOf(day),
                                    unitId);
                            elv_polling_site.setAdapter(selfInspectionAdapter);
                            // Removes the default group indicator.
                            elv_polling_site.setGroupIndicator(null);
                            noDataView.setVisibility(View.GONE);
                            elv_polling_site.setVisibility(View.VISIBLE);
                            // The listener is set again on every success. It returns false so that
                            // the list still expands and collapses the group, and it adds a toast
                            // when the group has an empty point list.
                            elv_polling_site.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    // The toast appears only when the point list is non-null and
                                    // empty. A null point list shows nothing.
                                    if (selfInspectionTypes != null && selfInspectionTypes.get(groupPosition) != null
                                            && selfInspectionTypes.get(groupPosition).getPointList() != null
                                            && selfInspectionTypes.get(groupPosition).getPointList().size() == 0) {
                                        ToastUtils.showShortToast(DetailInspectRecordActivity.this, "暂无" +
                                                selfInspectionTypes.get(groupPosition).getPollingTypeName() + "类型自查点");
                                    }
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

    /**
     * Writes the new year into the month-day header text.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    /*督办*/
    private void createDialog() {
        view = LayoutInflater.from(this).inflate(R.layout.dialog_duban, null);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final EditText editText = (EditText) view.findViewById(R.id.vet_duban);
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String message = editText.getText().toString();
                // Empty input keeps the dialog open and shows a prompt toast instead of sending.
                if (TextUtil.isEmpty(message)) {
                    ToastUtils.showLongToast(DetailInspectRecordActivity.this, "请输入督办信息");
                } else {
                    // The dialog is closed and cleared before the request, so each confirmed
                    // dialog sends its message once.
                    dialog.cancel();
                    dialog = null;
                    duBan(message);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
            }
        });
        // A new builder is created on every call, so no view from an earlier dialog is reused.
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends the supervision message for unitId. A toast appears only on code 0. Failures are
     * logged, and network errors are logged and shown as a failure toast.
     */
    private void duBan(String str) {
        Http.getHttpService().duban(UserHelper.getToken(), UserHelper.getSid(), unitId, str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("督办失败", e.toString());
                        ToastUtils.showLongToast(DetailInspectRecordActivity.this, "督办失败");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showLongToast(DetailInspectRecordActivity.this, "督办成功");
                        } else {
                            LogUtils.e("督办失败", bean.getMsg());

                        }
                    }
                });
    }
}
