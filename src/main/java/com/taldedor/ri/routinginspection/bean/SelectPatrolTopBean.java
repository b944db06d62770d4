/*
 * Lists patrol target categories, each with an id, a name and a select flag that marks the chosen
 * tab.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡查对象的分类列表(顶部页签)
 */
public class SelectPatrolTopBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * select 为 null 时按未选中处理
     */
    public static class DataBean implements Serializable {
        private String categoryID;
        private String categoryName;
        /**
         * select is a boxed Boolean rather than a boolean, so it may be null. Unboxing it
         * directly, as in if (getSelect()), throws NullPointerException, so test it with
         * Boolean.TRUE.equals(getSelect()).
         */
        private Boolean select;

        public String getCategoryID() {
            return categoryID;
        }

        public void setCategoryID(String categoryID) {
            this.categoryID = categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public Boolean getSelect() {
            return select;
        }

        public void setSelect(Boolean select) {
            this.select = select;
        }
    }
}
