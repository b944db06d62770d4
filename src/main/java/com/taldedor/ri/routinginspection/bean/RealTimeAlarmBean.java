/*
 * Lists a device's current alarms, each with an id and a display name, both strings.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备的实时报警列表
 */
public class RealTimeAlarmBean extends BaseBean {
    private List<RealTimeAlarm> data;

    public List<RealTimeAlarm> getData() {
        return data;
    }

    public void setData(List<RealTimeAlarm> data) {
        this.data = data;
    }

    /**
     * An entry carries only these two strings, so ordering and any detail beyond the name are left
     * to the response.
     */
    public static class RealTimeAlarm implements Serializable {
        private String alarmId;
        private String alarmName;

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public void setAlarmName(String alarmName) {
            this.alarmName = alarmName;
        }
    }
}
