/*
 * Wraps the list of inspection targets for a patrol task. Each KeyInspectionInfo pairs a target's
 * id, name and address with the child task's id, state and template id, plus a unit type string.
 * The nested entries are Serializable, so one entry can be serialized on its own.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡查任务的检查对象列表
 */
public class KeyInspectionBean extends BaseBean {
    private List<KeyInspectionInfo> data;

    public List<KeyInspectionInfo> getData() {
        return data;
    }

    public void setData(List<KeyInspectionInfo> data) {
        this.data = data;
    }

    /**
     * 一个检查对象的子任务; unitType 为 "九小场所" 时走九小场所的检查页面
     */
    public static class KeyInspectionInfo implements Serializable {
        /**
         * patrolObjectId and unitType are public, so they can be read or set directly as well as
         * through their accessors; the other fields can only be reached through getters and
         * setters.
         */
        public String patrolObjectId;
        private String patrolObject;
        private String address;
        private String childTaskId;
        /**
         * The child task state is held as a string, so any comparison against it must use string
         * equality rather than numbers.
         */
        private String childTaskState;
        /**
         * Each child task carries its own templateId, so entries in one list may point to
         * different templates.
         */
        private String templateId;
        public String unitType;

        public String getPatrolObjectId() {
            return patrolObjectId;
        }

        public void setPatrolObjectId(String patrolObjectId) {
            this.patrolObjectId = patrolObjectId;
        }

        public String getPatrolObject() {
            return patrolObject;
        }

        public void setPatrolObject(String patrolObject) {
            this.patrolObject = patrolObject;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getChildTaskId() {
            return childTaskId;
        }

        public void setChildTaskId(String childTaskId) {
            this.childTaskId = childTaskId;
        }

        public String getChildTaskState() {
            return childTaskState;
        }

        public void setChildTaskState(String childTaskState) {
            this.childTaskState = childTaskState;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }
    }
}
