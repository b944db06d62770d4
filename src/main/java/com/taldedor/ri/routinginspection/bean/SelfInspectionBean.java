/*
 * Holds a two-level structure: a list of SelfInspectionTypes, each with a polling type id, name
 * and description, and each owning a list of SelfInspectionPoint entries with an id, name and
 * integer state. The outer class only carries the top-level list; points are reached through each
 * type's getPointList.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SelfInspectionBean extends BaseBean {

    private List<SelfInspectionTypes> data;

    public List<SelfInspectionTypes> getData() {
        return data;
    }

    public void setData(List<SelfInspectionTypes> data) {
        this.data = data;
    }

    public class SelfInspectionTypes {
        private String pollingTypeId;
        private String pollingTypeName;
        private String describe;
        /**
         * Null until setPointList is called, so callers iterating it must check for null first.
         */
        private List<SelfInspectionPoint> pointList;

        public String getPollingTypeId() {
            return pollingTypeId;
        }

        public void setPollingTypeId(String pollingTypeId) {
            this.pollingTypeId = pollingTypeId;
        }

        public String getPollingTypeName() {
            return pollingTypeName;
        }

        public void setPollingTypeName(String pollingTypeName) {
            this.pollingTypeName = pollingTypeName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public List<SelfInspectionPoint> getPointList() {
            return pointList;
        }

        public void setPointList(List<SelfInspectionPoint> pointList) {
            this.pointList = pointList;
        }
    }

    /**
     * Unlike SelfInspectionTypes, this class implements Serializable, so a point, but not a whole
     * type, can be passed where a Serializable is required.
     */
    public class SelfInspectionPoint implements Serializable{
        private String pointId;
        private String pointName;
        /**
         * Defaults to 0 when never assigned, so 0 cannot be told apart from an unset state.
         */
        private int pointState;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public int getPointState() {
            return pointState;
        }

        public void setPointState(int pointState) {
            this.pointState = pointState;
        }
    }
}
