/*
 * Lists video tutorials; each DataBean pairs a video title with the address to play it from.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频教程列表
 */
public class GetTeachInfoByKeyAndUKeyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable with String fields only.
     */
    public static class DataBean implements Serializable {
        private String videoName;
        /**
         * Kept as a plain String, with no validation or prefixing applied.
         */
        private String videoUrl;

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
