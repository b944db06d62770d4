/*
 * Lists the buildings of a unit, each with its id, its name, and its counts of normal, abnormal
 * and offline devices.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位的建筑列表，每栋带正常、异常、离线设备数量
 */
public class BuildingEquipmentBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The building id, kept as a string.
         */
        private String buildId;
        private String buildName;
        /**
         * The counts are ints, 0 on a new object, so they can be added directly: 5, 1 and 2 sum to
         * 8.
         */
        private int normal;
        private int abnormal;
        private int offLine;

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(int abnormal) {
            this.abnormal = abnormal;
        }

        public int getOffLine() {
            return offLine;
        }

        public void setOffLine(int offLine) {
            this.offLine = offLine;
        }
    }
}
