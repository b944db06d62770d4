/*
 * Wraps a list of RealTimeData entries, each pairing a group name with three float readings; the
 * outer class only holds the list.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class RealTimeBean extends BaseBean {


    private List<RealTimeData> data;

    public List<RealTimeData> getData() {
        return data;
    }

    public void setData(List<RealTimeData> data) {
        this.data = data;
    }

    /**
     * Extends BaseBean just as the outer class does, so each list element carries BaseBean's
     * members besides its own four fields; being non-static, it needs an enclosing RealTimeBean to
     * be created.
     */
    public class RealTimeData extends BaseBean {
        private String groupName;// 配电柜名称
        private float valtage;// 电压
        private float electricity;// 电流
        private float power;// 功率

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public float getValtage() {
            return valtage;
        }

        public void setValtage(float valtage) {
            this.valtage = valtage;
        }

        public float getElectricity() {
            return electricity;
        }

        public void setElectricity(float electricity) {
            this.electricity = electricity;
        }

        public float getPower() {
            return power;
        }

        public void setPower(float power) {
            this.power = power;
        }
    }
}
