/*
 * Carries a statistics response: DataCount and PageCount at the top level, plus one DataBean with
 * plan counts split into done or not done and on time or not, and a list of TypeCountInfoBean name
 * and number pairs. All nested classes are static, so they can be created without an outer
 * instance.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class SupervisionStatisticsFragmentBean extends BaseBean {

    /**
     * DataCount and PageCount are stored as given; PageCount is not derived from DataCount here.
     */
    private int DataCount;
    private int PageCount;
    private DataBean data;

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int DataCount) {
        this.DataCount = DataCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, created directly as new SupervisionStatisticsFragmentBean.DataBean()
     * without an enclosing instance.
     */
    public static class DataBean {

        /**
         * The five counts are independent fields: nothing checks that allPlanCount equals
         * donePlanCount plus noDonePlanCount, or any other sum.
         */
        private int allPlanCount;
        private int donePlanCount;
        private int noDonePlanCount;
        private int noOnTimePlanCount;
        private int onTimePlanCount;
        /**
         * Null until setTypeCountInfo is called; the getter hands back the stored list itself.
         */
        private List<TypeCountInfoBean> typeCountInfo;

        public int getAllPlanCount() {
            return allPlanCount;
        }

        public void setAllPlanCount(int allPlanCount) {
            this.allPlanCount = allPlanCount;
        }

        public int getDonePlanCount() {
            return donePlanCount;
        }

        public void setDonePlanCount(int donePlanCount) {
            this.donePlanCount = donePlanCount;
        }

        public int getNoDonePlanCount() {
            return noDonePlanCount;
        }

        public void setNoDonePlanCount(int noDonePlanCount) {
            this.noDonePlanCount = noDonePlanCount;
        }

        public int getNoOnTimePlanCount() {
            return noOnTimePlanCount;
        }

        public void setNoOnTimePlanCount(int noOnTimePlanCount) {
            this.noOnTimePlanCount = noOnTimePlanCount;
        }

        public int getOnTimePlanCount() {
            return onTimePlanCount;
        }

        public void setOnTimePlanCount(int onTimePlanCount) {
            this.onTimePlanCount = onTimePlanCount;
        }

        public List<TypeCountInfoBean> getTypeCountInfo() {
            return typeCountInfo;
        }

        public void setTypeCountInfo(List<TypeCountInfoBean> typeCountInfo) {
            this.typeCountInfo = typeCountInfo;
        }

        /**
         * One typeName with its integer typeNum; typeNum defaults to 0 when never set.
         */
        public static class TypeCountInfoBean {

            private String typeName;
            private int typeNum;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getTypeNum() {
                return typeNum;
            }

            public void setTypeNum(int typeNum) {
                this.typeNum = typeNum;
            }

        }
    }
}
