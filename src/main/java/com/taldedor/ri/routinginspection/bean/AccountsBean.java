/*
 * Two-level account list: the response carries category groups, and each group holds its people
 * type and its accounts. Both nested types are Serializable, so a single Account can be put into
 * an Intent. The isSelect flag lives on the Account itself, so a selection lasts as long as the
 * same objects are kept. The fields are plain values with getters and setters and no checks.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 人员账号列表：按人员类别（安全责任人、安全管理员……）分组，每组下是账号
 */
public class AccountsBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * 一个人员类别及其账号
     */
    public static class Data implements Serializable {
        /**
         * The category label for this group.
         */
        private String peopleType;
        /**
         * The accounts that belong to this category.
         */
        private List<Account> dataInfos;

        public String getPeopleType() {
            return peopleType;
        }

        public void setPeopleType(String peopleType) {
            this.peopleType = peopleType;
        }

        public List<Account> getDataInfos() {
            return dataInfos;
        }

        public void setDataInfos(List<Account> dataInfos) {
            this.dataInfos = dataInfos;
        }
    }

    /**
     * 一个账号；作为 Intent extra "Account" 传递。rank 为级别（1 级最高），state 为 0 时账号正常
     */
    public static class Account implements Serializable {
        private String eid;
        private String agentid;
        private String username;
        private String phone;
        private String describe;
        private String userHead;
        /**
         * Because level 1 is the highest, a smaller value means a higher level.
         */
        private int rank;
        /**
         * Any value other than 0 means the account is not in the normal state.
         */
        private int state;
        /** 界面上的勾选状态 */
        private boolean isSelect;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getAgentid() {
            return agentid;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter has the same name as the field, so "this." is needed to assign the field.
         */
        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
