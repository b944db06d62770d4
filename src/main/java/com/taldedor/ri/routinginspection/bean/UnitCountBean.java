/*
 * Holds a response whose only payload is a single Data object with four integer counters, which
 * callers read and write through plain accessors.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class UnitCountBean extends BaseBean {

    /**
     * This stays null until setData is called, so callers must check it before reading any
     * counter.
     */
    private Data data;

    public Data getData() {
        return data;
    }
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so Java code can only create it through an existing outer
     * instance, as outer.new Data(); a counter that is never set reads as 0.
     */
    public class Data {
        private int allUnitNum;
        private int alarmUnitNum;
        private int alarmUnTreated;
        private int allAlarmNum;

        public int getAllUnitNum() {
            return allUnitNum;
        }

        public void setAllUnitNum(int allUnitNum) {
            this.allUnitNum = allUnitNum;
        }

        public int getAlarmUnitNum() {
            return alarmUnitNum;
        }

        public void setAlarmUnitNum(int alarmUnitNum) {
            this.alarmUnitNum = alarmUnitNum;
        }

        public int getAlarmUnTreated() {
            return alarmUnTreated;
        }

        public void setAlarmUnTreated(int alarmUnTreated) {
            this.alarmUnTreated = alarmUnTreated;
        }

        public int getAllAlarmNum() {
            return allAlarmNum;
        }

        public void setAllAlarmNum(int allAlarmNum) {
            this.allAlarmNum = allAlarmNum;
        }
    }
}
