/*
 * Wraps a list of CarInfo records describing vehicles by name, type, agent, driver, plate, photo
 * URL, purchase time, unit and VeID, all strings with plain accessors.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class CarsListBean extends BaseBean {

    /**
     * Null until setData is called; getData hands back this same list, not a copy.
     */
    private List<CarInfo> data;

    public List<CarInfo> getData() {
        return data;
    }

    public void setData(List<CarInfo> data) {
        this.data = data;
    }

    /**
     * Static nested, so a CarInfo can be constructed without an enclosing CarsListBean through the
     * default no-argument constructor.
     */
    public static class CarInfo {

        private String Name;
        private String TypeID;
        private String TypeName;
        private String AgentID;
        private String EName;
        private String DriverID;
        private String LicensePlate;
        private String PhotoUrl;
        private String PurchaseTime;
        private String UnitID;
        /**
         * Declared last, but its accessors come first; field order in Java does not affect them.
         */
        private String VeID;

        public String getVeID() {
            return VeID;
        }

        /**
         * Parameter and field differ only in case, so no this. is needed here, whereas the setters
         * below reuse the field's exact name and must write this.
         */
        public void setVeID(String veID) {
            VeID = veID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTypeID() {
            return TypeID;
        }

        public void setTypeID(String TypeID) {
            this.TypeID = TypeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getAgentID() {
            return AgentID;
        }

        public void setAgentID(String AgentID) {
            this.AgentID = AgentID;
        }

        public String getEName() {
            return EName;
        }

        public void setEName(String EName) {
            this.EName = EName;
        }

        public String getDriverID() {
            return DriverID;
        }

        public void setDriverID(String DriverID) {
            this.DriverID = DriverID;
        }

        public String getLicensePlate() {
            return LicensePlate;
        }

        public void setLicensePlate(String LicensePlate) {
            this.LicensePlate = LicensePlate;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        /**
         * Stored as text; nothing checks that it forms a valid URL.
         */
        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }

        public String getPurchaseTime() {
            return PurchaseTime;
        }

        /**
         * Kept as a raw string with no date parsing.
         */
        public void setPurchaseTime(String PurchaseTime) {
            this.PurchaseTime = PurchaseTime;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }
    }
}
