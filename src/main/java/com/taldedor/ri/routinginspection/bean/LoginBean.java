/*
 * Holds the login result in one Serializable Data object. That object has a role key, the token,
 * sid, unitId, ukey and eid strings, and a duty string. The key decides which role applies, and
 * any value other than the three listed codes falls to the last, catch-all role.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 登录结果; data.key 为角色: A1001 单位, A1002 行业, A1003 监督, 其他为九小场所
 */
public class LoginBean extends BaseBean {
    /**
     * data is public and also has getData and setData, so both paths share one reference. It is
     * null if the response had no data.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String key;
        /**
         * token, sid, ukey and eid are plain strings with no format check here, so blank or
         * missing values pass through unchanged.
         */
        private String token;
        private String sid;
        private String unitId;
        private String ukey;
        private String eid;
        // 值班信息, 监督角色登录时存入 UserHelper
        public String duty;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUkey() {
            return ukey;
        }

        public void setUkey(String ukey) {
            this.ukey = ukey;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }
    }
}
