/*
 * Models the file service's reply to a work-order attachment upload; unlike most beans here, it
 * does not extend BaseBean.
 */
package com.taldedor.ri.routinginspection.bean;

/**
 * 上传工单附件的应答（文件服务）：code 为 200 且 success 为真时成功。
 * 整个应答会转成 json 原样交给网页，故 data（附件信息）不限定结构，按收到的内容保留。
 */
public class GongdanImageBean {
    private int code;
    private boolean success;
    private String message;
    /**
     * Typed as Object so any JSON shape survives and can be written back unchanged; cast or
     * inspect it before reading any fields.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
