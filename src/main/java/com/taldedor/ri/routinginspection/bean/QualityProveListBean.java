/*
 * Holds a response whose data field is a list of QualityProveInfo records, each a flat set of ids,
 * a file path, an integer Type and a CreateTime kept as a string. Both classes only store and
 * return values through getters and setters; nothing here validates or converts them.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class QualityProveListBean extends BaseBean {

    /**
     * Null until setData is called, so callers reading getData must handle null.
     */
    private List<QualityProveInfo> data;

    public List<QualityProveInfo> getData() {
        return data;
    }

    public void setData(List<QualityProveInfo> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing QualityProveListBean;
     * code outside must create one through an outer instance, as in outer.new QualityProveInfo().
     */
    public class QualityProveInfo {

        private int SeqNum;
        private String DataPicID;
        private String UnitID;
        private String FileID;
        private String FilePath;
        private int Type;
        private String CreateTime;

        public int getSeqNum() {
            return SeqNum;
        }

        public void setSeqNum(int SeqNum) {
            this.SeqNum = SeqNum;
        }

        public String getDataPicID() {
            return DataPicID;
        }

        public void setDataPicID(String DataPicID) {
            this.DataPicID = DataPicID;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public String getFileID() {
            return FileID;
        }

        public void setFileID(String FileID) {
            this.FileID = FileID;
        }

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String FilePath) {
            this.FilePath = FilePath;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
