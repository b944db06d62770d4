/*
 * Site detail response whose data is one DataBean describing a point: its device, names, interval,
 * address, type, rate type, task status and polling state. DataBean is static and Serializable, so
 * it can be serialized by itself with no hidden reference to an outer bean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

public class PolingSiteBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * In this class only RateType and pollingState are ints. Every other point field is a
         * String, including Interval, which a caller must parse before using it as a number.
         */
        private String DeviceID;
        private String ENames;
        private String Interval;
        private String PointAddress;
        private String PointDevice;
        private String PointName;
        private String PointTypeID;
        private String PointTypeName;

        /**
         * These accessors sit above the fields they use. Java allows fields to be declared after
         * the methods that read them, so the order has no effect.
         */
        public int getRateType() {
            return RateType;
        }

        public void setRateType(int rateType) {
            RateType = rateType;
        }

        public String getTaskStatus() {
            return TaskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            TaskStatus = taskStatus;
        }

        /**
         * RateType is an int here but a String in PolingSiteDataBean.DataBean, so values moving
         * between the two beans need conversion.
         */
        private int RateType;
        private String TaskStatus;
        /**
         * pollingState is an int, so an absent value reads as 0.
         */
        private int pollingState;

        public int getPollingState() {
            return pollingState;
        }

        public void setPollingState(int pollingState) {
            this.pollingState = pollingState;
        }

        public String getDeviceID() {
            return DeviceID;
        }

        public void setDeviceID(String DeviceID) {
            this.DeviceID = DeviceID;
        }

        public String getENames() {
            return ENames;
        }

        public void setENames(String ENames) {
            this.ENames = ENames;
        }

        public String getInterval() {
            return Interval;
        }

        public void setInterval(String Interval) {
            this.Interval = Interval;
        }

        public String getPointAddress() {
            return PointAddress;
        }

        public void setPointAddress(String PointAddress) {
            this.PointAddress = PointAddress;
        }

        public String getPointDevice() {
            return PointDevice;
        }

        public void setPointDevice(String PointDevice) {
            this.PointDevice = PointDevice;
        }

        public String getPointName() {
            return PointName;
        }

        public void setPointName(String PointName) {
            this.PointName = PointName;
        }

        public String getPointTypeID() {
            return PointTypeID;
        }

        public void setPointTypeID(String PointTypeID) {
            this.PointTypeID = PointTypeID;
        }

        public String getPointTypeName() {
            return PointTypeName;
        }

        public void setPointTypeName(String PointTypeName) {
            this.PointTypeName = PointTypeName;
        }

    }
}
