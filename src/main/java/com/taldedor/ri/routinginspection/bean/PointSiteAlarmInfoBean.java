/*
 * Holds one alarm record for a point: the alarm id and type, device number, time, address and
 * record title, plus the pointId, deviceId and pointSiteTypeId of related records. Every field is
 * a string and nothing is parsed or checked here, so a missing value shows up as null.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 一条点位报警(隐患)记录的详情
 */
public class PointSiteAlarmInfoBean extends BaseBean {
    private PointSiteAlarmInfo data;

    public PointSiteAlarmInfo getData() {
        return data;
    }

    public void setData(PointSiteAlarmInfo data) {
        this.data = data;
    }

    /**
     * The class is Serializable, so the whole record can be passed as one object. Every field is a
     * string, the ids included, so compare them with equals.
     */
    public static class PointSiteAlarmInfo implements Serializable {
        private String unitAlarmId;
        private String alarmType;
        private String deviceNum;
        /**
         * time is an unparsed string, and its format is whatever the response sends.
         */
        private String time;
        private String address;
        private String recordTitleName;
        private String pointId;
        private String deviceId;
        private String pointSiteTypeId;

        public String getUnitAlarmId() {
            return unitAlarmId;
        }

        public void setUnitAlarmId(String unitAlarmId) {
            this.unitAlarmId = unitAlarmId;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public String getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(String deviceNum) {
            this.deviceNum = deviceNum;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRecordTitleName() {
            return recordTitleName;
        }

        public void setRecordTitleName(String recordTitleName) {
            this.recordTitleName = recordTitleName;
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getPointSiteTypeId() {
            return pointSiteTypeId;
        }

        public void setPointSiteTypeId(String pointSiteTypeId) {
            this.pointSiteTypeId = pointSiteTypeId;
        }
    }
}
