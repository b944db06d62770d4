/*
 * Inspection structure response. data is a list of pointRate groups, each with an int
 * pointRateType, its name, and a list of Polling entries in pointSiteInfo. A Polling entry carries
 * the point's identity and type, a num, an address, two long times, the text fields residueTime
 * and timeNextStr, and int status, rate type, interval and polling state fields. Both pointRate
 * and Polling are non-static inner classes, so new instances need an enclosing PollintBean, as in
 * bean.new Polling().
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

/**
 * 巡检架构类
 */
public class PollintBean extends BaseBean {

    private List<pointRate> data;

    public List<pointRate> getData() {
        return data;
    }

    public void setData(List<pointRate> data) {
        this.data = data;
    }

    /**
     * Groups points by pointRateType. pointRateTypeName is kept as given, and nothing here ties it
     * to the int value.
     */
    public class pointRate {
        private int pointRateType;
        private String pointRateTypeName;
        /**
         * Polling is declared beside pointRate in PollintBean rather than inside it, so from
         * outside its type is written PollintBean.Polling.
         */
        private List<Polling>  pointSiteInfo;

        public int getPointRateType() {
            return pointRateType;
        }

        public void setPointRateType(int pointRateType) {
            this.pointRateType = pointRateType;
        }

        public String getPointRateTypeName() {
            return pointRateTypeName;
        }

        public void setPointRateTypeName(String pointRateTypeName) {
            this.pointRateTypeName = pointRateTypeName;
        }

        public List<Polling> getPointSiteInfo() {
            return pointSiteInfo;
        }

        public void setPointSiteInfo(List<Polling> pointSiteInfo) {
            this.pointSiteInfo = pointSiteInfo;
        }
    }

    public class Polling{
        private String pointID;
        private String pointName;
        private String pointTypeID;
        private String pointTypeName;
        private int num;
        private String address;
        /**
         * timeNow and timeNext are longs, while residueTime and timeNextStr are Strings. This
         * class does not derive the text fields from the numbers, so each pair is set separately
         * and the two can disagree.
         */
        private long timeNow;
        private long timeNext;
        private String residueTime;
        private int pointStatus;
        /**
         * rateType is an int here, while PollingSiteBean and PollingSummaryExpandableBean keep
         * rateType as a String.
         */
        private int rateType;
        /**
         * interval is an int here, while the Interval field of the two site beans is a String.
         */
        private int interval;
        private int pollingState;
        private String timeNextStr;

        public String getTimeNextStr() {
            return timeNextStr;
        }

        public void setTimeNextStr(String timeNextStr) {
            this.timeNextStr = timeNextStr;
        }

        public String getPointID() {
            return pointID;
        }

        public void setPointID(String pointID) {
            this.pointID = pointID;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getPointTypeID() {
            return pointTypeID;
        }

        public void setPointTypeID(String pointTypeID) {
            this.pointTypeID = pointTypeID;
        }

        public String getPointTypeName() {
            return pointTypeName;
        }

        public void setPointTypeName(String pointTypeName) {
            this.pointTypeName = pointTypeName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getTimeNow() {
            return timeNow;
        }

        public void setTimeNow(long timeNow) {
            this.timeNow = timeNow;
        }

        public long getTimeNext() {
            return timeNext;
        }

        public void setTimeNext(long timeNext) {
            this.timeNext = timeNext;
        }

        public String getResidueTime() {
            return residueTime;
        }

        /**
         * The interval accessors sit between getResidueTime and setResidueTime; method order in a
         * class has no effect.
         */
        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setResidueTime(String residueTime) {
            this.residueTime = residueTime;
        }

        public int getPointStatus() {
            return pointStatus;
        }

        public void setPointStatus(int pointStatus) {
            this.pointStatus = pointStatus;
        }

        public int getPollingState() {
            return pollingState;
        }

        public void setPollingState(int pollingState) {
            this.pollingState = pollingState;
        }

        public int getRateType() {
            return rateType;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }
    }
}
