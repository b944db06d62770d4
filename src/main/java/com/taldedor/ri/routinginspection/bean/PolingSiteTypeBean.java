/*
 * Lists point types as pairs of an id and a display name, both strings.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡检点类型列表
 */
public class PolingSiteTypeBean extends BaseBean {
    /**
     * data may be null when the response has no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Each entry pairs an id with its name. The two are set independently, so nothing here
         * keeps them consistent.
         */
        private String polingSiteTypeId;
        private String polingSiteType;

        public String getPolingSiteTypeId() {
            return polingSiteTypeId;
        }

        public void setPolingSiteTypeId(String polingSiteTypeId) {
            this.polingSiteTypeId = polingSiteTypeId;
        }

        public String getPolingSiteType() {
            return polingSiteType;
        }

        public void setPolingSiteType(String polingSiteType) {
            this.polingSiteType = polingSiteType;
        }
    }
}
