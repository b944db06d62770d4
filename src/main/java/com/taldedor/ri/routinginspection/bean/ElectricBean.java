/*
 * Holds the history chart data of an electrical device as a list of Group lines. Each Group has a
 * name and its GroupData points, and each point has a time label for the horizontal axis and a
 * float reading. Points keep the order in which they appear in the list; nothing here sorts them,
 * so the time axis follows that order.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 电气设备的历史曲线（电流、电压、温度）：每组（如 "A相"）一条线
 */
public class ElectricBean extends BaseBean {
    private List<Group> data;

    public List<Group> getData() {
        return data;
    }

    public void setData(List<Group> data) {
        this.data = data;
    }

    /**
     * 一条曲线：组名及其采样点
     */
    public static class Group implements Serializable {
        private String groupName;
        private List<GroupData> groupData;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<GroupData> getGroupData() {
            return groupData;
        }

        public void setGroupData(List<GroupData> groupData) {
            this.groupData = groupData;
        }
    }

    /**
     * 一个采样点：时间（横轴）与读数
     */
    public static class GroupData implements Serializable {
        /**
         * A label String, not a parsed timestamp, so no ordering or spacing is derived from it.
         */
        private String time;
        private float dataInfo;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getDataInfo() {
            return dataInfo;
        }

        public void setDataInfo(float dataInfo) {
            this.dataInfo = dataInfo;
        }
    }
}
