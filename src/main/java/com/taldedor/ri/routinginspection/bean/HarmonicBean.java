/*
 * Carries an electrical device's harmonic data in three levels. Data holds a list of HarmonicData
 * groups, one per phase voltage or current. Each group lists GroupData points that map a harmonic
 * order to its value. A chart can draw one series per group, with the order on the horizontal axis
 * and dataInfo on the vertical.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 谐波数据: 各相电压/电流分组, 每组按次数给出数值
 */
public class HarmonicBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Defaults to null when not set, so check before iterating.
         */
        private List<HarmonicData> harmonicData;

        public List<HarmonicData> getHarmonicData() {
            return harmonicData;
        }

        public void setHarmonicData(List<HarmonicData> harmonicData) {
            this.harmonicData = harmonicData;
        }
    }

    /**
     * 一组谐波, groupName 如 "A相电压"、"B相电流"
     */
    public static class HarmonicData implements Serializable {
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
     * num 为谐波次数(横轴), dataInfo 为该次数的值(纵轴)
     */
    public static class GroupData implements Serializable {
        /**
         * The order is text such as "3"; parse it before numeric use, for example
         * Integer.parseInt("3") gives 3.
         */
        private String num;
        private float dataInfo;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public float getDataInfo() {
            return dataInfo;
        }

        public void setDataInfo(float dataInfo) {
            this.dataInfo = dataInfo;
        }
    }
}
