/*
 * Wraps a list of record items, each a flat set of sixteen string fields with one getter and one
 * setter apiece and no other logic. The outer class and the item both implement Serializable, and
 * the item is static, so it serializes without an enclosing instance. Nothing here validates or
 * converts values: ids, the device number and the time are all kept exactly as the strings given.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class WeibaoRecordBean extends BaseBean implements Serializable {

    /**
     * This stays null until setData is called; the setter stores and the getter returns the same
     * list reference, so changes made through the returned list show up in this bean.
     */
    private List<WeibaoRecordItem> data;

    public List<WeibaoRecordItem> getData() {
        return data;
    }

    public void setData(List<WeibaoRecordItem> data) {
        this.data = data;
    }

    /**
     * Every field starts with an uppercase letter and defaults to null, unlike the empty-string
     * defaults in ZijianInfo, so callers must null-check before using a value.
     */
    public static class WeibaoRecordItem implements Serializable {
        private String MainId;
        private String UnitId;
        private String Type;
        private String DeviceNum;
        private String DeviceName;
        private String BuildName;
        private String Address;
        private String MainContent;
        private String BreakdownContent;
        private String ProcessingResult;
        private String Opinions;
        private String BeforeImgId;
        /**
         * The getter and setter keep the lowercase i (getAfterimgId), unlike getBeforeImgId, so
         * code that pairs the two image ids must use each spelling as it stands.
         */
        private String AfterimgId;
        private String MainUserId;
        private String MainUserName;
        /**
         * The time is stored as a plain string with no parsing or format check, so sorting or
         * comparing records by time requires parsing the value first.
         */
        private String MainTime;

        public String getMainId() {
            return MainId;
        }

        public void setMainId(String mainId) {
            // The parameter starts lowercase while the field starts uppercase, so the name is
            // unambiguous; the this. prefix only makes the target explicit, and the other setters
            // follow the same pattern.
            this.MainId = mainId;
        }

        public String getUnitId() {
            return UnitId;
        }

        public void setUnitId(String unitId) {
            this.UnitId = unitId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            this.Type = type;
        }

        public String getDeviceNum() {
            return DeviceNum;
        }

        public void setDeviceNum(String deviceNum) {
            this.DeviceNum = deviceNum;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public void setDeviceName(String deviceName) {
            this.DeviceName = deviceName;
        }

        public String getBuildName() {
            return BuildName;
        }

        public void setBuildName(String buildName) {
            this.BuildName = buildName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            this.Address = address;
        }

        public String getMainContent() {
            return MainContent;
        }

        public void setMainContent(String mainContent) {
            this.MainContent = mainContent;
        }

        public String getBreakdownContent() {
            return BreakdownContent;
        }

        public void setBreakdownContent(String breakdownContent) {
            this.BreakdownContent = breakdownContent;
        }

        public String getProcessingResult() {
            return ProcessingResult;
        }

        public void setProcessingResult(String processingResult) {
            this.ProcessingResult = processingResult;
        }

        public String getOpinions() {
            return Opinions;
        }

        public void setOpinions(String opinions) {
            this.Opinions = opinions;
        }

        public String getBeforeImgId() {
            return BeforeImgId;
        }

        public void setBeforeImgId(String beforeImgId) {
            this.BeforeImgId = beforeImgId;
        }

        public String getAfterimgId() {
            return AfterimgId;
        }

        public void setAfterimgId(String afterimgId) {
            this.AfterimgId = afterimgId;
        }

        public String getMainUserId() {
            return MainUserId;
        }

        public void setMainUserId(String mainUserId) {
            this.MainUserId = mainUserId;
        }

        public String getMainUserName() {
            return MainUserName;
        }

        public void setMainUserName(String mainUserName) {
            this.MainUserName = mainUserName;
        }

        public String getMainTime() {
            return MainTime;
        }

        public void setMainTime(String mainTime) {
            this.MainTime = mainTime;
        }
    }
}
