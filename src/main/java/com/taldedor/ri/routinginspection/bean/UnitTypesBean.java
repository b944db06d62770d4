/*
 * Wraps a list of unit types, each an id paired with a display name.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位类型列表
 */
public class UnitTypesBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Id and name are both Strings; two entries with the same name are told apart only by
     * unitTypeId.
     */
    public static class Data implements Serializable {
        private String unitTypeId;
        private String unitTypeName;

        public String getUnitTypeId() {
            return unitTypeId;
        }

        public void setUnitTypeId(String unitTypeId) {
            this.unitTypeId = unitTypeId;
        }

        public String getUnitTypeName() {
            return unitTypeName;
        }

        public void setUnitTypeName(String unitTypeName) {
            this.unitTypeName = unitTypeName;
        }
    }
}
