package com.taldedor.ri.routinginspection.bean;

public class TaskDetailBean {
    public String taskName;//任务名称
    public String templateId;//模板id
    public String templateName;//模板名称
    /**
     * startTime and endTime are plain Strings; nothing here parses them or checks their order.
     */
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String patrolObject;//巡检对象
    public String address;//巡检对象地址
    public String patrolObjectId;//巡检对象id
    public String typeId;//分类id
    public String typeName;//分类名称
}
