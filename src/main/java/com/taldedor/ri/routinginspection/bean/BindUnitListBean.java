/*
 * Wraps a list of BindUnitInfo records, each giving a sequence number, unit id, unit name and
 * Agent2UnitID.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class BindUnitListBean extends BaseBean {

    private List<BindUnitInfo> data;

    public List<BindUnitInfo> getData() {
        return data;
    }

    public void setData(List<BindUnitInfo> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an enclosing BindUnitListBean.
     */
    public static class BindUnitInfo {
        /**
         * Defaults to zero when never set.
         */
        private int SeqNum;
        private String UnitID;
        private String UnitName;
        private String Agent2UnitID;

        public int getSeqNum() {
            return SeqNum;
        }

        /**
         * The parameter differs from the field only in case, so the bare name on the left is the
         * field; the same holds for each setter below.
         */
        public void setSeqNum(int seqNum) {
            SeqNum = seqNum;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String unitID) {
            UnitID = unitID;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String unitName) {
            UnitName = unitName;
        }

        public String getAgent2UnitID() {
            return Agent2UnitID;
        }

        public void setAgent2UnitID(String agent2UnitID) {
            Agent2UnitID = agent2UnitID;
        }
    }
}
