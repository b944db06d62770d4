/*
 * Summarises one month of self-inspection: Data holds two int counters and a list of LoseTime
 * dates on which an inspection was missed.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个月的自查完成情况: 检查次数、检查天数和漏检日期
 */
public class InspectMonthBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Both counters default to 0 when absent, so a month with no data reads as zero inspections.
     */
    public static class Data implements Serializable {
        private int chedked;
        private int inspectNum;
        /**
         * Defaults to null when not set; treat null like an empty list when counting missed days.
         */
        private List<LoseTime> loseTime;

        public int getChedked() {
            return chedked;
        }

        public void setChedked(int chedked) {
            this.chedked = chedked;
        }

        public int getInspectNum() {
            return inspectNum;
        }

        public void setInspectNum(int inspectNum) {
            this.inspectNum = inspectNum;
        }

        public List<LoseTime> getLoseTime() {
            return loseTime;
        }

        public void setLoseTime(List<LoseTime> loseTime) {
            this.loseTime = loseTime;
        }
    }

    /**
     * 一个漏检日期
     */
    public static class LoseTime implements Serializable {
        /**
         * Each date is split into three ints rather than one string, so building a date needs all
         * three, and an entry missing any key gets 0 for that part.
         */
        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }
}
