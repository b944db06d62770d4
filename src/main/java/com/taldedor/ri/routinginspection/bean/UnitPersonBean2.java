/*
 * Holds one unit with its staff list and a whole-unit selection flag for a person picker; unlike
 * the response wrappers, it extends nothing and implements Serializable directly.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择人员页里的一个单位及其人员; 整个列表以 Intent extra 在页面间传递
 */
public class UnitPersonBean2 implements Serializable {
    private String unitId;
    private String unitName;
    private String unitType;
    /**
     * The element type is nested in UnitPersonBean; it too must be Serializable, or writing this
     * object to an Intent throws NotSerializableException.
     */
    private List<UnitPersonBean.DataBean.TheUnitBean.UnitEmpListBean> unitEmpList;
    // 整个单位是否全选
    private boolean check;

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

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public List<UnitPersonBean.DataBean.TheUnitBean.UnitEmpListBean> getUnitEmpList() {
        return unitEmpList;
    }

    public void setUnitEmpList(List<UnitPersonBean.DataBean.TheUnitBean.UnitEmpListBean> unitEmpList) {
        this.unitEmpList = unitEmpList;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Stores the flag only; unitEmpList is left unchanged, so the caller keeps the two in step.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
