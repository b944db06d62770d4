/*
 * Models a paged response: DataCount and PageCount sit beside a DataBean that groups units into
 * three lists plus one separate unit. Each unit, a TheUnitBean, carries an id, a name and a type
 * as strings, plus two lists of the same employee entry type, empJson and unitEmpList. Each
 * employee entry also carries a boolean check flag that is kept only on the object and starts
 * false. All nested types are static, so each can be built without an outer instance.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UnitPersonBean extends BaseBean {

    /**
     * Both counts read as 0 until set. The fields start with a capital letter, while the accessors
     * are named getDataCount, setDataCount and so on.
     */
    private int DataCount;
    private int PageCount;
    private DataBean data;

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int DataCount) {
        this.DataCount = DataCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each list and theUnit stay null until a setter assigns them; no list is created here, so
         * code that reads them must handle null.
         */
        private List<TheUnitBean> industryUnitList;
        private List<TheUnitBean> sociologyUnitList;
        private List<TheUnitBean> superviseUnitList;
        private TheUnitBean theUnit;

        public List<TheUnitBean> getIndustryUnitList() {
            return industryUnitList;
        }

        public void setIndustryUnitList(List<TheUnitBean> industryUnitList) {
            this.industryUnitList = industryUnitList;
        }

        public List<TheUnitBean> getSociologyUnitList() {
            return sociologyUnitList;
        }

        public void setSociologyUnitList(List<TheUnitBean> sociologyUnitList) {
            this.sociologyUnitList = sociologyUnitList;
        }

        public List<TheUnitBean> getSuperviseUnitList() {
            return superviseUnitList;
        }

        public void setSuperviseUnitList(List<TheUnitBean> superviseUnitList) {
            this.superviseUnitList = superviseUnitList;
        }

        public TheUnitBean getTheUnit() {
            return theUnit;
        }

        public void setTheUnit(TheUnitBean theUnit) {
            this.theUnit = theUnit;
        }

        public static class TheUnitBean {

            /**
             * empJson and unitEmpList hold the same element type but are independent fields, so
             * setting one leaves the other unchanged.
             */
            private List<UnitEmpListBean> empJson;
            private String unitId;
            private String unitName;
            private String unitType;
            private List<UnitEmpListBean> unitEmpList;

            public List<UnitEmpListBean> getEmpJson() {
                return empJson;
            }

            public void setEmpJson(List<UnitEmpListBean> empJson) {
                this.empJson = empJson;
            }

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

            public List<UnitEmpListBean> getUnitEmpList() {
                return unitEmpList;
            }

            public void setUnitEmpList(List<UnitEmpListBean> unitEmpList) {
                this.unitEmpList = unitEmpList;
            }

            /**
             * Only this innermost type implements Serializable; because it is static, it holds no
             * hidden reference to TheUnitBean, so an entry can be serialized without its enclosing
             * unit.
             */
            public static class UnitEmpListBean implements Serializable {

                private String eid;
                private String headpath;
                private String name;
                /**
                 * This field is package-private rather than private, so classes in this package
                 * can read and write it directly as well as through isCheck and setCheck; it
                 * defaults to false.
                 */
                boolean isCheck;

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                public String getEid() {
                    return eid;
                }

                public void setEid(String eid) {
                    this.eid = eid;
                }

                public String getHeadpath() {
                    return headpath;
                }

                public void setHeadpath(String headpath) {
                    this.headpath = headpath;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

            }
        }
    }
}
