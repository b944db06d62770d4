/*
 * Models a month of duty scheduling as calendar cells. Each DateItemInfo is one cell with its date
 * string, year, month, day, a UI selection flag and the list of people on duty that day. Padding
 * cells at the start of the month carry day 0, so code that numbers or taps cells must skip them.
 * Each person is a PeopleDepartInfo with name, phone and department. Both classes are
 * Serializable, so a cell can be serialized together with its staff list.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 值班日历：一个月中有值班安排的日期及各日的值班人员
 */
public class DutyListBean extends BaseBean {
    private List<DateItemInfo> data;

    public List<DateItemInfo> getData() {
        return data;
    }

    public void setData(List<DateItemInfo> data) {
        this.data = data;
    }

    /**
     * 日历中的一格；day 为 0 的是月初补的空格。date 形如 yyyy-MM-dd，selected 为界面选中状态
     */
    public static class DateItemInfo implements Serializable {
        /**
         * The text date repeats year, month and day; nothing here keeps the two in agreement, so a
         * setter that changes one should be matched by a change to the other.
         */
        private String date;
        private int year;
        private int month;
        private int day;
        private boolean selected;
        /**
         * Left null whenever no list was set, so check for null before iterating.
         */
        private List<PeopleDepartInfo> dutyPlanCalendarItemDto_Phones;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<PeopleDepartInfo> getDutyPlanCalendarItemDto_Phones() {
            return dutyPlanCalendarItemDto_Phones;
        }

        public void setDutyPlanCalendarItemDto_Phones(List<PeopleDepartInfo> dutyPlanCalendarItemDto_Phones) {
            this.dutyPlanCalendarItemDto_Phones = dutyPlanCalendarItemDto_Phones;
        }
    }

    /**
     * 一名值班人员及其部门
     */
    public static class PeopleDepartInfo implements Serializable {
        private String name;
        private String phone;
        private String departName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }
    }
}
