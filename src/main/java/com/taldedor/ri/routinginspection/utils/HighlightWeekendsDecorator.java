/*
 * Marks Saturdays and Sundays in a MaterialCalendarView by colouring their day text red.
 */
package com.taldedor.ri.routinginspection.utils;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * 日历装饰：周六、周日的日期文字标成红色
 */
public class HighlightWeekendsDecorator implements DayViewDecorator {

    private static final int WEEKEND_COLOR = Color.parseColor("#ff4444");

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // DAY_OF_WEEK is read from the day's Calendar, so the test does not depend on which day
        // the locale starts the week with.
        int weekDay = day.getCalendar().get(Calendar.DAY_OF_WEEK);
        return weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The span is applied only to days for which shouldDecorate returned true.
        view.addSpan(new ForegroundColorSpan(WEEKEND_COLOR));
    }
}
