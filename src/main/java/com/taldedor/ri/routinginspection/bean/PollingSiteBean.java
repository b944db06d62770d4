/*
 * Inspection analysis response. PageCount and DataCount sit on the outer bean, while data holds a
 * DataBean with day and month point counts and a list of PointInfosBean entries. A reader goes
 * through getData(), then getPointInfos(), then each entry's id, type id, rate type, name and
 * status. Both nested classes are static, so each can be created without an enclosing instance.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

/**
 * 巡检分析类
 */
public class PollingSiteBean extends BaseBean {

    /**
     * The paging totals are ints, so a response without them reads as zero pages and zero items.
     */
    private int PageCount;
    private int DataCount;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int dataCount) {
        DataCount = dataCount;
    }


    public static class DataBean {
        private int dayPointNum;
        private int monthPointNum;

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

        /**
         * The list field is declared after the count accessors; declaration order inside a class
         * has no effect on behaviour.
         */
        private List<PointInfosBean> pointInfos;

        public List<PointInfosBean> getPointInfos() {
            return pointInfos;
        }

        public void setPointInfos(List<PointInfosBean> pointInfos) {
            this.pointInfos = pointInfos;
        }

        public static class PointInfosBean {
            private String pointID;
            private String pointTypeID;
            /**
             * rateType is a String here but an int in PollintBean.Polling, so matching points
             * across the two beans needs a parse.
             */
            private String rateType;
            private String pointName;
            /**
             * pointStatus is an int, so a missing value reads as 0.
             */
            private int pointStatus;

            public String getPointID() {
                return pointID;
            }

            public void setPointID(String pointID) {
                this.pointID = pointID;
            }

            public String getPointTypeID() {
                return pointTypeID;
            }

            public void setPointTypeID(String pointTypeID) {
                this.pointTypeID = pointTypeID;
            }

            public String getRateType() {
                return rateType;
            }

            public void setRateType(String rateType) {
                this.rateType = rateType;
            }

            public String getPointName() {
                return pointName;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public int getPointStatus() {
                return pointStatus;
            }

            public void setPointStatus(int pointStatus) {
                this.pointStatus = pointStatus;
            }
        }
    }
}
