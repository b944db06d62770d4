/*
 * Lists the devices of a unit so a maintenance record can pick one. Each DeviceInfoItem carries a
 * number, name, building name and address, and is Serializable, which lets it travel as the Intent
 * extra named "data".
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位的设备列表（维保记录选设备用）
 */
public class DeviceInfoBean extends BaseBean {
    private List<DeviceInfoItem> data;

    public List<DeviceInfoItem> getData() {
        return data;
    }

    public void setData(List<DeviceInfoItem> data) {
        this.data = data;
    }

    /**
     * 一台设备；作为 Intent extra "data" 传递
     */
    public static class DeviceInfoItem implements Serializable {
        /**
         * All four fields are Strings, so the item serializes with no other types involved; adding
         * a field of a non-serializable type would make putting it into an Intent fail.
         */
        private String deviceNum;
        private String deviceName;
        private String buildName;
        private String address;

        public String getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(String deviceNum) {
            this.deviceNum = deviceNum;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
