/*
 * Holds the list of hazard types: data is a list of FireSourceTypeInfo entries, each with an int
 * sequence number, a type identifier and a display name. FireSourceTypeInfo is an inner class, so
 * entries need an enclosing FireSourceTypeListBean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class FireSourceTypeListBean extends BaseBean {
    /**
     * data : [{"SeqNum":1,"TypeID":"a6c24f73-420b-4557-ae6e-1baf9393206e","Name":"red fire"},{"SeqNum":1,"TypeID":"a6c24f73-420b-4557-ae6e-1baf9393206d","Name":"yellow fire"},{"SeqNum":1,"TypeID":"a6c24f73-420b-4557-ae6e-1baf9393206c","Name":"blue fire"}]
     */

    private List<FireSourceTypeInfo> data;

    public List<FireSourceTypeInfo> getData() {
        return data;
    }

    public void setData(List<FireSourceTypeInfo> data) {
        this.data = data;
    }

    public class FireSourceTypeInfo {
        /**
         * SeqNum : 1
         * TypeID : a6c24f73-420b-4557-ae6e-1baf9393206e
         * Name : red fire
         */

        private int SeqNum;
        private String TypeID;
        private String Name;

        /**
         * SeqNum reads 0 when unset; in the sample all three entries share the value 1, so it
         * cannot be relied on as a unique key or to order them.
         */
        public int getSeqNum() {
            return SeqNum;
        }

        public void setSeqNum(int SeqNum) {
            this.SeqNum = SeqNum;
        }

        public String getTypeID() {
            return TypeID;
        }

        public void setTypeID(String TypeID) {
            this.TypeID = TypeID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
