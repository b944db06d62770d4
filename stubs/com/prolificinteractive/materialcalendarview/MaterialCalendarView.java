// Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview): the served
// 1.4.3 build needs the old support-v4 library, which no reachable registry serves, so it cannot
// run here. A plain month view: a title row with arrows, the weekday row and the day grid. Tapping
// a day inside the min/max range selects it (OnDateSelectedListener); arrows or a horizontal swipe
// change month (OnMonthChangedListener). Decorators style the days they accept.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MaterialCalendarView extends View {

    /**
     * This stub always uses these fixed weekday labels with Sunday first, and the title is fixed
     * year and month text. The library formats both from the locale and takes the first day of the
     * week from the locale unless it is set.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /** 当前显示月份的 1 号 */
    private CalendarDay currentMonth;
    private CalendarDay selectedDate;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    private int selectionColor = Color.GRAY;
    private int arrowColor = Color.BLACK;
    private int weekDayTextAppearance;
    private int tileHeightPx;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DayViewFacade facade = new DayViewFacade();
    private final GestureDetector gestureDetector;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CalendarDay today = CalendarDay.today();
        currentMonth = new CalendarDay(today.getYear(), today.getMonth(), 1);
        tileHeightPx = (int) (44 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                moveMonth(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
    }

    // ---------------- 日期范围 ----------------

    public State state() {
        return new State();
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private CalendarDay min = minDate;
        private CalendarDay max = maxDate;

        public StateBuilder setMinimumDate(Date date) {
            this.min = date == null ? null : CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(Date date) {
            this.max = date == null ? null : CalendarDay.from(date);
            return this;
        }

        public void commit() {
            minDate = min;
            maxDate = max;
            invalidate();
        }
    }

    public CalendarDay getMinimumDate() {
        return minDate;
    }

    public CalendarDay getMaximumDate() {
        return maxDate;
    }

    // ---------------- 设置 ----------------

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        invalidate();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthChangedListener = listener;
    }

    /** 显示给定日期所在的月份 */
    public void setCurrentDate(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        CalendarDay day = CalendarDay.from(calendar);
        showMonth(new CalendarDay(day.getYear(), day.getMonth(), 1));
    }

    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    /** 代码选中日期（不回调 OnDateSelectedListener） */
    public void setSelectedDate(Calendar calendar) {
        selectedDate = calendar == null ? null : CalendarDay.from(calendar);
        invalidate();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectionColor(int color) {
        this.selectionColor = color;
        invalidate();
    }

    public void setArrowColor(int color) {
        this.arrowColor = color;
        invalidate();
    }

    /** 保存调用方给的值；星期行用默认文字样式绘制 */
    public void setWeekDayTextAppearance(int resourceId) {
        this.weekDayTextAppearance = resourceId;
    }

    public int getWeekDayTextAppearance() {
        return weekDayTextAppearance;
    }

    public void setTileHeightDp(int tileHeightDp) {
        this.tileHeightPx = (int) (tileHeightDp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    // ---------------- 翻页与点击 ----------------

    private void moveMonth(int offset) {
        int index = currentMonth.getYear() * 12 + currentMonth.getMonth() + offset;
        showMonth(new CalendarDay(index / 12, index % 12, 1));
    }

    private void showMonth(CalendarDay firstDay) {
        if (firstDay.equals(currentMonth)) {
            return;
        }
        currentMonth = firstDay;
        invalidate();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, currentMonth);
        }
    }

    private boolean onTap(float x, float y) {
        if (getWidth() == 0) {
            return false;
        }
        float cw = getWidth() / 7f;
        int row = (int) (y / tileHeightPx);
        if (row == 0) {
            // 标题行：左右两格是箭头
            if (x < cw) {
                moveMonth(-1);
                return true;
            } else if (x > getWidth() - cw) {
                moveMonth(1);
                return true;
            }
            return false;
        }
        int gridRow = row - 2;
        int col = (int) (x / cw);
        if (gridRow < 0 || col < 0 || col > 6) {
            return false;
        }
        int dayOfMonth = gridRow * 7 + col - firstWeekday() + 1;
        if (dayOfMonth < 1 || dayOfMonth > daysInMonth()) {
            return false;
        }
        CalendarDay day = new CalendarDay(currentMonth.getYear(), currentMonth.getMonth(), dayOfMonth);
        if (!isInRange(day)) {
            return false;
        }
        selectedDate = day;
        invalidate();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this, day, true);
        }
        return true;
    }

    private boolean isInRange(CalendarDay day) {
        return (minDate == null || !day.isBefore(minDate)) && (maxDate == null || !day.isAfter(maxDate));
    }

    private int firstWeekday() {
        return currentMonth.getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return currentMonth.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // ---------------- 绘制 ----------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 标题行 + 星期行 + 6 行日期
        setMeasuredDimension(width, resolveSize(tileHeightPx * 8, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 7f;
        float th = tileHeightPx;
        float baseSize = th * 0.4f;

        textPaint.setTextSize(baseSize);
        textPaint.setFakeBoldText(false);
        float offset = -(textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(arrowColor);
        canvas.drawText("<", cw / 2, th / 2 + offset, textPaint);
        canvas.drawText(">", getWidth() - cw / 2, th / 2 + offset, textPaint);
        textPaint.setColor(Color.DKGRAY);
        canvas.drawText(currentMonth.getYear() + "年" + (currentMonth.getMonth() + 1) + "月",
                getWidth() / 2f, th / 2 + offset, textPaint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * i + cw / 2, th * 1.5f + offset, textPaint);
        }

        int first = firstWeekday();
        int days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            CalendarDay day = new CalendarDay(currentMonth.getYear(), currentMonth.getMonth(), d);
            int cell = first + d - 1;
            float cx = cw * (cell % 7) + cw / 2;
            float cy = th * (cell / 7 + 2) + th / 2;
            facade.reset();
            // Decorators are asked again on every draw, so a changed answer shows up at the next
            // redraw. The library caches each decorator's result until invalidateDecorators is
            // called, and this stub has no such method.
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            boolean isSelected = day.equals(selectedDate);
            if (isSelected) {
                fillPaint.setColor(selectionColor);
                canvas.drawCircle(cx, cy, Math.min(cw, th) * 0.45f, fillPaint);
            }
            textPaint.setTextSize(baseSize);
            textPaint.setFakeBoldText(false);
            textPaint.setTypeface(null);
            textPaint.setColor(isInRange(day) ? Color.DKGRAY : Color.LTGRAY);
            for (Object span : facade.spans) {
                if (span instanceof CharacterStyle) {
                    ((CharacterStyle) span).updateDrawState(textPaint);
                }
            }
            if (isSelected) {
                textPaint.setColor(Color.WHITE);
            }
            canvas.drawText(String.valueOf(d), cx, cy + offset, textPaint);
        }
    }
}
