/*
 * Counts alarms from electrical devices per alarm type; each ElectricAlarmType gives a type ID,
 * its name and how many alarms occurred.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 电气设备按报警类型统计的报警次数
 */
public class ElectricAlarmBean extends BaseBean {
    private List<ElectricAlarmType> data;

    public List<ElectricAlarmType> getData() {
        return data;
    }

    public void setData(List<ElectricAlarmType> data) {
        this.data = data;
    }

    /**
     * Serializable with only String and int fields, so an entry can go through Java serialization
     * as it is.
     */
    public static class ElectricAlarmType implements Serializable {
        private String alarmTypeId;
        private String alarmTypeName;
        /**
         * A missing alarmNum leaves 0, which reads the same as having no alarms of that type.
         */
        private int alarmNum;

        public String getAlarmTypeId() {
            return alarmTypeId;
        }

        public void setAlarmTypeId(String alarmTypeId) {
            this.alarmTypeId = alarmTypeId;
        }

        public String getAlarmTypeName() {
            return alarmTypeName;
        }

        public void setAlarmTypeName(String alarmTypeName) {
            this.alarmTypeName = alarmTypeName;
        }

        public int getAlarmNum() {
            return alarmNum;
        }

        public void setAlarmNum(int alarmNum) {
            this.alarmNum = alarmNum;
        }
    }
}
