/*
 * Patrol task with an id, a name, and start and end times kept as Strings.
 */
package com.taldedor.ri.routinginspection.bean;

/**
 * 巡更任务
 */

public class PatrolTaskBean {
    public String taskId;
    public String taskName;
    public String startTime;
    public String endTime;
}
