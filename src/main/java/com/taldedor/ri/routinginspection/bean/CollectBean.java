/*
 * Carries one Collect object of seven int counters exposed through plain getters and setters.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class CollectBean extends BaseBean {
    public Collect getData() {
        return data;
    }

    public void setData(Collect data) {
        this.data = data;
    }

    /**
     * Null until setData runs, so callers of getData must handle a missing Collect.
     */
    private Collect data;

    /**
     * Non-static inner class; constructing one needs an enclosing CollectBean, as in outer.new
     * Collect().
     */
    public class Collect {
        /**
         * Every counter defaults to zero, so a field never set reads the same as a real zero
         * count.
         */
        private int missNum;
        /**
         * No relation among totalEndDateNum, unBeginDateNum and totalDateNum is checked; each is
         * stored exactly as set, and the month fields behave alike.
         */
        private int totalEndDateNum;
        private int unBeginDateNum;
        private int totalDateNum;
        private int totalEndMonthNum;
        private int unBeginMonthNum;
        private int totalMonthNum;

        public int getMissNum() {
            return missNum;
        }

        /**
         * Plain assignment: negative values are accepted.
         */
        public void setMissNum(int missNum) {
            this.missNum = missNum;
        }

        public int getTotalEndDateNum() {
            return totalEndDateNum;
        }

        public void setTotalEndDateNum(int totalEndDateNum) {
            this.totalEndDateNum = totalEndDateNum;
        }

        public int getUnBeginDateNum() {
            return unBeginDateNum;
        }

        public void setUnBeginDateNum(int unBeginDateNum) {
            this.unBeginDateNum = unBeginDateNum;
        }

        public int getTotalDateNum() {
            return totalDateNum;
        }

        public void setTotalDateNum(int totalDateNum) {
            this.totalDateNum = totalDateNum;
        }

        public int getTotalEndMonthNum() {
            return totalEndMonthNum;
        }

        public void setTotalEndMonthNum(int totalEndMonthNum) {
            this.totalEndMonthNum = totalEndMonthNum;
        }

        public int getUnBeginMonthNum() {
            return unBeginMonthNum;
        }

        public void setUnBeginMonthNum(int unBeginMonthNum) {
            this.unBeginMonthNum = unBeginMonthNum;
        }

        public int getTotalMonthNum() {
            return totalMonthNum;
        }

        public void setTotalMonthNum(int totalMonthNum) {
            this.totalMonthNum = totalMonthNum;
        }
    }

}
