/*
 * Wraps a list of TodayPolling rows, each pairing an EName, image path and mobile number with five
 * integer counters: AllNum, NormalNum, FinishNum, AbnormalNum and MissNum.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class TodayPollingBean extends BaseBean {

    private List<TodayPolling> data;

    public List<TodayPolling> getData() {
        return data;
    }

    public void setData(List<TodayPolling> data) {
        this.data = data;
    }

    /**
     * Non-static inner class; instances are created through an enclosing TodayPollingBean.
     */
    public class TodayPolling {

        private String EName;
        /**
         * A path string stored as given; it is not resolved or loaded here.
         */
        private String ImgPath;
        private String MobileNum;
        /**
         * The five counters are stored independently; nothing here derives one from the others,
         * such as AllNum from the rest, and each defaults to 0 when never set.
         */
        private int AllNum;
        private int NormalNum;
        private int FinishNum;
        private int AbnormalNum;
        private int MissNum;

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String ImgPath) {
            this.ImgPath = ImgPath;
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

        public int getAllNum() {
            return AllNum;
        }

        public void setAllNum(int AllNum) {
            this.AllNum = AllNum;
        }

        public int getNormalNum() {
            return NormalNum;
        }

        public void setNormalNum(int NormalNum) {
            this.NormalNum = NormalNum;
        }

        public int getFinishNum() {
            return FinishNum;
        }

        public void setFinishNum(int FinishNum) {
            this.FinishNum = FinishNum;
        }

        public int getAbnormalNum() {
            return AbnormalNum;
        }

        public void setAbnormalNum(int AbnormalNum) {
            this.AbnormalNum = AbnormalNum;
        }

        public int getMissNum() {
            return MissNum;
        }

        public void setMissNum(int MissNum) {
            this.MissNum = MissNum;
        }
    }
}
