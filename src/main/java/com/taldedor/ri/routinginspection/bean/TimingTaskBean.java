/*
 * Wraps a list of TimingTaskChildInfo task records and also declares TimingTaskParent, a grouping
 * object with a name, green and red counts and its own child list. Parent groups are not filled
 * from the outer data field here; whoever builds them passes in the children and counts. Both
 * nested classes are static and Serializable, so they can be created and passed on without a
 * TimingTaskBean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TimingTaskBean extends BaseBean {

    private List<TimingTaskChildInfo> data;

    public List<TimingTaskChildInfo> getData() {
        return data;
    }

    public void setData(List<TimingTaskChildInfo> data) {
        this.data = data;
    }

    public static class TimingTaskParent implements Serializable {
        /**
         * The no-argument constructor leaves name and data null and both counts 0 until the
         * setters run.
         */
        public TimingTaskParent() {
        }

        /**
         * Stores the given list reference itself, not a copy, and does not compute green or red
         * from it; a caller passing counts that disagree with the list keeps that mismatch.
         */
        public TimingTaskParent(String name, int green, int red, List<TimingTaskChildInfo> data) {
            this.name = name;
            this.green = green;
            this.red = red;
            this.data = data;
        }

        private String name;
        private int green;
        private int red;
        private List<TimingTaskChildInfo> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGreen() {
            return green;
        }

        public void setGreen(int green) {
            this.green = green;
        }

        public int getRed() {
            return red;
        }

        public void setRed(int red) {
            this.red = red;
        }

        public List<TimingTaskChildInfo> getData() {
            return data;
        }

        public void setData(List<TimingTaskChildInfo> data) {
            this.data = data;
        }
    }

    /**
     * Static and Serializable, so an entry can be carried alone, for example inside a
     * TimingTaskParent, independent of any TimingTaskBean.
     */
    public static class TimingTaskChildInfo implements Serializable {

        private int SeqNum;
        private String UnitTaskID;
        private String UnitID;
        private String TaskName;
        /**
         * TaskType and TaskStatus are plain ints with no checks on their range here.
         */
        private int TaskType;
        private int TaskStatus;
        private String CreateTime;
        /**
         * CreateTime and AccomplishTime are kept as strings, so any ordering or comparison works
         * on their text.
         */
        private String AccomplishTime;
        private int PushNum;

        public int getSeqNum() {
            return SeqNum;
        }

        public void setSeqNum(int SeqNum) {
            this.SeqNum = SeqNum;
        }

        public String getUnitTaskID() {
            return UnitTaskID;
        }

        public void setUnitTaskID(String UnitTaskID) {
            this.UnitTaskID = UnitTaskID;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }

        public int getTaskType() {
            return TaskType;
        }

        public void setTaskType(int TaskType) {
            this.TaskType = TaskType;
        }

        public int getTaskStatus() {
            return TaskStatus;
        }

        public void setTaskStatus(int TaskStatus) {
            this.TaskStatus = TaskStatus;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getAccomplishTime() {
            return AccomplishTime;
        }

        public void setAccomplishTime(String AccomplishTime) {
            this.AccomplishTime = AccomplishTime;
        }

        public int getPushNum() {
            return PushNum;
        }

        public void setPushNum(int PushNum) {
            this.PushNum = PushNum;
        }
    }
}
