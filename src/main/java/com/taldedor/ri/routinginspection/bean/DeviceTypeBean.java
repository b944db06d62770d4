/*
 * Returns the list of device point types inside a BaseBean; each DataBean holds an ID and a
 * display name.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备类型列表
 */
public class DeviceTypeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Spelled pointTypeID with a capital ID, unlike pointTypeId in DevicesTypeBean, so the two
         * nested classes are not interchangeable.
         */
        private String pointTypeID;
        private String pointTypeName;

        public String getPointTypeID() {
            return pointTypeID;
        }

        public void setPointTypeID(String pointTypeID) {
            this.pointTypeID = pointTypeID;
        }

        public String getPointTypeName() {
            return pointTypeName;
        }

        public void setPointTypeName(String pointTypeName) {
            this.pointTypeName = pointTypeName;
        }
    }
}
