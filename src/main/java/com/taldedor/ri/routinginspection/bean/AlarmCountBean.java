/*
 * Carries one Data object holding three alarm tallies and a time string, reached through getData
 * and setData on the outer bean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class AlarmCountBean extends BaseBean {
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    private Data data;

    /**
     * Non-static inner class: each Data is bound to an enclosing AlarmCountBean, so outside code
     * must create one as outer.new Data().
     */
    public class Data {
        private int alarmUnTreated;
        private int alarmTreated;
        /**
         * Stored as given; nothing here checks that it equals alarmTreated plus alarmUnTreated.
         */
        private int alarmAllCount;
        private String treatedTime;

        public int getAlarmTreated() {
            return alarmTreated;
        }

        public void setAlarmTreated(int alarmTreated) {
            this.alarmTreated = alarmTreated;
        }

        public int getAlarmUnTreated() {
            return alarmUnTreated;
        }

        public void setAlarmUnTreated(int alarmUnTreated) {
            this.alarmUnTreated = alarmUnTreated;
        }

        public String getTreatedTime() {
            return treatedTime;
        }

        public void setTreatedTime(String treatedTime) {
            this.treatedTime = treatedTime;
        }

        public int getAlarmAllCount() {
            return alarmAllCount;
        }

        public void setAlarmAllCount(int alarmAllCount) {
            this.alarmAllCount = alarmAllCount;
        }
    }
}
