/*
 * Wraps a list of SafeExitInfo records, each with an EntranceID and EntranceName, device ids and
 * names, HeadEIDs and HeadENames, a UnitID, an integer Type and a CreateTime. Every field is
 * reached only through plain getters and setters, and the outer class just holds the list.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class SafeExitListBean extends BaseBean {

    private List<SafeExitInfo> data;

    public List<SafeExitInfo> getData() {
        return data;
    }

    public void setData(List<SafeExitInfo> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, created only through an enclosing SafeExitListBean instance.
     */
    public class SafeExitInfo {

        private int SeqNum;
        private String EntranceID;
        private String EntranceName;
        /**
         * Device ids and names are each kept as one String rather than a list, so any splitting
         * into individual devices, and keeping the two in step, is left to the code that reads
         * them.
         */
        private String DeviceIDs;
        private String DeviceNames;
        /**
         * Like the device fields, HeadEIDs and HeadENames are single strings whose pairing is not
         * enforced here.
         */
        private String HeadEIDs;
        private String HeadENames;
        private String UnitID;
        private int Type;
        private String CreateTime;

        public int getSeqNum() {
            return SeqNum;
        }

        public void setSeqNum(int SeqNum) {
            this.SeqNum = SeqNum;
        }

        public String getEntranceID() {
            return EntranceID;
        }

        public void setEntranceID(String EntranceID) {
            this.EntranceID = EntranceID;
        }

        public String getEntranceName() {
            return EntranceName;
        }

        public void setEntranceName(String EntranceName) {
            this.EntranceName = EntranceName;
        }

        public String getDeviceIDs() {
            return DeviceIDs;
        }

        public void setDeviceIDs(String DeviceIDs) {
            this.DeviceIDs = DeviceIDs;
        }

        public String getDeviceNames() {
            return DeviceNames;
        }

        public void setDeviceNames(String DeviceNames) {
            this.DeviceNames = DeviceNames;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getHeadEIDs() {
            return HeadEIDs;
        }

        public void setHeadEIDs(String HeadEIDs) {
            this.HeadEIDs = HeadEIDs;
        }

        public String getHeadENames() {
            return HeadENames;
        }

        public void setHeadENames(String HeadENames) {
            this.HeadENames = HeadENames;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
