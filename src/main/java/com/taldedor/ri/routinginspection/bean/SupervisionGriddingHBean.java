/*
 * Name and count pair, both kept as strings.
 */
package com.taldedor.ri.routinginspection.bean;

//网格化管理数据
public class SupervisionGriddingHBean {
    public String name;
    public String count;
}
