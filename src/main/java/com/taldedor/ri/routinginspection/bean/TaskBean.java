/*
 * Wraps the list of supervision inspection tasks; each Task carries an id, a name, and start and
 * end times as plain strings.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 监督检查任务列表
 */
public class TaskBean extends BaseBean {
    private List<Task> data;

    public List<Task> getData() {
        return data;
    }

    public void setData(List<Task> data) {
        this.data = data;
    }

    /**
     * startTime/endTime 形如 2020-01-01T08:00
     */
    public static class Task implements Serializable {
        private String taskId;
        private String taskName;
        /**
         * String comparison orders two times correctly only while both keep that fixed-width
         * pattern; java.time's LocalDateTime.parse reads the pattern as is.
         */
        private String startTime;
        /**
         * Nothing here checks that endTime is after startTime.
         */
        private String endTime;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
