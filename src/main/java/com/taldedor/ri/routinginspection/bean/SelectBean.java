/*
 * Holds one person chosen for sending a notice: the unit id and name, plus the person's eid, name,
 * post and head strings, each with a plain getter and setter.
 */
package com.taldedor.ri.routinginspection.bean;

/**
 * 发通知时选中的一个人, 连同其所在单位
 */
public class SelectBean {
    private String unitId;
    private String unitName;
    private String eid;
    private String name;
    private String post;
    private String head;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
