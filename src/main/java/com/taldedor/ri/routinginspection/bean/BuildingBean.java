/*
 * Wraps a list of building records; each Data entry stores identity, fire-safety, area, contact
 * and location details as strings, with one getter and one setter per field. Callers fetch the
 * list with getData and then read single fields from each entry. Nothing here converts, checks or
 * derives any value.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BuildingBean extends BaseBean {


    /**
     * getData hands back this same reference, so changes made to the returned list show in this
     * bean; it is null until setData runs.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each Data keeps a reference to its enclosing BuildingBean and must
     * be created through one, as outer.new Data().
     */
    public class Data implements Serializable {

        private String BuildingID;
        private String CodeNum;
        private String BuildingName;
        /**
         * Counts such as this one are held as String, so code that needs a number must parse it
         * and handle null or non-numeric text itself.
         */
        private String FloorCount;
        private String FireResistantLevel;
        private String FireControlRoom;
        private String FireElevatorLocation;
        private String FireElevatorCount;
        private String AsylumLocation;
        private String AsylumCount;
        private String AsylumElevatorArea;
        private String UnderGroundArea;
        private String GroundArea;
        /**
         * Heights and areas are strings too; no unit or format is enforced here.
         */
        private String BuildingHeight;
        private String BuildingArea;
        private String OccupyArea;
        /**
         * Kept as free text; no date format is parsed or checked.
         */
        private String CompletionTime;
        private String Structure;
        private String ContactsPhone;
        private String ContactsName;
        private String Address;
        /**
         * These six fields use lower-case, underscored names, unlike the capitalised fields above;
         * their accessors mirror the names as written.
         */
        private String marker_bed_area;
        private String underground_num;
        private String overground_num;
        private String build_nature_id;
        private String build_nature;
        /**
         * Longitude and latitude are strings; any map or distance calculation must convert them
         * and cope with null.
         */
        private String longitude;
        private String latitude;


        public String getBuildingID() {
            return BuildingID;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the
         * unqualified left side is the field; every setter for a capitalised field relies on this.
         */
        public void setBuildingID(String buildingID) {
            BuildingID = buildingID;
        }

        public String getCodeNum() {
            return CodeNum;
        }

        public void setCodeNum(String codeNum) {
            CodeNum = codeNum;
        }

        /**
         * Returns whatever was last set, or null; no fallback name is supplied.
         */
        public String getBuildingName() {
            return BuildingName;
        }

        public void setBuildingName(String buildingName) {
            BuildingName = buildingName;
        }

        public String getFloorCount() {
            return FloorCount;
        }

        public void setFloorCount(String floorCount) {
            FloorCount = floorCount;
        }

        public String getFireResistantLevel() {
            return FireResistantLevel;
        }

        public void setFireResistantLevel(String fireResistantLevel) {
            FireResistantLevel = fireResistantLevel;
        }

        public String getFireControlRoom() {
            return FireControlRoom;
        }

        public void setFireControlRoom(String fireControlRoom) {
            FireControlRoom = fireControlRoom;
        }

        public String getFireElevatorLocation() {
            return FireElevatorLocation;
        }

        public void setFireElevatorLocation(String fireElevatorLocation) {
            FireElevatorLocation = fireElevatorLocation;
        }

        public String getFireElevatorCount() {
            return FireElevatorCount;
        }

        /**
         * Stores the value as given; an empty string and null are both kept unchanged.
         */
        public void setFireElevatorCount(String fireElevatorCount) {
            FireElevatorCount = fireElevatorCount;
        }

        public String getAsylumLocation() {
            return AsylumLocation;
        }

        public void setAsylumLocation(String asylumLocation) {
            AsylumLocation = asylumLocation;
        }

        public String getAsylumCount() {
            return AsylumCount;
        }

        public void setAsylumCount(String asylumCount) {
            AsylumCount = asylumCount;
        }

        public String getAsylumElevatorArea() {
            return AsylumElevatorArea;
        }

        public void setAsylumElevatorArea(String asylumElevatorArea) {
            AsylumElevatorArea = asylumElevatorArea;
        }

        public String getUnderGroundArea() {
            return UnderGroundArea;
        }

        public void setUnderGroundArea(String underGroundArea) {
            UnderGroundArea = underGroundArea;
        }

        public String getGroundArea() {
            return GroundArea;
        }

        public void setGroundArea(String groundArea) {
            GroundArea = groundArea;
        }

        public String getBuildingHeight() {
            return BuildingHeight;
        }

        public void setBuildingHeight(String buildingHeight) {
            BuildingHeight = buildingHeight;
        }

        public String getBuildingArea() {
            return BuildingArea;
        }

        public void setBuildingArea(String buildingArea) {
            BuildingArea = buildingArea;
        }

        public String getOccupyArea() {
            return OccupyArea;
        }

        public void setOccupyArea(String occupyArea) {
            OccupyArea = occupyArea;
        }

        public String getCompletionTime() {
            return CompletionTime;
        }

        public void setCompletionTime(String completionTime) {
            CompletionTime = completionTime;
        }

        public String getStructure() {
            return Structure;
        }

        public void setStructure(String structure) {
            Structure = structure;
        }

        public String getContactsPhone() {
            return ContactsPhone;
        }

        /**
         * Stored as text, so leading zeros or symbols in the phone value are kept as given.
         */
        public void setContactsPhone(String contactsPhone) {
            ContactsPhone = contactsPhone;
        }

        public String getContactsName() {
            return ContactsName;
        }

        public void setContactsName(String contactsName) {
            ContactsName = contactsName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getMarker_bed_area() {
            return marker_bed_area;
        }

        /**
         * Here the parameter has exactly the field's name, so this. is needed; without it the
         * parameter would be assigned to itself and the field left unchanged.
         */
        public void setMarker_bed_area(String marker_bed_area) {
            this.marker_bed_area = marker_bed_area;
        }

        public String getUnderground_num() {
            return underground_num;
        }

        public void setUnderground_num(String underground_num) {
            this.underground_num = underground_num;
        }

        public String getOverground_num() {
            return overground_num;
        }

        public void setOverground_num(String overground_num) {
            this.overground_num = overground_num;
        }

        public String getBuild_nature_id() {
            return build_nature_id;
        }

        public void setBuild_nature_id(String build_nature_id) {
            this.build_nature_id = build_nature_id;
        }

        public String getBuild_nature() {
            return build_nature;
        }

        public void setBuild_nature(String build_nature) {
            this.build_nature = build_nature;
        }

        /**
         * Returns the raw string; callers must not assume it is non-null or numeric.
         */
        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        /**
         * Same shadowing rule as the other underscored setters: this.latitude is the field,
         * latitude alone is the parameter.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

    }

}
