/*
 * Lets the user pick the start and end of the business hours shown on this screen, using two
 * labels and two clickable rows. A click on either row builds a TimeSelector in hour-and-minute
 * mode and presets it from the label's current text, or from the current clock time when the label
 * is empty. The chosen time string is written back into the same label. The labels are the only
 * place the picked values are held.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;

import java.util.Calendar;
import java.util.Date;

public class SetUnitTimeActivity extends BaseActivity {

    private String startTime;
    private String endTime;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar("营业时间");
    }

    @OnClick(R.id.ll_start_time)
    public void selectStartTime() {
        // The result handler writes the selector's returned time string straight into the start
        // label. The two date strings set the range the selector accepts.
        TimeSelector selector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_start_time.setText(time);
            }
        }, "1900-01-01 00:00", "2100-12-31 00:00");
        // The label text is read back as the current value, so a second click reopens the selector
        // at the time picked before.
        String toTime = tv_start_time.getText().toString();
        if (TextUtil.isEmpty(toTime)) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            int c_hour = instance.get(Calendar.HOUR_OF_DAY);
            int c_minute = instance.get(Calendar.MINUTE);
            // Year, month and day are passed as 0 because the selector is switched to hour-minute
            // mode below.
            selector.setShowDate(0, 0, 0,c_hour, c_minute);// 修改为当前时间;
        } else {
            // Assumes text shaped like "08:30": the first two characters give hour 8 and the last
            // two give minute 30. Text shorter than two characters makes substring throw, and
            // non-digits there make parseInt throw.
            int c_hour = Integer.parseInt(toTime.substring(0, 2));
            int c_minute = Integer.parseInt(toTime.substring(toTime.length() - 2));
            selector.setShowDate(0, 0, 0,c_hour, c_minute);
        }
        //设置模式（时分）
        selector.setMode(TimeSelector.MODE.HM);
        // Shown only after the preset time and the mode are set, so it opens on the right values.
        selector.show();
    }

    @OnClick(R.id.ll_end_time)
    public void selectEndTime() {
        // Same steps as selectStartTime, but reading from and writing to the end label.
        TimeSelector selector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_end_time.setText(time);
            }
        }, "1900-01-01 00:00", "2100-12-31 00:00");
        String toTime = tv_end_time.getText().toString();
        if (TextUtil.isEmpty(toTime)) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            int c_hour = instance.get(Calendar.HOUR_OF_DAY);
            int c_minute = instance.get(Calendar.MINUTE);
            selector.setShowDate(0, 0, 0,c_hour, c_minute);// 修改为当前时间;
        } else {
            int c_hour = Integer.parseInt(toTime.substring(0, 2));
            int c_minute = Integer.parseInt(toTime.substring(toTime.length() - 2));
            selector.setShowDate(0, 0, 0,c_hour, c_minute);
        }
        //设置模式（时分）
        selector.setMode(TimeSelector.MODE.HM);
        selector.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_unit_time;
    }

}
