/*
 * Returns the detail of one training or drill: its text content and a list of attachment
 * addresses.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一次培训/演练的详情：内容及附件（图片、视频）地址
 */
public class FireDrillInfoBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String trainContent;
        /**
         * One list holds both images and videos, and nothing here marks which entry is which.
         */
        private List<String> trainUrlList;

        public String getTrainContent() {
            return trainContent;
        }

        public void setTrainContent(String trainContent) {
            this.trainContent = trainContent;
        }

        public List<String> getTrainUrlList() {
            return trainUrlList;
        }

        public void setTrainUrlList(List<String> trainUrlList) {
            this.trainUrlList = trainUrlList;
        }
    }
}
