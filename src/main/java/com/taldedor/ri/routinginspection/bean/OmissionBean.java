/*
 * Lists missed-inspection days, each stored as separate year, month and day ints, so the caller
 * builds its own date from the three parts.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 漏检日期列表, 日历上逐日标记
 */
public class OmissionBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int year;
        /**
         * All three fields are primitive ints, so a missing part reads as 0 rather than null.
         */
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
