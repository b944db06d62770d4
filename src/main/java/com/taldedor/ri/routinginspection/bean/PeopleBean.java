/*
 * Holds a people list read from a JSON asset, each person having a name and a check flag. Unlike
 * most beans here, it does not extend BaseBean.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人员列表, 读自 assets/people.json
 */
public class PeopleBean {
    private List<People> data;

    public List<People> getData() {
        return data;
    }

    public void setData(List<People> data) {
        this.data = data;
    }

    public static class People implements Serializable {
        private String name;
        // 是否被选中(对话框里单选)
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
