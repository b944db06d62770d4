/*
 * Lists one day's self-check records for a point. Each record has a title, a time, abnormal info
 * text, a description, an int state, a files string and an expanded flag. Photo addresses arrive
 * packed in one string, and the reader must split them.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 某天某点位的随手拍/自检记录
 */
public class SelfInfoBean extends BaseBean {
    private List<SelfInfo> data;

    public List<SelfInfo> getData() {
        return data;
    }

    public void setData(List<SelfInfo> data) {
        this.data = data;
    }

    /**
     * state 1 为正常; files 为逗号分隔的图片地址; checked 记录列表里该条是否展开
     */
    public static class SelfInfo implements Serializable {
        private String titleName;
        private String time;
        private String abnormalInfos;
        private String describe;
        /**
         * state is a primitive int, so a missing state reads as 0 and counts as not normal.
         */
        private int state;
        /**
         * Split files on commas to get the addresses; for example, "a.jpg,b.jpg" gives two images.
         * A null or empty string means no images, and splitting "" yields one empty element, so
         * check for empty first.
         */
        private String files;
        private boolean checked;

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAbnormalInfos() {
            return abnormalInfos;
        }

        public void setAbnormalInfos(String abnormalInfos) {
            this.abnormalInfos = abnormalInfos;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
