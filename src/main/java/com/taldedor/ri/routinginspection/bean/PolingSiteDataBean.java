/*
 * Site data response holding one DataBean whose thirteen fields are all Strings behind getters and
 * setters. It repeats the point fields of PolingSiteBean.DataBean and adds BuildingID, FloorID and
 * AgentIDs. It drops pollingState, keeps RateType as a String instead of an int, and is not
 * Serializable.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class PolingSiteDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String BuildingID;
        private String FloorID;
        /**
         * AgentIDs is one String even though its name is plural. Nothing in this class splits it,
         * so any separator handling is left to the caller.
         */
        private String AgentIDs;
        private String DeviceID;
        private String ENames;
        private String Interval;
        private String PointAddress;
        private String PointDevice;
        private String PointName;
        private String PointTypeID;
        private String PointTypeName;
        /**
         * RateType stays a String here, so comparing it with the int RateType of
         * PolingSiteBean.DataBean needs a parse. Integer.parseInt throws NumberFormatException on
         * a null or non-numeric value.
         */
        private String RateType;
        private String TaskStatus;

        public String getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(String buildingID) {
            BuildingID = buildingID;
        }

        public String getFloorID() {
            return FloorID;
        }

        public void setFloorID(String floorID) {
            FloorID = floorID;
        }

        public String getAgentIDs() {
            return AgentIDs;
        }

        public void setAgentIDs(String agentIDs) {
            AgentIDs = agentIDs;
        }

        public String getDeviceID() {
            return DeviceID;
        }

        public void setDeviceID(String deviceID) {
            DeviceID = deviceID;
        }

        public String getENames() {
            return ENames;
        }

        /**
         * This setter assigns through this.ENames because its parameter has the field's own name.
         * The other setters use lower-camel parameters and assign the field directly.
         */
        public void setENames(String ENames) {
            this.ENames = ENames;
        }

        public String getInterval() {
            return Interval;
        }

        public void setInterval(String interval) {
            Interval = interval;
        }

        public String getPointAddress() {
            return PointAddress;
        }

        public void setPointAddress(String pointAddress) {
            PointAddress = pointAddress;
        }

        public String getPointDevice() {
            return PointDevice;
        }

        public void setPointDevice(String pointDevice) {
            PointDevice = pointDevice;
        }

        public String getPointName() {
            return PointName;
        }

        public void setPointName(String pointName) {
            PointName = pointName;
        }

        public String getPointTypeID() {
            return PointTypeID;
        }

        public void setPointTypeID(String pointTypeID) {
            PointTypeID = pointTypeID;
        }

        public String getPointTypeName() {
            return PointTypeName;
        }

        public void setPointTypeName(String pointTypeName) {
            PointTypeName = pointTypeName;
        }

        public String getRateType() {
            return RateType;
        }

        public void setRateType(String rateType) {
            RateType = rateType;
        }

        public String getTaskStatus() {
            return TaskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            TaskStatus = taskStatus;
        }
    }
}
