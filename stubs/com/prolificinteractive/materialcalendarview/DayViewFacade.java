// Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview): the served
// 1.4.3 build needs the old support-v4 library, which no reachable registry serves, so it cannot
// run here. What a DayViewDecorator may change on a day cell: text spans (CharacterStyle spans such as
// ForegroundColorSpan/StyleSpan/RelativeSizeSpan are applied when the day number is drawn).
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    void reset() {
        spans.clear();
    }
}
