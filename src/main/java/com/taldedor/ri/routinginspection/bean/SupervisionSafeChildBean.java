/*
 * Serializable entry with public fields; count is a String while equipment_count is an int.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;

public class SupervisionSafeChildBean implements Serializable {
    public String count;//点位数量
    public String address;//小区名称
    public String detail_address;//小区详细地址
    public int equipment_count;
}
