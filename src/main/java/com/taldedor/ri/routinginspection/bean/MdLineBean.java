/*
 * Holds a list of line records whose fields are public and are read and written directly, with no
 * accessors, on top of whatever BaseBean declares.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MdLineBean extends BaseBean implements Serializable {
    public List<Data> data;

    /**
     * Data is a non-static inner class, so each instance keeps a hidden reference to its enclosing
     * MdLineBean. Serializing a Data therefore writes that enclosing bean as well.
     */
    public class Data implements Serializable {
        public String nno;
        public int LineState;
        public int WarinState;
        public String CURHw;
        public String LKIHw;
        public String PWRHw;
        public String TMPHw;
        public String VOLHw;
        public String VOLLw;

        public String LineID;
        public String LineName;
        public String LineTypeId;
        public String DeviceID;
        public String Ptype;

        public String VOLL;
        public String VOLH;
        public String CURH;
        public String LKIH;
        public String PWRH;
        public String TMPH;

        public String RemoteState;
        public String ConnectType;
        public String CreateTime;
        public String SeqNum;
    }
}
