/*
 * Summarises inspection points for one unit. Data gives day and month point totals and a list of
 * buildings, and each BuildingPointInfoBean gives one building's id, name and its normal and
 * abnormal counts, all as ints.
 */
package com.taldedor.ri.routinginspection.bean.pollingsite;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位巡检点概况: 当日/当月已生成的点位数, 以及按建筑统计的正常/异常点位数
 */
public class PollingSiteBean1 extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Ints that stay 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int dayPointNum;
        private int monthPointNum;
        /**
         * Null when the field was never filled; guard before iterating.
         */
        private List<BuildingPointInfoBean> buildingPointInfo;

        public int getDayPointNum() {
            return dayPointNum;
        }

        public void setDayPointNum(int dayPointNum) {
            this.dayPointNum = dayPointNum;
        }

        public int getMonthPointNum() {
            return monthPointNum;
        }

        public void setMonthPointNum(int monthPointNum) {
            this.monthPointNum = monthPointNum;
        }

        public List<BuildingPointInfoBean> getBuildingPointInfo() {
            return buildingPointInfo;
        }

        public void setBuildingPointInfo(List<BuildingPointInfoBean> buildingPointInfo) {
            this.buildingPointInfo = buildingPointInfo;
        }

        public static class BuildingPointInfoBean implements Serializable {
            private String buildId;
            private String buildName;
            /**
             * A building's total or abnormal share is left to the caller: normal 8 and abnormal 2
             * give 10 points and 2 / 10 = 20%. Int division needs a cast, and a sum of 0 must be
             * guarded.
             */
            private int normal;
            private int abnormal;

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
        }
    }
}
