/*
 * Holds a summary of hazard records: data is a Data with three counts and alarmInfos, a list of
 * DanngerData entries. Each DanngerData carries record identity, level, title, point identity and
 * address, an int Status, a start time and the alert type's identifier and name. Data and
 * DanngerData are inner classes tied to an enclosing HistoryDanngerBean, and in this file only
 * DanngerData declares Serializable.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HistoryDanngerBean extends BaseBean {
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    private Data data;

    public class Data {
        /**
         * The three counts are Strings, so totals need parsing first: with ProcessedNum 3,
         * NoProcessedNum 2 and ProcessingNum 1, Integer.parseInt on each sums to 6, while string
         * concatenation would give 321. They are not derived from alarmInfos and need not match
         * its size.
         */
        private String ProcessedNum;
        private String NoProcessedNum;
        private String ProcessingNum;
        /**
         * Holds DanngerData entries; the getter returns the stored list reference, so changes
         * through it affect this Data.
         */
        private List<DanngerData> alarmInfos;

        public String getNoProcessedNum() {
            return NoProcessedNum;
        }

        public void setNoProcessedNum(String noProcessedNum) {
            NoProcessedNum = noProcessedNum;
        }

        public String getProcessedNum() {
            return ProcessedNum;
        }

        public void setProcessedNum(String processedNum) {
            ProcessedNum = processedNum;
        }

        public String getProcessingNum() {
            return ProcessingNum;
        }

        public void setProcessingNum(String processingNum) {
            ProcessingNum = processingNum;
        }

        public List<DanngerData> getAlarmInfos() {
            return alarmInfos;
        }

        public void setAlarmInfos(List<DanngerData> alarmInfos) {
            this.alarmInfos = alarmInfos;
        }
    }

    public class DanngerData extends BaseBean implements Serializable {

        private String RecordID;
        /**
         * RecordLV is a String, unlike the int Status, so comparing levels numerically requires
         * parsing.
         */
        private String RecordLV;
        private String RecordTitleName;
        private String PointID;
        /**
         * An int code that reads 0 when unset; its values are not defined here.
         */
        private int Status;
        private String StartTime;
        private String AlertTypeID;
        private String AlertTypeName;
        private String PointAddress;

        public String getRecordLV() {
            return RecordLV;
        }

        public void setRecordLV(String recordLV) {
            RecordLV = recordLV;
        }

        public String getRecordTitleName() {
            return RecordTitleName;
        }

        public void setRecordTitleName(String recordTitleName) {
            RecordTitleName = recordTitleName;
        }

        public String getRecordID() {
            return RecordID;
        }

        public void setRecordID(String recordID) {
            RecordID = recordID;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getAlertTypeID() {
            return AlertTypeID;
        }

        public void setAlertTypeID(String alertTypeID) {
            AlertTypeID = alertTypeID;
        }

        public String getAlertTypeName() {
            return AlertTypeName;
        }

        public void setAlertTypeName(String alertTypeName) {
            AlertTypeName = alertTypeName;
        }

        public String getPointAddress() {
            return PointAddress;
        }

        public void setPointAddress(String pointAddress) {
            PointAddress = pointAddress;
        }

        public String getPointID() {
            return PointID;
        }

        public void setPointID(String pointID) {
            PointID = pointID;
        }
    }
}
