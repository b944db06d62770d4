/*
 * Carries one int switch code for a breaker inside data.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 空开(断路器)当前状态: ciSwitch 为 0 表示开, 其他为关
 */
public class KkStateBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * ciSwitch is a primitive int, so a value that is never set stays 0 and therefore falls
         * under the open case.
         */
        private int ciSwitch;

        public int getCiSwitch() {
            return ciSwitch;
        }

        public void setCiSwitch(int ciSwitch) {
            this.ciSwitch = ciSwitch;
        }
    }
}
