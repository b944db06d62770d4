/*
 * Reply to a name lookup by mobile number; data stays null if the reply carries no name.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

/**
 * 按手机号查到的人员姓名（data）
 */
public class GetENameByMobileNumBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
