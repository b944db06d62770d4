/*
 * Models the device list grouped by device type: each group has a title, three state counts held
 * as strings, and its devices. A Point holds one device's numbers, name, type, state, location,
 * remark, latest data time, signal and power levels, and its child devices. Point and its children
 * are Serializable, so a Point can be put into an Intent. Most fields go through getters and
 * setters, but type and netWorkType are public and have none.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备（巡检点）列表：按设备类型分组，每组带正常、异常、离线数量
 */
public class AllTypePollingsiteBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * 一个设备类型分组
     */
    public static class Data implements Serializable {
        /**
         * The heading text of the group.
         */
        private String titleName;
        /**
         * These counts are strings, unlike the int counts in BuildingEquipmentBean, so they are
         * shown as received and must be parsed before any arithmetic.
         */
        private String normal;
        private String abnormal;
        private String offLine;
        /**
         * The devices that belong to this group.
         */
        private List<Point> pointsInfo;

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(String abnormal) {
            this.abnormal = abnormal;
        }

        public String getOffLine() {
            return offLine;
        }

        public void setOffLine(String offLine) {
            this.offLine = offLine;
        }

        public List<Point> getPointsInfo() {
            return pointsInfo;
        }

        public void setPointsInfo(List<Point> pointsInfo) {
            this.pointsInfo = pointsInfo;
        }
    }

    /**
     * 一台设备；作为 Intent extra "equipment" 传递。deviceState：1 在线（正常），2 异常，其他离线
     */
    public static class Point implements Serializable {
        /**
         * deviceNum and deviceNumber are two separate fields with their own accessors; setting one
         * does not change the other.
         */
        private String deviceNum;
        private String deviceNumber;
        private String deviceName;
        /**
         * The type is kept both as an id and as a name.
         */
        private String deviceTypeId;
        private String deviceType;
        /**
         * Only 1 and 2 have their own meaning, so 0, the value of a new object, counts as offline.
         */
        private int deviceState;
        private String address;
        private String remark;
        /**
         * Kept as text, so any formatting or comparison is left to the caller.
         */
        private String lastDataTime;
        /** 信号强度（%） */
        private int signal;
        /** 电量（%） */
        private int electric1;
        private int electric2;
        /**
         * The elements are deviceChildItem, which is Serializable, so each child can be written
         * out together with the Point.
         */
        private List<deviceChildItem> deviceChilds;
        /** 设备型号（如 "CHW-ZHDQ-01"），调用方直接读取 */
        public String type;
        /** 联网方式，调用方直接读取 */
        public String netWorkType;

        public String getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(String deviceNum) {
            this.deviceNum = deviceNum;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(String deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public int getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(int deviceState) {
            this.deviceState = deviceState;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLastDataTime() {
            return lastDataTime;
        }

        public void setLastDataTime(String lastDataTime) {
            this.lastDataTime = lastDataTime;
        }

        public int getSignal() {
            return signal;
        }

        public void setSignal(int signal) {
            this.signal = signal;
        }

        public int getElectric1() {
            return electric1;
        }

        public void setElectric1(int electric1) {
            this.electric1 = electric1;
        }

        public int getElectric2() {
            return electric2;
        }

        public void setElectric2(int electric2) {
            this.electric2 = electric2;
        }

        public List<deviceChildItem> getDeviceChilds() {
            return deviceChilds;
        }

        public void setDeviceChilds(List<deviceChildItem> deviceChilds) {
            this.deviceChilds = deviceChilds;
        }
    }

    /**
     * 设备下的子设备（如摄像头通道）
     */
    public static class deviceChildItem implements Serializable {
        /**
         * The child's id and name, both strings.
         */
        private String childDeviceID;
        private String childDeviceName;

        public String getChildDeviceID() {
            return childDeviceID;
        }

        public void setChildDeviceID(String childDeviceID) {
            this.childDeviceID = childDeviceID;
        }

        public String getChildDeviceName() {
            return childDeviceName;
        }

        public void setChildDeviceName(String childDeviceName) {
            this.childDeviceName = childDeviceName;
        }
    }
}
