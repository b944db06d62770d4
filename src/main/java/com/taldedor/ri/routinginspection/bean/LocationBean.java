/*
 * Plain holder of a coordinate pair as doubles, which read 0.0 when unset, with name, address and
 * time as Strings.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

public class LocationBean extends BaseBean implements Serializable {
    public double lat;
    public double lng;
    public String name;
    public String address;
    public String time;
}
