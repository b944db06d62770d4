/*
 * Holds one page of exam records: the bean's data field carries a DataInfo, which pairs a total
 * count with a list of ExamInfo entries. DataInfo and ExamInfo are non-static inner classes, so
 * each instance is tied to an enclosing ExamListBean and is created through one, as outer.new
 * ExamInfo(). Every field is reached only through its getter and setter, which store and return
 * values without any checks.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ExamListBean extends BaseBean {

    /**
     * Null until setData is called; getData returns it as stored, so callers check for null before
     * reaching the list.
     */
    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    public class DataInfo {

        /**
         * total is kept apart from list and is not derived from it; nothing here keeps it equal to
         * list.size(), and it reads 0 when never set.
         */
        private int total;
        private List<ExamInfo> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this DataInfo.
         */
        public List<ExamInfo> getList() {
            return list;
        }

        public void setList(List<ExamInfo> list) {
            this.list = list;
        }
    }

    public class ExamInfo implements Serializable{

        private String SubmitId;
        private String Number;
        private String PaperTitle;
        private String Duration;
        private String PaperId;
        private String PaperType;
        private String EndTime;

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        private String minute;

        public String getIsPass() {
            return IsPass;
        }

        public void setIsPass(String isPass) {
            IsPass = isPass;
        }

        private String IsPass;

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }

        private String Score;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        private String CreateTime;
        /**
         * The only int field in ExamInfo, so it reads 0 rather than null when never set; every
         * other value is a String that callers parse before any arithmetic.
         */
        private int is_lost;

        public String getSubmitId() {
            return SubmitId;
        }

        public void setSubmitId(String submitId) {
            SubmitId = submitId;
        }

        public String getPaperTitle() {
            return PaperTitle;
        }

        public void setPaperTitle(String paperTitle) {
            PaperTitle = paperTitle;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }


        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }



        public String getPaperType() {
            return PaperType;
        }

        public void setPaperType(String paperType) {
            PaperType = paperType;
        }

        public String getPaperId() {
            return PaperId;
        }

        public void setPaperId(String paperId) {
            PaperId = paperId;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }

        public int getIs_lost() {
            return is_lost;
        }

        public void setIs_lost(int is_lost) {
            this.is_lost = is_lost;
        }
    }
}
