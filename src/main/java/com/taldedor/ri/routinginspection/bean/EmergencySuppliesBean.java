/*
 * Serializable page of supply records with a page count and total data count; each DataBean holds
 * name, quantity, ids, procurement, expiration and creation times, a deletion flag and a unit id.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EmergencySuppliesBean extends BaseBean implements Serializable {

    /**
     * Both counts are int and default to zero when unset.
     */
    private int PageCount;
    private int DataCount;
    /**
     * getData returns this reference directly, and it is null until setData.
     */
    private List<DataBean> data;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int DataCount) {
        this.DataCount = DataCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable on its own, so entries need no enclosing bean and serialize
     * without one.
     */
    public static class DataBean implements Serializable{
        private int SeqNum;
        /**
         * Typed Object, so an assigned value keeps its own runtime type; callers must check or
         * cast before use.
         */
        private Object EId;
        private String Name;
        /**
         * Quantity as int: defaults to 0 and accepts negative values, as no check is made.
         */
        private int Number;
        private String GoodsID;
        private String ProcurementTime;
        /**
         * Times are plain strings; comparing them or checking expiry requires the caller to parse
         * them.
         */
        private String ExpirationTime;
        private String EName;
        private String CreateTime;
        /**
         * Stored as an int, not a boolean; any value is accepted and nothing here interprets it.
         */
        private int IsDeleted;
        private String UnitID;

        public int getSeqNum() {
            return SeqNum;
        }

        public void setSeqNum(int seqNum) {
            SeqNum = seqNum;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String goodsID) {
            GoodsID = goodsID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int number) {
            Number = number;
        }

        public String getProcurementTime() {
            return ProcurementTime;
        }

        public void setProcurementTime(String procurementTime) {
            ProcurementTime = procurementTime;
        }

        public String getExpirationTime() {
            return ExpirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            ExpirationTime = expirationTime;
        }

        public Object getEId() {
            return EId;
        }

        /**
         * The parameter has the field's exact name, so this. is what targets the field.
         */
        public void setEId(Object EId) {
            this.EId = EId;
        }

        public String getEName() {
            return EName;
        }

        public void setEName(String EName) {
            this.EName = EName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(int IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }
    }
}
