/*
 * Carries a list of hazard records: data is a list of FireSourceInfo, each holding identifiers,
 * names, type, unit, agent, times and free-text content as Strings. FireSourceInfo is an inner
 * class, so entries are created through an enclosing FireSourceListBean. data is null until
 * setData is called, which callers must tell apart from an empty list.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class FireSourceListBean extends BaseBean {

    private List<FireSourceInfo> data;

    public List<FireSourceInfo> getData() {
        return data;
    }

    public void setData(List<FireSourceInfo> data) {
        this.data = data;
    }

    public class FireSourceInfo {
        /**
         * HazardID : 088da282-340c-4d8a-b04c-34490f5108ec
         * Name : 9层23456
         * TypeID : 064EC053-A796-42A0-8D4D-88320A9AEAA1
         * TypeName : 危险源类型test
         * AgentID : 4567890
         * EName : test
         * StartTime :
         * EndTime :
         */

        private String HazardID;
        private String Name;
        private String TypeID;
        private String TypeName;

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String unitID) {
            UnitID = unitID;
        }

        /**
         * UnitID does not appear in the sample record above; like the other fields it is null
         * until set.
         */
        private String UnitID;
        private String AgentID;
        private String EName;
        /**
         * StartTime and EndTime are Strings and may be empty, as the sample above shows; nothing
         * here parses or orders them.
         */
        private String StartTime;
        private String EndTime;
        /**
         * Content is the only field given a starting value, so getContent returns an empty string
         * instead of null until set, while every other field starts null.
         */
        private String Content = "";

        public String getHazardID() {
            return HazardID;
        }

        public void setHazardID(String hazardID) {
            HazardID = hazardID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getTypeID() {
            return TypeID;
        }

        public void setTypeID(String typeID) {
            TypeID = typeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public String getAgentID() {
            return AgentID;
        }

        public void setAgentID(String agentID) {
            AgentID = agentID;
        }

        public String getEName() {
            return EName;
        }

        public void setEName(String EName) {
            this.EName = EName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

    }
}
