/*
 * Wraps the reply to a code request in a BaseBean; keep data and send it back together with the
 * entered code.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

/**
 * 短信验证码：data 为校验时要带上的任务编号
 */
public class CodeBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
