/*
 * Plan detail response. data is a single PlanInfo, not a list, and that PlanInfo holds the plan's
 * own fields plus taskDatas, a list of PlanTaskInfo entries. A reader reaches a task through
 * getData(), then getTaskDatas(), then indexing, and each step can yield null when the value was
 * never set.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

/**
 * 巡检计划详情(里面包含所有此计划内的巡检任务)
 */
public class PlanInfoBean extends BaseBean {

    private PlanInfo data;

    public PlanInfo getData() {
        return data;
    }

    public void setData(PlanInfo data){
        this.data = data;
    }

    /**
     * PlanInfo is a non-static inner class, so it can only be created inside a PlanInfoBean
     * instance or as outer.new PlanInfo().
     */
    public class PlanInfo{
        /**
         * This field is spelled PlanId here but PlanID in PlanBean.PlanData, so code copying
         * between the two must map the names by hand.
         */
        private String PlanId;
        private String PlanName;
        private String CreateTime;
        private String PlanContent;
        private String Disc;
        private List<PlanTaskInfo> taskDatas;

        public String getPlanId() {
            return PlanId;
        }

        public void setPlanId(String planId) {
            PlanId = planId;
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

        public String getDisc() {
            return Disc;
        }

        public void setDisc(String disc) {
            Disc = disc;
        }

        public List<PlanTaskInfo> getTaskDatas() {
            return taskDatas;
        }

        public void setTaskDatas(List<PlanTaskInfo> taskDatas) {
            this.taskDatas = taskDatas;
        }
    }

    /**
     * PlanTaskInfo is static, unlike PlanInfo, so it can be built on its own as new
     * PlanInfoBean.PlanTaskInfo(). This allows a task list to be assembled before any PlanInfo
     * exists.
     */
    public static class PlanTaskInfo{
        private String PlanTaskID;
        private String PlanTaskContent;
        private String PlanTaskName;
        private String CreaterName;
        /**
         * Both creator fields are Strings, so CreaterIDPhone keeps leading zeros and any non-digit
         * characters exactly as given.
         */
        private String CreaterIDPhone;

        public String getPlanTaskID() {
            return PlanTaskID;
        }

        public void setPlanTaskID(String planTaskID) {
            PlanTaskID = planTaskID;
        }

        public String getPlanTaskContent() {
            return PlanTaskContent;
        }

        public void setPlanTaskContent(String planTaskContent) {
            PlanTaskContent = planTaskContent;
        }

        public String getPlanTaskName() {
            return PlanTaskName;
        }

        public void setPlanTaskName(String planTaskName) {
            PlanTaskName = planTaskName;
        }

        public String getCreaterName() {
            return CreaterName;
        }

        public void setCreaterName(String createrName) {
            CreaterName = createrName;
        }

        public String getCreaterIDPhone() {
            return CreaterIDPhone;
        }

        public void setCreaterIDPhone(String createrIDPhone) {
            CreaterIDPhone = createrIDPhone;
        }
    }
}
