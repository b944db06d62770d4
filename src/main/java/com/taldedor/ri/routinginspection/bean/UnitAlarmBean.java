/*
 * Wraps a list of alarm messages for units; each Data entry ties a record id to a unit id and
 * name, a time string and a remark.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位报警滚动消息列表
 */
public class UnitAlarmBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * recordID and unitId are separate keys: the first names the record, the second the unit
         * it belongs to.
         */
        private String recordID;
        private String unitId;
        private String unitName;
        /**
         * Time is an unparsed String; any ordering by time needs parsing or a fixed-width format.
         */
        private String time;
        private String remark;

        public String getRecordID() {
            return recordID;
        }

        public void setRecordID(String recordID) {
            this.recordID = recordID;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
