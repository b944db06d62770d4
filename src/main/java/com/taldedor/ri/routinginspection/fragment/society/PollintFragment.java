/*
 * Shows a month calendar with the selected date as yyyy-MM-dd text, and an add button that opens
 * AddWMActivity. initView calls initCalendar, which subscribes to two RxBus streams, limits the
 * range to 30 years either side of now and selects today. Picking a date posts an UpdateMainDate
 * with code 1 and a 1-based month, stores year, month and day, and updates the text. An
 * UpdateMainDate with code 0 that arrives on the bus moves the calendar to that year and month.
 * Both subscriptions are released in onDestroyView.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.AddWMActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.UpdateMainDate;
import com.taldedor.ri.routinginspection.utils.HighlightWeekendsDecorator;
import com.taldedor.ri.routinginspection.utils.RxBus;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PollintFragment extends BaseFragment implements OnDateSelectedListener, OnMonthChangedListener {

    @BindView(R.id.calendarView)
    MaterialCalendarView calendar;
    @BindView(R.id.txt_main_show_select_day)
    TextView selectDay;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * Holds the same string that selectDay shows.
     */
    private String currentTime;
    /**
     * day stays 0 until the first pick. currentDay is today's day of month, set in initCalendar.
     */
    private int year, month, day,currentDay;
    private Subscription dateSubscription, stringSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_polling;
    }

    @Override
    protected void initView() {
        initCalendar();
    }

    @Override
    protected void initData() {
        setListener();
    }

    private void setListener() {
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),AddWMActivity.class));
            }
        });

    }

    public void initCalendar() {

        // Results are delivered on the main thread because the handler changes the calendar view.
        dateSubscription = RxBus.getDefault().toObservable(UpdateMainDate.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateMainDate>() {
                    @Override
                    public void call(UpdateMainDate updateMainDate) {

                        // Only code 0 events are applied. The posts from onDateSelected carry code
                        // 1, so this handler skips them.
                        if (updateMainDate.code==0){

                            Calendar instance = Calendar.getInstance();
                            // Calendar months are 0-based and UpdateMainDate months are 1-based,
                            // so month 3 becomes index 2. day is the day last picked in
                            // onDateSelected, or currentDay before any pick.
                            instance.set(updateMainDate.year,updateMainDate.month-1,day == 0 ? currentDay : day);
                            calendar.setCurrentDate(instance);
                            calendar.setSelectedDate(instance);

                        }
                    }
                });

        // Kept in a field so that onDestroyView can release it.
        stringSubscription = RxBus.getDefault().toObservable(String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {

                        if (str.equals("update_schedule")){

                        }
                    }
                });


        // The allowed range runs from 30 years before to 30 years after the current time.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR,-30);
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR,30);
        calendar.state().edit()
                .setMinimumDate(minDate.getTime())
                .setMaximumDate(maxDate.getTime())
                .commit();
        calendar.addDecorators(new HighlightWeekendsDecorator());

        Calendar instance = Calendar.getInstance();
        // The listeners are registered on the calendar that the two RxBus handlers above also
        // change.
        calendar.setOnDateChangedListener(this);
        calendar.setOnMonthChangedListener(this);
        calendar.setCurrentDate(instance);
        calendar.setSelectedDate(instance);
        calendar.setSelectionColor(getResources().getColor(R.color.red));
        calendar.setArrowColor(getResources().getColor(R.color.white));
        calendar.setWeekDayTextAppearance(R.style.TextAppearance_AppCompat_Inverse);
        // Read from the same instance that was just selected, so it matches the initial selection.
        currentDay = instance.get(Calendar.DAY_OF_MONTH);
        calendar.setTileHeightDp(24);
        // Month and day are padded to two digits, the same shape that onDateSelected builds by
        // hand.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        currentTime = date.format(new Date(System.currentTimeMillis()));
        selectDay.setText(currentTime);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

        // One is added to getMonth, and the UpdateMainDate handler above subtracts one again, so
        // the bus always carries 1-based months.
        UpdateMainDate updateMainDate = new UpdateMainDate(1, date.getYear(), date.getMonth() + 1);
        RxBus.getDefault().post(updateMainDate);
        this.year = date.getYear();
        this.month = date.getMonth() + 1;
        this.day = date.getDay();
        StringBuffer buffer = new StringBuffer();
        buffer.append(year);
        buffer.append("-");
        // Pads month and day to two digits to match yyyy-MM-dd. For example, month 3 and day 7
        // give "-03-07", while month 11 is appended as it is.
        if (month < 10) {
            buffer.append("0");
        }
        buffer.append(month);
        buffer.append("-");
        if (day < 10) {
            buffer.append("0");
        }
        buffer.append(day);
        currentTime = buffer.toString();
        selectDay.setText(buffer.toString());
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    @Override
    public void onDestroyView() {
        // The null checks cover the case where initCalendar never ran, so no subscription exists.
        if (dateSubscription != null) dateSubscription.unsubscribe();
        if (stringSubscription != null) stringSubscription.unsubscribe();
        super.onDestroyView();
    }

}
