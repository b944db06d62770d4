/*
 * Holds inspection completion counts: data is a Data with the Day finished and unfinished counts
 * and monthFinishList, a list of MonthData entries that each pair a time label with that period's
 * finished and unfinished counts. Data and MonthData are inner classes, so they need an enclosing
 * InspectDataBean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class InspectDataBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * Both are ints that read 0 when unset; any total or ratio a caller computes from them
         * must guard against both being 0, since 0 divided by a zero sum fails.
         */
        private int unFinishNumDay;
        private int finishNumDay;
        private List<MonthData> monthFinishList;

        public int getUnFinishNumDay() {
            return unFinishNumDay;
        }

        public void setUnFinishNumDay(int unFinishNumDay) {
            this.unFinishNumDay = unFinishNumDay;
        }

        public int getFinishNumDay() {
            return finishNumDay;
        }

        public void setFinishNumDay(int finishNumDay) {
            this.finishNumDay = finishNumDay;
        }

        public List<MonthData> getMonthFinishList() {
            return monthFinishList;
        }

        public void setMonthFinishList(List<MonthData> monthFinishList) {
            this.monthFinishList = monthFinishList;
        }
    }

    public class MonthData {
        /**
         * unFinishNumMonth : 0
         * finishNumMonth : 0
         */

        private int unFinishNumMonth;
        private int finishNumMonth;
        /**
         * time is a free String label for the period; entries keep the order in which they were
         * set, and nothing here sorts them by it.
         */
        private String time;

        public int getUnFinishNumMonth() {
            return unFinishNumMonth;
        }

        public void setUnFinishNumMonth(int unFinishNumMonth) {
            this.unFinishNumMonth = unFinishNumMonth;
        }

        public int getFinishNumMonth() {
            return finishNumMonth;
        }

        public void setFinishNumMonth(int finishNumMonth) {
            this.finishNumMonth = finishNumMonth;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
