/*
 * Wraps one Data object describing an available app version: a numeric code, a display name,
 * release notes and a download address.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 版本更新接口的返回; ApkUpdateHelper 读 data 里的版本号、说明和下载地址
 */
public class SoftwareUpgradeBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data has getters only, so its fields keep Java defaults (0 and null) unless filled by
     * reflection.
     */
    public static class Data implements Serializable {
        private int versionCode;
        private String versionName;
        private String content;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
