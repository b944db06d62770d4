/*
 * Lists the inspection points of one building in groups. Each DataBean is a titled group with
 * normal and abnormal counts and its PointInfosBean items, and each item carries an id, a name, a
 * type id, a status code and a rate type.
 */
package com.taldedor.ri.routinginspection.bean.pollingsite;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一栋建筑的巡检点, 按分组列出
 */
public class PollingSiteBean2 extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一组巡检点, normal/abnormal 为该组正常/异常点位数
     */
    public static class DataBean implements Serializable {
        private String titleName;
        /**
         * Unlike the int counts in PollingSiteBean1, these counts are Strings, so arithmetic needs
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        private String normal;
        private String abnormal;
        /**
         * Nothing here checks that normal plus abnormal equals the number of items, or that either
         * count matches their pointStatus values.
         */
        private List<PointInfosBean> pointInfos;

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

        public List<PointInfosBean> getPointInfos() {
            return pointInfos;
        }

        public void setPointInfos(List<PointInfosBean> pointInfos) {
            this.pointInfos = pointInfos;
        }

        /**
         * 一个巡检点; pointStatus 1 为异常
         */
        public static class PointInfosBean implements Serializable {
            /**
             * pointID and pointTypeID are separate Strings: the first names the point, the second
             * its type.
             */
            private String pointID;
            private String pointName;
            private String pointTypeID;
            /**
             * An int, so a missing status reads as 0, which the rule above does not mark abnormal.
             */
            private int pointStatus;
            /**
             * rateType is kept as a String with no values checked here.
             */
            private String rateType;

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

            public int getPointStatus() {
                return pointStatus;
            }

            public void setPointStatus(int pointStatus) {
                this.pointStatus = pointStatus;
            }

            public String getRateType() {
                return rateType;
            }

            public void setRateType(String rateType) {
                this.rateType = rateType;
            }
        }
    }
}
