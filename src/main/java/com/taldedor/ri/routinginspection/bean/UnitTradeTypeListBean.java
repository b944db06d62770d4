/*
 * Wraps a list of entries, each holding a string id, a string name and an integer sequence number,
 * with plain accessors and no other logic.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class UnitTradeTypeListBean extends BaseBean {

    private List<TradeTypeInfo> data;

    public List<TradeTypeInfo> getData() {
        return data;
    }

    public void setData(List<TradeTypeInfo> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so Java code needs an outer instance to create one; SeqNum
     * reads 0 until it is set.
     */
    public class TradeTypeInfo {
        private String StandardTypeID;
        private String Name;
        private int SeqNum;

        public int getSeqNum() {
            return SeqNum;
        }

        /**
         * The parameter differs from the field only in case, so this unqualified assignment
         * already targets the field.
         */
        public void setSeqNum(int seqNum) {
            SeqNum = seqNum;
        }

        public String getStandardTypeID() {
            return StandardTypeID;
        }

        public void setStandardTypeID(String standardTypeID) {
            StandardTypeID = standardTypeID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
