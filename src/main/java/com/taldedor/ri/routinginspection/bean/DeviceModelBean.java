/*
 * Pairs a model code with its display name for the add-device picker; with no setters, values are
 * fixed at construction.
 */
package com.taldedor.ri.routinginspection.bean;

/**
 * 设备型号：编号（如 "CHW-YL-01"）与名称，添加设备时供选择
 */
public class DeviceModelBean {
    private String deviceModelId;
    private String deviceModelName;

    public DeviceModelBean(String deviceModelId, String deviceModelName) {
        this.deviceModelId = deviceModelId;
        this.deviceModelName = deviceModelName;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }
}
