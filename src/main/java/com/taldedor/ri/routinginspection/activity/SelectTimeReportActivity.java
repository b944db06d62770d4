/*
 * Lets the user choose a report period, either the current month or a custom range of months, and
 * then opens MonthReportActivity with "startTime" and "endTime" string extras. The startTime and
 * endTime fields are shared by the radio group listener, both picker callbacks and the report
 * button. initData fills them with the first and last day of the current month. Each picker
 * callback checks its choice against the other text view, so the shown start is never after the
 * shown end. In custom mode, the report button rebuilds both values from the shown year-month
 * texts before it starts the next screen.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;
import com.calrira.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SelectTimeReportActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_select_month)
    RadioButton rbSelectMonth;
    @BindView(R.id.radioGroupId)
    RadioGroup radioGroupId;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.btn_creat_report)
    Button btnCreatReport;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    /**
     * The range sent to MonthReportActivity. getNowTime sets it, accepted picker choices overwrite
     * it, and the report button rebuilds it in custom mode. Each picker callback also reloads the
     * opposite value from its text view before comparing.
     */
    private String startTime, endTime;

    @Override
    protected void initView() {
        initTitleBar("生成月度报告");
    }

    @Override
    protected void initData() {
        setListener();
        // Gives the range a current-month default, so the report button has values to send even if
        // the user never touches the radio group.
        getNowTime();
    }

    private void getNowTime() {
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar1 = Calendar.getInstance();

        // Adding zero months changes nothing; only the next line moves the calendar, to day 1 of
        // this month.
        calendar1.add(Calendar.MONTH, 0);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        startTime = dateFormater.format(calendar1.getTime());

        Calendar calendar2 = Calendar.getInstance();
        //加一个月
        calendar2.add(Calendar.MONTH, +1);
        // Calendar is lenient, so day 0 of the next month rolls back to the last day of this
        // month: 30 for a 30-day month, 28 or 29 for February. Starting from the 31st still works:
        // add clamps to the end of the next month, and day 0 then returns to the 31st.
        calendar2.set(Calendar.DAY_OF_MONTH, 0);//设置为0，变成上个月最后一天,
        endTime = dateFormater.format(calendar2.getTime());

    }

    private void setListener() {
        radioGroupId.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_month:
                        llTime.setVisibility(View.GONE);
                        // Resets the range so that months picked earlier in custom mode are not
                        // sent with a current-month report.
                        getNowTime();
                        break;
                    case R.id.rb_select_month:
                        // Leaves the fields alone; in this mode the report button rebuilds them
                        // from the text views anyway.
                        llTime.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time_report;
    }

    @OnClick({R.id.btn_creat_report, R.id.ll_end_time, R.id.ll_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                final TimeSelector startTimeSelector = new TimeSelector(SelectTimeReportActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        //判断，开始时间不能大于结束时间
                        endTime = tvEndTime.getText().toString();
                        // If no end month is shown yet, any start is accepted. Otherwise the
                        // comparison is lexicographic on strings, which orders dates correctly
                        // only when both have the same zero-padded layout. A rejected choice keeps
                        // the old start, and an equal value is accepted.
                        if (TextUtil.isEmpty(endTime)) {
                            startTime = time;
                            tvStartTime.setText(time);
                        } else {
                            if (time.compareTo(endTime) > 0) {
                                Toast.makeText(SelectTimeReportActivity.this, "开始时间不可大于结束时间", Toast.LENGTH_LONG).show();
                            } else {
                                startTime = time;
                                tvStartTime.setText(time);
                            }
                        }
                    }
                }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
                // YM mode makes the picker offer only a year and a month. The allowed range is the
                // pair of bounds passed to the constructor.
                startTimeSelector.setMode(TimeSelector.MODE.YM);
                if (TextUtil.isEmpty(tvStartTime.getText().toString())) {
                    // The first opening shows the value from AppUtils.getTime(4); later openings
                    // resume at the month already chosen.
                    startTimeSelector.setShowDate(AppUtils.getTime(4));
                } else {
                    startTimeSelector.setShowDate(tvStartTime.getText().toString());
                }
                startTimeSelector.setIsLoop(false);
                startTimeSelector.show();
                break;
            case R.id.ll_end_time:
                final TimeSelector endTimeSelector = new TimeSelector(SelectTimeReportActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        //判断，开始时间不能大于结束时间
                        startTime = tvStartTime.getText().toString();
                        if (TextUtil.isEmpty(startTime)) {
                            tvEndTime.setText(time);
                            endTime = time;
                        } else {
                            // Mirrors the start check: an end earlier than the shown start is
                            // rejected with a toast and the previous end is kept.
                            if (startTime.compareTo(time) > 0) {
                                Toast.makeText(SelectTimeReportActivity.this, "结束时间不可小于开始时间", Toast.LENGTH_LONG).show();
                            } else {
                                tvEndTime.setText(time);
                                endTime = time;
                            }
                        }
                    }
                }, "2000-01-01 00:00:00", "2100-12-31 00:00:00");
                endTimeSelector.setMode(TimeSelector.MODE.YM);
                if (TextUtil.isEmpty(tvEndTime.getText().toString())) {
                    endTimeSelector.setShowDate(AppUtils.getTime(4));
                } else {
                    endTimeSelector.setShowDate(tvEndTime.getText().toString());
                }
                endTimeSelector.setIsLoop(false);
                endTimeSelector.show();
                break;
            case R.id.btn_creat_report:
                // In current-month mode there is no validation, and the values from getNowTime are
                // sent unchanged.
                if (rbSelectMonth.isChecked()) {
                    if (TextUtil.isEmpty(tvStartTime.getText().toString())) {
                        Toast.makeText(SelectTimeReportActivity.this, "请选择开始时间", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (TextUtil.isEmpty(tvEndTime.getText().toString())) {
                            Toast.makeText(SelectTimeReportActivity.this, "请选择结束时间", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // Both branches give the same result, because when the texts are equal
                            // the end month is the start month. The start always becomes the start
                            // month with "-1" appended as its day, so the day is not zero-padded.
                            if (tvStartTime.getText().toString().equals(tvEndTime.getText().toString())) {
                                //如果是同一个月份，开始时间1号，结束时间为最后一天
                                startTime = tvStartTime.getText().toString() + "-1";
                                String yearMonth = tvStartTime.getText().toString();
                                // For seven characters of year and two-digit month, indexOf("-")
                                // is 4, so year is characters 0 to 3 and month is characters 5 and
                                // 6. parseInt turns "07" into 7. Text without a '-' makes indexOf
                                // return -1, and substring then throws.
                                String year = yearMonth.substring(0, yearMonth.indexOf("-"));//截取到第一个符合条件的字符-
                                String month = yearMonth.substring(year.length() + 1, yearMonth.length());
                                endTime = AppUtils.getLastDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));//获取月份的最后一天
                            } else {
                                startTime = tvStartTime.getText().toString() + "-1";
                                String yearMonth = tvEndTime.getText().toString();
                                String year = yearMonth.substring(0, yearMonth.indexOf("-"));//截取到第一个符合条件的字符-
                                String month = yearMonth.substring(year.length() + 1, yearMonth.length());
                                endTime = AppUtils.getLastDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));//获取月份的最后一天
                            }
                        }
                    }
                }
                // Both extras are Strings, in whatever format the selected path produced.
                startActivity(new Intent(SelectTimeReportActivity.this, MonthReportActivity.class).putExtra("startTime", startTime).putExtra("endTime", endTime));
                break;
        }
    }
}
