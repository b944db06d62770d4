/*
 * Describes the fault currently active on one device. The single Data holds the device name,
 * address, type, alarm code name, owning unit and the time the fault arose. Callers read creatTime
 * either through getCreatTime or through the public field itself, so renaming or hiding that field
 * affects callers that read it directly.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 设备当前的故障；creatTime 为空表示没有故障
 */
public class DeviceFaultBean extends BaseBean {
    /**
     * If data is null, getData().creatTime throws NullPointerException; test data first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String deviceName;
        private String deviceAddress;
        private String deviceTypeName;
        private String alarmCodeName;
        private String unitName;
        /** 故障发生时间；调用方也直接读取此字段判断有无故障 */
        public String creatTime;

        /**
         * Returns the same field that callers may also read directly; no trimming or null handling
         * is applied.
         */
        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public String getAlarmCodeName() {
            return alarmCodeName;
        }

        public void setAlarmCodeName(String alarmCodeName) {
            this.alarmCodeName = alarmCodeName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
