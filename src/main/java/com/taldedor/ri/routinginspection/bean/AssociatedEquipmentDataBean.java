/*
 * Holds one page of device entries, each a name and id, together with a page count and a total
 * data count.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class AssociatedEquipmentDataBean extends BaseBean {

    /**
     * PageCount and DataCount default to zero when never set, which reads the same as a real zero.
     */
    private int PageCount;
    private int DataCount;
    private List<DataBean> data;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int DataCount) {
        this.DataCount = DataCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so DataBean instances can be created without an enclosing bean.
     */
    public static class DataBean {

        private String DeviceName;
        private String DeviceID;

        public String getDeviceID() {
            return DeviceID;
        }

        public void setDeviceID(String DeviceID) {
            this.DeviceID = DeviceID;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public void setDeviceName(String DeviceName) {
            this.DeviceName = DeviceName;
        }

    }

}
