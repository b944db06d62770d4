/*
 * Describes the inspection helper content loaded from a bundled JSON asset. It holds a list of
 * Data entries, one per device category with its ID and name. Each entry holds DevicesInfo items
 * that explain one check, with its text blocks and method. Unlike the response beans, it does not
 * extend BaseBean. Only the nested classes are Serializable, so a single DevicesInfo can be handed
 * on, while serializing a HelperBean itself throws NotSerializableException.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡检小助手, 读自 assets/helper.json: 每类设备及其检查项
 */
public class HelperBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String deviceId;
        private String deviceName;
        private List<DevicesInfo> devicesInfo;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public List<DevicesInfo> getDevicesInfo() {
            return devicesInfo;
        }

        public void setDevicesInfo(List<DevicesInfo> devicesInfo) {
            this.devicesInfo = devicesInfo;
        }
    }

    /**
     * 一项设备说明, 以 Intent extra 传给 DeviceHelperInfoActivity
     */
    public static class DevicesInfo implements Serializable {
        /**
         * All five fields are Strings, which keeps DevicesInfo serializable for the Intent extra.
         */
        private String deviceItemName;
        /**
         * Each text block is a plain String that may be null, so the screen that shows it must
         * handle a missing block.
         */
        private String content1;
        private String blueContent;
        private String yellowContent;
        private String method;

        public String getDeviceItemName() {
            return deviceItemName;
        }

        public void setDeviceItemName(String deviceItemName) {
            this.deviceItemName = deviceItemName;
        }

        public String getContent1() {
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getBlueContent() {
            return blueContent;
        }

        public void setBlueContent(String blueContent) {
            this.blueContent = blueContent;
        }

        public String getYellowContent() {
            return yellowContent;
        }

        public void setYellowContent(String yellowContent) {
            this.yellowContent = yellowContent;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }
    }
}
