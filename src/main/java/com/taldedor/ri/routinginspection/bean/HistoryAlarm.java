/*
 * Holds a record with two comment texts and a list of entries: data is a Data carrying RecordID,
 * OneCommentContent, TwoCommentContent and dataInfos, a list of AlarmInfo items. Each AlarmInfo
 * holds a name, details, start time, file names, an int Status and an isSelect flag. AlarmInfo,
 * like Data, is an inner class, and it also extends BaseBean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 具其他备注文案功能处理的数据
 */
public class HistoryAlarm extends BaseBean implements Serializable {
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Null until setData is called; getData returns it without checks.
     */
    private Data data;

    /**
     * Non-static inner class, so a Data needs an enclosing HistoryAlarm. It declares
     * Serializable itself.
     */
    public class Data implements Serializable {

        private String RecordID;
        private String OneCommentContent;
        private String TwoCommentContent;
        /**
         * getDataInfos returns this stored reference, so callers that change selection on its
         * items change this record.
         */
        private List<AlarmInfo> dataInfos;

        public String getRecordID() {
            return RecordID;
        }

        public void setRecordID(String recordID) {
            RecordID = recordID;
        }

        public String getOneCommentContent() {
            return OneCommentContent;
        }

        public void setOneCommentContent(String oneCommentContent) {
            OneCommentContent = oneCommentContent;
        }

        public String getTwoCommentContent() {
            return TwoCommentContent;
        }

        public void setTwoCommentContent(String twoCommentContent) {
            TwoCommentContent = twoCommentContent;
        }

        public List<AlarmInfo> getDataInfos() {
            return dataInfos;
        }

        public void setDataInfos(List<AlarmInfo> dataInfos) {
            this.dataInfos = dataInfos;
        }
    }

    public class AlarmInfo extends BaseBean implements Serializable {

        private String RecordName;
        private String DetailsContent;
        private String StartTime;
        /**
         * FileNames is one String; any splitting into separate names is left to callers.
         */
        private String FileNames;
        /**
         * Starts false on every item and changes only through setSelect; selecting one item does
         * not clear the others.
         */
        private boolean isSelect;
        /**
         * An int code defaulting to 0; its values are not defined in this class.
         */
        private int Status;

        public String getRecordName() {
            return RecordName;
        }

        public void setRecordName(String recordName) {
            RecordName = recordName;
        }

        public String getDetailsContent() {
            return DetailsContent;
        }

        public void setDetailsContent(String detailsContent) {
            DetailsContent = detailsContent;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getFileNames() {
            return FileNames;
        }

        public void setFileNames(String fileNames) {
            FileNames = fileNames;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }
    }
}
