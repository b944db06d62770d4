/*
 * Wraps one data string with no further structure; it is null if the response lacked it.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

/**
 * 保存巡查结果(或上传签名)的返回; data 为服务端返回的结果内容, 原样传给下一页
 */
public class PatrolResultBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
