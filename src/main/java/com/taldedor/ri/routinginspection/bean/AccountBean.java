/*
 * Plain holder of four public string fields, all null until assigned.
 */
package com.taldedor.ri.routinginspection.bean;

public class AccountBean {
    public String pic;
    public String name;
    public String tel;
    public String status;

}
