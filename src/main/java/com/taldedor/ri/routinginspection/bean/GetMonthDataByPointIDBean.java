/*
 * Reports one inspection point's status for a month as a single int state inside Data.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;

/**
 * 巡检点某月的巡检情况：state 为 3 当月已完成，2 未结束，1 其他（有漏检）
 */
public class GetMonthDataByPointIDBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Defaults to 0 when missing, which matches none of the values 1, 2 or 3 described above.
         */
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
