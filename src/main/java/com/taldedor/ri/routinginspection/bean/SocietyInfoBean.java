/*
 * Wraps one SocietyInfo record rather than a list: a unit's name, address and type, its liable
 * user's id, name and phone, several integer ratings and counts, an attention state, and a list of
 * Manage entries. Manage is a separate inner class that only stores a manage user's id, name and
 * phone. Values are set and read through getters and setters with no checks or derived fields.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class SocietyInfoBean extends BaseBean {

    /**
     * A single object, null until setData is called, so getData callers must handle a missing
     * record.
     */
    private SocietyInfo data;

    public SocietyInfo getData() {
        return data;
    }

    public void setData(SocietyInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class; like Manage, it must be created through an enclosing
     * SocietyInfoBean.
     */
    public class SocietyInfo {

        private String address;
        private String unitName;
        /**
         * Starts as an empty string rather than null, so getUnitType returns "" until set; passing
         * null to setUnitType still makes it null.
         */
        private String unitType = "";
        private String liableUserId;
        private String liableUserName;
        private String liableUserPhone;
        /**
         * The int fields all default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int safeLevel;//风险等级
        private int recordNum;//安全检查次数
        /**
         * These four category fields are independent ints; nothing here ties them to recordNum or
         * to one another.
         */
        private int cateSheShi;//设施
        private int cateShuSan;//疏散
        private int cateFangHuo;//防火
        private int cateGuanLi;//管理
        private int attentionState;//关注状态
        /**
         * Null until setManageList is called; getManageList returns the stored list itself, so
         * changes made through it affect this record.
         */
        private List<Manage> manageList;

        public List<Manage> getManageList() {
            return manageList;
        }

        public void setManageList(List<Manage> manageList) {
            this.manageList = manageList;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public String getLiableUserId() {
            return liableUserId;
        }

        public void setLiableUserId(String liableUserId) {
            this.liableUserId = liableUserId;
        }

        public String getLiableUserName() {
            return liableUserName;
        }

        public void setLiableUserName(String liableUserName) {
            this.liableUserName = liableUserName;
        }

        public String getLiableUserPhone() {
            return liableUserPhone;
        }

        public void setLiableUserPhone(String liableUserPhone) {
            this.liableUserPhone = liableUserPhone;
        }

        public int getSafeLevel() {
            return safeLevel;
        }

        public void setSafeLevel(int safeLevel) {
            this.safeLevel = safeLevel;
        }

        public int getRecordNum() {
            return recordNum;
        }

        public void setRecordNum(int recordNum) {
            this.recordNum = recordNum;
        }

        public int getCateSheShi() {
            return cateSheShi;
        }

        public void setCateSheShi(int cateSheShi) {
            this.cateSheShi = cateSheShi;
        }

        public int getCateShuSan() {
            return cateShuSan;
        }

        public void setCateShuSan(int cateShuSan) {
            this.cateShuSan = cateShuSan;
        }

        public int getCateFangHuo() {
            return cateFangHuo;
        }

        public void setCateFangHuo(int cateFangHuo) {
            this.cateFangHuo = cateFangHuo;
        }

        public int getCateGuanLi() {
            return cateGuanLi;
        }

        public void setCateGuanLi(int cateGuanLi) {
            this.cateGuanLi = cateGuanLi;
        }

        public int getAttentionState() {
            return attentionState;
        }

        public void setAttentionState(int attentionState) {
            this.attentionState = attentionState;
        }
    }

    /**
     * Declared beside SocietyInfo rather than inside it, so its name is SocietyInfoBean.Manage.
     */
    public class Manage {
        private String manageUserId;
        private String manageUserName;
        private String manageUserPhone;

        public String getManageUserId() {
            return manageUserId;
        }

        public void setManageUserId(String manageUserId) {
            this.manageUserId = manageUserId;
        }

        public String getManageUserName() {
            return manageUserName;
        }

        public void setManageUserName(String manageUserName) {
            this.manageUserName = manageUserName;
        }

        public String getManageUserPhone() {
            return manageUserPhone;
        }

        public void setManageUserPhone(String manageUserPhone) {
            this.manageUserPhone = manageUserPhone;
        }
    }
}
