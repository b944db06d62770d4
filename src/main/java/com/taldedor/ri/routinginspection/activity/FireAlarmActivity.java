package com.taldedor.ri.routinginspection.activity;

/**
 * 描述：报警中的消防设备详情. Same screen as FireAlarmTypeActivity (by type or by building), for a
 * device in alarm: the state defaults to 2 (alarm) when the caller gives none, and the latest
 * instance is kept in fireAlarmActivity so the device detail can close it after handling the alarm.
 */
public class FireAlarmActivity extends FireAlarmTypeActivity {

    /**
     * Latest instance; DetailsEquipmentActivity finishes it once the alarm has been dealt with.
     */
    public static FireAlarmActivity fireAlarmActivity;

    @Override
    protected void initView() {
        fireAlarmActivity = this;
        if (!getIntent().hasExtra("state")) {
            getIntent().putExtra("state", 2);
        }
        super.initView();
    }

    @Override
    protected void onDestroy() {
        if (fireAlarmActivity == this) {
            fireAlarmActivity = null;
        }
        super.onDestroy();
    }
}
