/*
 * Wraps a list of TemplateBean entries, each pairing an alarm type id and name with a selection
 * flag.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class AlarmTemBean extends BaseBean {
    private List<TemplateBean> data;

    public List<TemplateBean> getData() {
        return data;
    }

    public void setData(List<TemplateBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class whose only constructor takes a name, so it has no no-argument
     * constructor and each instance needs an enclosing AlarmTemBean.
     */
    public class TemplateBean extends BaseBean{
        private String AlarmTypeId;
        private String AlarmTypeName;
        /**
         * Defaults to false until setSelect is called.
         */
        private boolean isSelect;
        public TemplateBean(String AlarmTypeName){
            this.AlarmTypeName=AlarmTypeName;
        }

        public String getAlarmTypeId() {
            return AlarmTypeId;
        }

        public void setAlarmTypeId(String alarmTypeId) {
            AlarmTypeId = alarmTypeId;
        }

        public String getAlarmTypeName() {
            return AlarmTypeName;
        }

        public void setAlarmTypeName(String alarmTypeName) {
            AlarmTypeName = alarmTypeName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
