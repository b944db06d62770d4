/*
 * Wraps a list of RealTimeFault entries, each holding a fault name, a notice id and a time kept as
 * a plain string, so any parsing or formatting of that time happens in the caller.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class RealTimeFaultBean extends BaseBean {


    private List<RealTimeFault> data;

    public List<RealTimeFault> getData() {
        return data;
    }

    public void setData(List<RealTimeFault> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: instances need an enclosing RealTimeFaultBean.
     */
    public class RealTimeFault {

        private String faultName;
        private String time;
        private String noticeID;

        public String getNoticeID() {
            return noticeID;
        }

        public void setNoticeID(String noticeID) {
            this.noticeID = noticeID;
        }

        public String getFaultName() {
            return faultName;
        }

        public void setFaultName(String faultName) {
            this.faultName = faultName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
