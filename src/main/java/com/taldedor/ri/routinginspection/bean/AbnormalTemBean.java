/*
 * Holds the abnormal templates returned for one inspection type, each one a name plus a flag that
 * the screen toggles when the template is picked.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 异常模板（按巡检类型）：data 为模板列表，isSelect 为界面上的勾选状态
 */
public class AbnormalTemBean extends BaseBean {
    private List<TemplateBean> data;

    public List<TemplateBean> getData() {
        return data;
    }

    public void setData(List<TemplateBean> data) {
        this.data = data;
    }

    public static class TemplateBean implements Serializable {
        private String abnormalName;
        /**
         * False on a new object; it is not transient, so it is written with the object when the
         * object is serialized.
         */
        private boolean isSelect;

        public String getAbnormalName() {
            return abnormalName;
        }

        public void setAbnormalName(String abnormalName) {
            this.abnormalName = abnormalName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
