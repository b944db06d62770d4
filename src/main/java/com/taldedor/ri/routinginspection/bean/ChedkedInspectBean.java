/*
 * Models the list of inspections that supervising departments carried out on this unit. Each Data
 * record holds the inspector name, time, comment, star grade, result state, photo addresses and a
 * UI-only expanded flag. Data is Serializable, and its fields are only primitives and Strings, so
 * a record can go through Java serialization as it is.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 被查记录：监管部门对本单位的检查
 */
public class ChedkedInspectBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * 一次检查；inspectState 为 1 时结果正常，grade 为评分（0-5 星）
     */
    public static class Data implements Serializable {
        private String inspectName;
        private String inspectTime;
        private String comment;
        /**
         * A float, so half stars such as 3.5 fit; a missing value leaves 0.
         */
        private float grade;
        /**
         * Only 1 marks a normal result; a missing key leaves the default 0.
         */
        private int inspectState;
        /** 现场照片，逗号分隔 */
        private String imlUrls;
        /** 界面上是否展开 */
        private boolean checked;

        public String getInspectName() {
            return inspectName;
        }

        public void setInspectName(String inspectName) {
            this.inspectName = inspectName;
        }

        public String getInspectTime() {
            return inspectTime;
        }

        public void setInspectTime(String inspectTime) {
            this.inspectTime = inspectTime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public float getGrade() {
            return grade;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public int getInspectState() {
            return inspectState;
        }

        public void setInspectState(int inspectState) {
            this.inspectState = inspectState;
        }

        public String getImlUrls() {
            return imlUrls;
        }

        public void setImlUrls(String imlUrls) {
            this.imlUrls = imlUrls;
        }

        /**
         * The flag defaults to false, so a freshly parsed record shows collapsed until
         * setChecked(true) is called.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
