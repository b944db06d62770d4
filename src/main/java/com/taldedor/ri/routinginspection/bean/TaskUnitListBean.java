/*
 * Describes a newly drawn spot-check task as a three-level tree. Data holds the task name and a
 * list of UnitTypes, each UnitTypes holds a type name and its UnitInfos, and each UnitInfos is one
 * unit's id and name.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 新建随机抽查任务的结果: 任务名和按单位类型分组的抽中单位; 整个对象以 Intent extra 传给下一页
 */
public class TaskUnitListBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Every class in the tree implements Serializable, which the whole-object Intent extra
     * requires; a new nested type must do the same, or writing it throws NotSerializableException.
     */
    public static class Data implements Serializable {
        private String inspectName;
        /**
         * Walk unitTypes, then each unitInfos, to list every drawn unit; either list is null when
         * its field was absent.
         */
        private List<UnitTypes> unitTypes;

        public String getInspectName() {
            return inspectName;
        }

        public void setInspectName(String inspectName) {
            this.inspectName = inspectName;
        }

        public List<UnitTypes> getUnitTypes() {
            return unitTypes;
        }

        public void setUnitTypes(List<UnitTypes> unitTypes) {
            this.unitTypes = unitTypes;
        }
    }

    public static class UnitTypes implements Serializable {
        private String unitTypeName;
        private List<UnitInfos> unitInfos;

        public String getUnitTypeName() {
            return unitTypeName;
        }

        public void setUnitTypeName(String unitTypeName) {
            this.unitTypeName = unitTypeName;
        }

        public List<UnitInfos> getUnitInfos() {
            return unitInfos;
        }

        public void setUnitInfos(List<UnitInfos> unitInfos) {
            this.unitInfos = unitInfos;
        }
    }

    public static class UnitInfos implements Serializable {
        private String unitId;
        private String unitName;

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
    }
}
