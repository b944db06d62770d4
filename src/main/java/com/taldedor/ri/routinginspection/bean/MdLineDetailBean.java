/*
 * Carries a list of line detail rows with every field public. Unlike the float readings in
 * MdLineChartBean, these readings are Strings, so a caller must parse them before doing
 * arithmetic, and a missing one stays null.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class MdLineDetailBean extends BaseBean {

    public List<Data> data;

    public class Data {
        public String nno;
        public String LineID;
        public String DeviceID;
        public String LineName;
        public String LineType;
        public int LineState;
        public String CreateTime;
        public String AccumulatedElectricity;
        public String VoltageNum;
        public String CurrentNum;
        public String KwhNum;
        public String TemperNum;
        public String nXiangWenDu;
        public String CurrentLoseNum;
    }
}
