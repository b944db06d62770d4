// Stand-in for haibin CalendarView (com.haibin.calendarview), which no reachable registry serves:
// a plain month grid (Sunday first). A tap selects a day (OnDateSelectedListener), a horizontal
// swipe pages months (OnMonthChangeListener, and OnYearChangeListener when the year changes), and
// the days given to setSchemeDate are drawn marked in their scheme colour. getCurYear/Month/Day are today's date.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Weeks always start on Sunday in this stub, unlike haibin's CalendarView, which can also start
 * weeks on Monday or Saturday.
 */
public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;

    /** 当前显示的月份 */
    private int showYear;
    private int showMonth;
    private final Calendar selected = new Calendar();
    private Map<String, Calendar> schemeDate = new HashMap<>();

    private OnDateSelectedListener dateSelectedListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        setSelectedDay(curYear, curMonth, curDay);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    selectDay(showYear, showMonth, day, true);
                }
                return day > 0;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // The month changes at once, with no page animation, unlike the library, whose
                // months sit in a swiping ViewPager.
                showMonth(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** 标记日期，key 为 Calendar.toString() */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        this.schemeDate = schemeDate == null ? new HashMap<String, Calendar>() : schemeDate;
        invalidate();
    }

    public Map<String, Calendar> getSchemeDate() {
        return schemeDate;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** 回到今天所在月份并选中今天 */
    public void scrollToCurrent() {
        moveTo(curYear, curMonth);
        selectDay(curYear, curMonth, curDay, false);
    }

    private void showMonth(int offset) {
        int index = showYear * 12 + (showMonth - 1) + offset;
        moveTo(index / 12, index % 12 + 1);
    }

    private void moveTo(int year, int month) {
        if (year == showYear && month == showMonth) {
            return;
        }
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    private void setSelectedDay(int year, int month, int day) {
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(day);
    }

    private void selectDay(int year, int month, int day, boolean isClick) {
        setSelectedDay(year, month, day);
        invalidate();
        if (dateSelectedListener != null) {
            Calendar calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            dateSelectedListener.onDateSelected(calendar, isClick);
        }
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1; // 0 = 周日
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return getHeight() / 7f; // 一行星期 + 六行日期
    }

    /** 触点所在的日期，不在本月日期格上返回 0 */
    private int dayAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        int row = (int) (y / cellHeight()) - 1;
        int col = (int) (x / cellWidth());
        if (row < 0 || col < 0 || col > 6) {
            return 0;
        }
        int day = row * 7 + col - firstWeekday() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int defHeight = (int) (7 * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(defHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth();
        float ch = cellHeight();
        textPaint.setTextSize(ch * 0.32f);
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * i + cw / 2, ch / 2 + textOffset, textPaint);
        }
        int first = firstWeekday();
        int days = daysInMonth();
        Calendar key = new Calendar();
        key.setYear(showYear);
        key.setMonth(showMonth);
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = cw * (cell % 7) + cw / 2;
            float cy = ch * (cell / 7 + 1) + ch / 2;
            key.setDay(day);
            if (selected.isSameDay(showYear, showMonth, day)) {
                fillPaint.setColor(Color.rgb(62, 189, 255));
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.45f, fillPaint);
            }
            Calendar scheme = schemeDate.get(key.toString());
            if (scheme != null) {
                fillPaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : Color.rgb(255, 78, 50));
                canvas.drawCircle(cx, cy + ch * 0.32f, ch * 0.06f, fillPaint);
            }
            boolean today = curYear == showYear && curMonth == showMonth && curDay == day;
            textPaint.setColor(today ? Color.rgb(255, 78, 50) : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }
}
