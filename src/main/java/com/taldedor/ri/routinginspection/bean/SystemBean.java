/*
 * Wraps the list returned for safety rules; each SystemData is a name, a body text and a time
 * string, and is Serializable on its own.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 消防安全制度列表
 */
public class SystemBean extends BaseBean {
    private List<SystemData> data;

    public List<SystemData> getData() {
        return data;
    }

    public void setData(List<SystemData> data) {
        this.data = data;
    }

    /**
     * 一条制度, 以 Intent extra 传给详情页
     */
    public static class SystemData implements Serializable {
        private String systemName;
        /**
         * Full body text; a long text makes the Intent extra larger, and Binder transactions have
         * a size limit.
         */
        private String systemContent;
        /**
         * Kept as an unparsed String; no date format is enforced here.
         */
        private String greateTime;

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getSystemContent() {
            return systemContent;
        }

        public void setSystemContent(String systemContent) {
            this.systemContent = systemContent;
        }

        public String getGreateTime() {
            return greateTime;
        }

        public void setGreateTime(String greateTime) {
            this.greateTime = greateTime;
        }
    }
}
