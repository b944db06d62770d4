/*
 * Carries a list of chart points. Each DataInfo keeps its readings as floats and its two states as
 * ints, so a missing value reads as 0 rather than null.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class MdLineChartBean extends BaseBean {
    public List<DataInfo> data;

    public class DataInfo {
        public float VoltageNum;
        public float CurrentNum;
        public float KwhNum;
        public float TemperNum;
        public float AccumulatedElectricity;
        public float CurrentLoseNum;
        public int State;
        public int LineState;
        public String CreateTime;
    }
}
