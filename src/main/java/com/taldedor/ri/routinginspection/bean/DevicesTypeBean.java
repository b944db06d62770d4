/*
 * Gives per-type statistics for connected devices. Each TypeData names a point type and reports
 * its total, abnormal, online and offline counts. All four counts are Strings, so they must be
 * parsed before any arithmetic: Integer.parseInt("12") gives 12, and a null or non-numeric value
 * makes that call throw NumberFormatException.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 物联设备按类型的统计：每类的总数、异常、在线、离线数量
 */
public class DevicesTypeBean extends BaseBean {
    private List<TypeData> data;

    public List<TypeData> getData() {
        return data;
    }

    public void setData(List<TypeData> data) {
        this.data = data;
    }

    public static class TypeData implements Serializable {
        /**
         * Note the lowercase d here, unlike pointTypeID in DeviceTypeBean.
         */
        private String pointTypeId;
        private String pointTypeName;
        /**
         * No relation among the four counts is checked here; each is kept as received.
         */
        private String allNumber;
        private String abnormal;
        private String online;
        private String offline;

        public String getPointTypeId() {
            return pointTypeId;
        }

        public void setPointTypeId(String pointTypeId) {
            this.pointTypeId = pointTypeId;
        }

        public String getPointTypeName() {
            return pointTypeName;
        }

        public void setPointTypeName(String pointTypeName) {
            this.pointTypeName = pointTypeName;
        }

        public String getAllNumber() {
            return allNumber;
        }

        public void setAllNumber(String allNumber) {
            this.allNumber = allNumber;
        }

        public String getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(String abnormal) {
            this.abnormal = abnormal;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getOffline() {
            return offline;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }
    }
}
