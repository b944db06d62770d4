/*
 * Wraps a list of Data entries, each describing one device by type id and name, id, name, address
 * and an int status.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class DeviceStateBean extends BaseBean {
    /**
     * getData returns this list reference directly.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Non-static inner class whose only constructor takes a name and status, so no no-argument
     * constructor exists and each instance needs an enclosing DeviceStateBean.
     */
    public class Data {
        private String DeviceTypeId;
        private String DeviceTypeName;
        private String DeviceId;
        private String DeviceName;
        private int Status;
        private String DeviceAddress;
        /**
         * Sets only DeviceName and Status; the other four fields stay null until their setters are
         * called.
         */
        public Data(String deviceName,int status){
            DeviceName=deviceName;
            Status=status;
        }

        public String getDeviceTypeId() {
            return DeviceTypeId;
        }

        public void setDeviceTypeId(String deviceTypeId) {
            DeviceTypeId = deviceTypeId;
        }

        public String getDeviceTypeName() {
            return DeviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            DeviceTypeName = deviceTypeName;
        }

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public void setDeviceName(String deviceName) {
            DeviceName = deviceName;
        }

        public int getStatus() {
            return Status;
        }

        /**
         * Stores any int; the meaning of each status value is not defined here.
         */
        public void setStatus(int status) {
            Status = status;
        }

        public String getDeviceAddress() {
            return DeviceAddress;
        }

        public void setDeviceAddress(String deviceAddress) {
            DeviceAddress = deviceAddress;
        }
    }
}
