/*
 * Pair of public String fields, id and code, with no base class.
 */
package com.taldedor.ri.routinginspection.bean;

public class PushBean {
    public String id;
    public String code;
}
