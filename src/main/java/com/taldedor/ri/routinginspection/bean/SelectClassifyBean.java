/*
 * Mutable pair of type id and name with a selection flag.
 */
package com.taldedor.ri.routinginspection.bean;

public class SelectClassifyBean {
    public String type_id;
    public String type_name;
    public boolean isSelect;
}
