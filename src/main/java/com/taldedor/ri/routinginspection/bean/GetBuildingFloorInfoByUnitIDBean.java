/*
 * Returns a unit's buildings as a two-level tree. Each DataBean is a building with its ID, name
 * and list of floors, and each FloorsInfoBean inside it is one floor with an ID and a name. To
 * list floors, pick a building from data and read its floorsInfo.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位的建筑及各建筑的楼层
 */
public class GetBuildingFloorInfoByUnitIDBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String buildId;
        private String buildName;
        /**
         * Defaults to null when not set, so check before iterating.
         */
        private List<FloorsInfoBean> floorsInfo;

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public List<FloorsInfoBean> getFloorsInfo() {
            return floorsInfo;
        }

        public void setFloorsInfo(List<FloorsInfoBean> floorsInfo) {
            this.floorsInfo = floorsInfo;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * GetBuildingFloorInfoByUnitIDBean.DataBean.FloorsInfoBean.
         */
        public static class FloorsInfoBean implements Serializable {
            private String floorId;
            private String floorName;

            public String getFloorId() {
                return floorId;
            }

            public void setFloorId(String floorId) {
                this.floorId = floorId;
            }

            public String getFloorName() {
                return floorName;
            }

            public void setFloorName(String floorName) {
                this.floorName = floorName;
            }
        }
    }
}
