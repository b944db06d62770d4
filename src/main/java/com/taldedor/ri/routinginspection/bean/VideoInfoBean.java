/*
 * Wraps one camera's playback data: a stream address, a name and the available control buttons.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 摄像头的播放信息
 */
public class VideoInfoBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * url 为播放地址(rtsp 或 http); button 为可用的云台控制, 逗号分隔, 如 "up,down,zoom"
     */
    public static class Data implements Serializable {
        private String url;
        private String name;
        /**
         * "".split(",") yields one empty string, not an empty array, and a null button throws on
         * split, so check both before building controls.
         */
        private String button;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
    }
}
