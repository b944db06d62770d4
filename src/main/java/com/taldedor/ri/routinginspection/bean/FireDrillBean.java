/*
 * Lists fire training, drill and safety meeting records; each Data carries an ID, a title and a
 * time string.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 消防培训/演练/安全例会列表
 */
public class FireDrillBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * 一条记录：编号、标题与时间（"yyyy-MM-dd HH:mm:ss"）
     */
    public static class Data implements Serializable {
        private String trainId;
        private String trainTitle;
        /**
         * Stored as text; to compare or reformat it, parse it with exactly "yyyy-MM-dd HH:mm:ss",
         * because a value in any other shape makes that parse fail.
         */
        private String fireTrainTime;

        /**
         * A String ID, so compare IDs with equals rather than ==.
         */
        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getTrainTitle() {
            return trainTitle;
        }

        public void setTrainTitle(String trainTitle) {
            this.trainTitle = trainTitle;
        }

        public String getFireTrainTime() {
            return fireTrainTime;
        }

        public void setFireTrainTime(String fireTrainTime) {
            this.fireTrainTime = fireTrainTime;
        }
    }
}
