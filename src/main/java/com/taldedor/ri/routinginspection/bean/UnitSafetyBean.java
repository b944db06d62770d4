/*
 * Reports unit safety by type group. Each Data is a type name, a unit count and a list of DataInfo
 * rows, and each DataInfo gives one unit's record total and device count.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 按类型分组的单位安全情况
 */
public class UnitSafetyBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String typeName;
        /**
         * Sent as its own number; nothing here checks it against dataInfos.size().
         */
        private int recordUnitNum;
        /**
         * Null when the field was never filled; guard before iterating.
         */
        private List<DataInfo> dataInfos;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getRecordUnitNum() {
            return recordUnitNum;
        }

        public void setRecordUnitNum(int recordUnitNum) {
            this.recordUnitNum = recordUnitNum;
        }

        public List<DataInfo> getDataInfos() {
            return dataInfos;
        }

        public void setDataInfos(List<DataInfo> dataInfos) {
            this.dataInfos = dataInfos;
        }
    }

    public static class DataInfo implements Serializable {
        private String unitId;
        private String unitName;
        /**
         * Counts are ints and stay 0 when never set. A ratio such as records per device must guard
         * deviceCount 0: 12 records over 4 devices gives 3, but over 0 devices int division throws
         * ArithmeticException.
         */
        private int recordAllCount;
        private int deviceCount;

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getRecordAllCount() {
            return recordAllCount;
        }

        public void setRecordAllCount(int recordAllCount) {
            this.recordAllCount = recordAllCount;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }
    }
}
