// Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview): the served
// 1.4.3 build needs the old support-v4 library, which no reachable registry serves, so it cannot
// run here. Decides which days get a decoration and applies it through a DayViewFacade.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
