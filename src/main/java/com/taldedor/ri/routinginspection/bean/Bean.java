/*
 * A response whose whole payload is one string in data, read through getData.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

/**
 * 通用应答：data 为一个字符串（服务器时间、通知地址、文件编号等）
 */
public class Bean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
