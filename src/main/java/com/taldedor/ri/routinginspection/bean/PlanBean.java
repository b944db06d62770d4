/*
 * Inspection plan list response. data holds PlanData items, and each item exposes its id, name,
 * creation time, content and two int fields through getters and setters.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

/**
 * 巡检计划列表数据
 */
public class PlanBean extends BaseBean{

    private List<PlanData> data;

    public List<PlanData> getData() {
        return data;
    }

    public void setData(List<PlanData> data) {
        this.data = data;
    }

    /**
     * PlanData itself extends BaseBean, so every list item also carries the base fields. As a
     * non-static inner class, it needs an enclosing PlanBean to be created with new.
     */
    public class PlanData extends BaseBean{
        private String PlanID;
        private String PlanName;
        private String CreateTime;
        private String PlanContent;
        /**
         * IsDefault and TaskCount are ints, so an absent value reads as 0 and cannot be told apart
         * from a real 0.
         */
        private int IsDefault;
        private int TaskCount;

        public String getPlanID() {
            return PlanID;
        }

        public void setPlanID(String planID) {
            PlanID = planID;
        }

        public String getPlanName() {
            return PlanName;
        }

        public void setPlanName(String planName) {
            PlanName = planName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getPlanContent() {
            return PlanContent;
        }

        public void setPlanContent(String planContent) {
            PlanContent = planContent;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int isDefault) {
            IsDefault = isDefault;
        }

        public int getTaskCount() {
            return TaskCount;
        }

        public void setTaskCount(int taskCount) {
            TaskCount = taskCount;
        }
    }
}
