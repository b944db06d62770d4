/*
 * Wraps a list of TradeStandardInfo records, each with a SeqNum, StandardID, Title, Content,
 * TypeID, CreateName, CreateTime and UnitID, all read and written through plain accessors.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class TradeStandardListBean extends BaseBean {

    private List<TradeStandardInfo> data;

    public List<TradeStandardInfo> getData() {
        return data;
    }

    public void setData(List<TradeStandardInfo> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it is created through an enclosing TradeStandardListBean
     * instance.
     */
    public class TradeStandardInfo {

        /**
         * SeqNum defaults to 0 when never set; it is not tied to the element's position in the
         * list.
         */
        private int SeqNum;
        private String StandardID;
        private String Title;
        /**
         * Content is an unrestricted string; its length and format are not checked here.
         */
        private String Content;
        private String TypeID;
        private String CreateName;
        /**
         * CreateTime is text rather than a date type, so any parsing happens in the caller.
         */
        private String CreateTime;
        private String UnitID;

        public int getSeqNum() {
            return SeqNum;
        }

        public void setSeqNum(int SeqNum) {
            this.SeqNum = SeqNum;
        }

        public String getStandardID() {
            return StandardID;
        }

        public void setStandardID(String StandardID) {
            this.StandardID = StandardID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getTypeID() {
            return TypeID;
        }

        public void setTypeID(String TypeID) {
            this.TypeID = TypeID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public String getCreateName() {
            return CreateName;
        }

        public void setCreateName(String CreateName) {
            this.CreateName = CreateName;
        }
    }
}
