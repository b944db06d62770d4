/*
 * Wraps the single plan returned after an upload: its id and its html content, both strings, in
 * one nested Data object.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 上传预案的结果：新预案的编号与内容（html）
 */
public class AddPlanInfoBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The id of the newly created plan, kept as a string.
         */
        private String planID;
        /** 预案内容，html */
        private String planContent;

        public String getPlanID() {
            return planID;
        }

        public void setPlanID(String planID) {
            this.planID = planID;
        }

        public String getPlanContent() {
            return planContent;
        }

        public void setPlanContent(String planContent) {
            this.planContent = planContent;
        }
    }
}
