/*
 * Group header with a title, int count and its child entries.
 */
package com.taldedor.ri.routinginspection.bean;

import java.util.List;

//标题头数据
public class SupervisionSafeGroupBean {
    public String title;
    public int count;
    public List<SupervisionSafeChildBean>childBeans;//子条目数据
}
