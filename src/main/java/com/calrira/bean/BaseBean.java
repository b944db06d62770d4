package com.calrira.bean;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code为0表示成功，msg为服务端的提示信息。
 * Response beans of the app extend this class and add their own data field.
 */
public class BaseBean implements Serializable {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
