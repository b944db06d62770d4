/*
 * Public-field holder for line readings: a leak current string and a list of sensor entries, each
 * with limits, current value, state and a series of timed points.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class ElectricLineBean extends BaseBean {
    public ElectricLine data;

    public class ElectricLine {
        public String leakCurrent;
        public List<DataInfo> dataInfo;
    }

    public class DataInfo {
        public int sensorType;
        public String number;
        public String unit;
        public String lowerLimitData;
        public String upperLimitData;
        public String currentData;
        public int currentState;
        public List<Group> groupData;
    }

    public class Group {
        /**
         * A single float here, unlike the list also named dataInfo in ElectricLine.
         */
        public float dataInfo;
        public String time;
    }
}
