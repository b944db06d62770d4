/*
 * Carries one page of user records: the bean keeps PageCount and DataCount beside the data list of
 * DataBean entries, each holding identity, name, mobile number, image path and three int codes.
 * DataBean is a static nested class, so entries can be built without an enclosing instance. The
 * counts and the list are stored independently, so DataCount need not equal data.size().
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class GetAllNFCUserInfoByUnitBean extends BaseBean {

    /**
     * Both counts default to 0 when never set, which a caller cannot tell apart from a reported
     * zero.
     */
    private int PageCount;
    private int DataCount;
    private List<DataBean> data;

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

    /**
     * Returns the stored list reference, so callers that sort or filter it in place change this
     * bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * AgentID : 520144
         * EId : A5E6A85A-1D15-4710-8D11-FB94E1F448A3
         * PStatus : 1
         * AgentIDLevel : 1
         * NFCRole : 1
         */

        private String AgentID;
        private String EId;
        private String EName;
        private String MobileNum;
        private String ImgPath;
        /**
         * PStatus, AgentIDLevel and NFCRole are int codes whose meanings are not defined here; the
         * sample record shows 1 for each, and they read 0 when unset.
         */
        private int PStatus;
        private int AgentIDLevel;
        private int NFCRole;

        public String getAgentID() {
            return AgentID;
        }

        public void setAgentID(String AgentID) {
            this.AgentID = AgentID;
        }

        public String getEId() {
            return EId;
        }

        public void setEId(String EId) {
            this.EId = EId;
        }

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

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String ImgPath) {
            this.ImgPath = ImgPath;
        }

        public int getPStatus() {
            return PStatus;
        }

        public void setPStatus(int PStatus) {
            this.PStatus = PStatus;
        }

        public int getAgentIDLevel() {
            return AgentIDLevel;
        }

        public void setAgentIDLevel(int AgentIDLevel) {
            this.AgentIDLevel = AgentIDLevel;
        }

        public int getNFCRole() {
            return NFCRole;
        }

        public void setNFCRole(int NFCRole) {
            this.NFCRole = NFCRole;
        }
    }
}
