/*
 * Wraps one UserInfo with a user's name, phone, head image, unit, rank and an on-duty state code.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class UserInfoBean extends BaseBean {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    /**
     * state 0 为在岗, 其他为离岗
     */
    public static class UserInfo implements Serializable {
        private String username;
        private String phone;
        private String userHead;
        private String userUnit;
        /**
         * rank is a String; no ordering between ranks is defined here.
         */
        private String rank;
        /**
         * state is public as well as having accessors, so it can be changed without setState. As
         * an int it is 0 when never set, which the rule above reads as on duty.
         */
        public int state;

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

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getUserUnit() {
            return userUnit;
        }

        public void setUserUnit(String userUnit) {
            this.userUnit = userUnit;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
