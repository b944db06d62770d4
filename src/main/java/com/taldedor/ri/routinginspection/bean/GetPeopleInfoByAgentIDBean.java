/*
 * Carries one person's name and mobile number in a single DataBean, alongside PageCount and
 * DataCount. Unlike GetAllNFCUserInfoByUnitBean, data is one object rather than a list, so
 * DataCount, 32 in the sample above, is not tied to anything held in data.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class GetPeopleInfoByAgentIDBean extends BaseBean {

    /**
     * PageCount : 0
     * DataCount : 32
     */

    private DataBean data;
    private int PageCount;
    private int DataCount;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int DataCount) {
        this.DataCount = DataCount;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean {
        /**
         * EName : 安保监控
         */

        private String EName;
        private String MobileNum;

        public String getEName() {
            return EName;
        }

        public void setEName(String EName) {
            this.EName = EName;
        }

        public String getMobileNum() {
            return MobileNum;
        }

        public void setMobileNum(String MobileNum) {
            this.MobileNum = MobileNum;
        }
    }
}
