/*
 * Wraps one SubExamResultInfo holding a submit id, pass flag, score, total, error count and used
 * time; the outer class adds nothing but the field and its accessors.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

public class SubExamResultBean extends BaseBean {

    private SubExamResultInfo data;

    public SubExamResultInfo getData() {
        return data;
    }

    public void setData(SubExamResultInfo data) {
        this.data = data;
    }

    /**
     * Serializable, non-static inner class; it is created only through an enclosing
     * SubExamResultBean.
     */
    public class SubExamResultInfo implements Serializable {

        private String SubmitId;
        /**
         * IsPass is stored as an int rather than a boolean and defaults to 0 when never set.
         */
        private int IsPass;
        private int Score;
        private int Total;
        private int errorNum;
        /**
         * Kept as text, so no arithmetic on the time is done here.
         */
        private String usedTime;
        public String getSubmitId() {
            return SubmitId;
        }

        public void setSubmitId(String SubmitId) {
            this.SubmitId = SubmitId;
        }

        public int getIsPass() {
            return IsPass;
        }

        public void setIsPass(int IsPass) {
            this.IsPass = IsPass;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public int getErrorNum() {
            return errorNum;
        }

        public void setErrorNum(int errorNum) {
            this.errorNum = errorNum;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }
    }
}
