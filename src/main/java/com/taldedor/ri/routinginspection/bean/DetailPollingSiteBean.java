/*
 * Carries one DetailPollingSite holding a name, device, address, type, agent ids, names, interval,
 * rate type and an int task status, each with a plain getter and setter.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class DetailPollingSiteBean extends BaseBean {
    /**
     * Null until setData; getData returns it unchanged.
     */
    private DetailPollingSite data;
    public DetailPollingSite getData() {
        return data;
    }

    public void setData(DetailPollingSite data) {
        this.data = data;
    }
    /**
     * Non-static inner class, so each instance is tied to a DetailPollingSiteBean and is created
     * with outer.new DetailPollingSite().
     */
    public class DetailPollingSite{
        private String PointName;
        private String PointDevice;
        private String DeviceID;
        private String PointAddress;
        private String PointTypeName;
        /**
         * AgentIDs and ENames are single strings; nothing here splits them into separate entries.
         */
        private String AgentIDs;
        private String ENames;
        /**
         * Stored as text, so any numeric use requires parsing by the caller.
         */
        private String Interval;
        private String PointTypeID;
        /**
         * An int, so it reads as 0 when never set.
         */
        private int TaskStatus;

        public String getDeviceID() {
            return DeviceID;
        }

        public void setDeviceID(String deviceID) {
            DeviceID = deviceID;
        }

        public String getAgentIDs() {
            return AgentIDs;
        }

        public void setAgentIDs(String agentIDs) {
            AgentIDs = agentIDs;
        }

        /**
         * Reads RateType, which is declared below its accessors; field order in Java does not
         * matter to methods.
         */
        public String getRateType() {
            return RateType;
        }

        public void setRateType(String rateType) {
            RateType = rateType;
        }

        private String RateType;

        public String getPointTypeID() {
            return PointTypeID;
        }

        public void setPointTypeID(String pointTypeID) {
            PointTypeID = pointTypeID;
        }

        public int getTaskStatus() {
            return TaskStatus;
        }

        /**
         * Any int is accepted; no range of status values is enforced here.
         */
        public void setTaskStatus(int taskStatus) {
            TaskStatus = taskStatus;
        }

        public String getPointName() {
            return PointName;
        }

        public void setPointName(String pointName) {
            PointName = pointName;
        }

        public String getPointDevice() {
            return PointDevice;
        }

        public void setPointDevice(String pointDevice) {
            PointDevice = pointDevice;
        }

        public String getENames() {
            return ENames;
        }

        /**
         * The parameter shadows the field exactly, so this. is required to store it.
         */
        public void setENames(String ENames) {
            this.ENames = ENames;
        }

        public String getPointAddress() {
            return PointAddress;
        }

        public void setPointAddress(String pointAddress) {
            PointAddress = pointAddress;
        }

        public String getPointTypeName() {
            return PointTypeName;
        }

        public void setPointTypeName(String pointTypeName) {
            PointTypeName = pointTypeName;
        }

        public String getInterval() {
            return Interval;
        }

        public void setInterval(String interval) {
            Interval = interval;
        }
    }

}
