// Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview): the served
// 1.4.3 build needs the old support-v4 library, which no reachable registry serves, so it cannot
// run here. Called when the user taps a day.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
