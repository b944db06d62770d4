/*
 * Holds hazard statistics in one Data object: three totals and a breakdown by category. The totals
 * are strings, while each category count is an int. Callers can therefore show the totals as
 * given, but must parse them before any arithmetic, whereas the per-category numbers can be summed
 * or compared directly.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 隐患统计：发现、已整改、未整改数量，及按隐患分类的数量
 */
public class AlarmTypeBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The three totals are strings as received, not numbers.
         */
        private String findAlarmNum;
        private String deleteAlarmNum;
        private String noDeleteAlarmNum;
        /**
         * One entry per hazard category, each with its own count.
         */
        private List<AlarmType> alarmTypes;

        public String getFindAlarmNum() {
            return findAlarmNum;
        }

        public void setFindAlarmNum(String findAlarmNum) {
            this.findAlarmNum = findAlarmNum;
        }

        public String getDeleteAlarmNum() {
            return deleteAlarmNum;
        }

        public void setDeleteAlarmNum(String deleteAlarmNum) {
            this.deleteAlarmNum = deleteAlarmNum;
        }

        public String getNoDeleteAlarmNum() {
            return noDeleteAlarmNum;
        }

        public void setNoDeleteAlarmNum(String noDeleteAlarmNum) {
            this.noDeleteAlarmNum = noDeleteAlarmNum;
        }

        public List<AlarmType> getAlarmTypes() {
            return alarmTypes;
        }

        public void setAlarmTypes(List<AlarmType> alarmTypes) {
            this.alarmTypes = alarmTypes;
        }
    }

    /**
     * 一个隐患分类及其隐患数
     */
    public static class AlarmType implements Serializable {
        /**
         * Id and name of the category, both strings.
         */
        private String alarmTypeId;
        private String alarmTypeName;
        /**
         * An int, 0 on a new object, so the counts of several categories can be added directly.
         */
        private int number;

        public String getAlarmTypeId() {
            return alarmTypeId;
        }

        public void setAlarmTypeId(String alarmTypeId) {
            this.alarmTypeId = alarmTypeId;
        }

        public String getAlarmTypeName() {
            return alarmTypeName;
        }

        public void setAlarmTypeName(String alarmTypeName) {
            this.alarmTypeName = alarmTypeName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
