/*
 * Patrol summary response. data is a list of PollingCondition rows, each pairing EName, ImgPath
 * and MobileNum with seven int counters, so a missing count reads as 0. The class only stores
 * these numbers; nothing here checks that they agree, for example that FinishNum plus NoFinishNum
 * equals AllNum.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

/**
 * 巡更-汇总
 */

public class PollingConditionBean extends BaseBean {
    private List<PollingCondition> data;

    public List<PollingCondition> getData() {
        return data;
    }

    public void setData(List<PollingCondition> data) {
        this.data = data;
    }

    /**
     * PollingCondition is a non-static inner class, so each row holds a hidden reference to the
     * PollingConditionBean it was created in.
     */
    public class PollingCondition {
        private String EName;
        private String ImgPath;
        /**
         * MobileNum is a String, so leading zeros and a plus sign are kept as given.
         */
        private String MobileNum;
        private int AllNum;
        private int NormalNum;
        private int FinishNum;
        private int AbnormalNum;
        private int MissNum;
        private int AllPollingNum;
        private int NoFinishNum;

        public int getAllPollingNum() {
            return AllPollingNum;
        }

        public void setAllPollingNum(int allPollingNum) {
            AllPollingNum = allPollingNum;
        }

        public int getNoFinishNum() {
            return NoFinishNum;
        }

        public void setNoFinishNum(int noFinishNum) {
            NoFinishNum = noFinishNum;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String imgPath) {
            ImgPath = imgPath;
        }

        public String getEName() {
            return EName;
        }

        /**
         * This setter assigns through this.EName because its parameter has the field's own name.
         */
        public void setEName(String EName) {
            this.EName = EName;
        }

        public String getMobileNum() {
            return MobileNum;
        }

        public void setMobileNum(String mobileNum) {
            MobileNum = mobileNum;
        }

        public int getAllNum() {
            return AllNum;
        }

        public void setAllNum(int allNum) {
            AllNum = allNum;
        }

        public int getNormalNum() {
            return NormalNum;
        }

        public void setNormalNum(int normalNum) {
            NormalNum = normalNum;
        }

        public int getFinishNum() {
            return FinishNum;
        }

        public void setFinishNum(int finishNum) {
            FinishNum = finishNum;
        }

        public int getAbnormalNum() {
            return AbnormalNum;
        }

        public void setAbnormalNum(int abnormalNum) {
            AbnormalNum = abnormalNum;
        }

        public int getMissNum() {
            return MissNum;
        }

        public void setMissNum(int missNum) {
            MissNum = missNum;
        }
    }
}
