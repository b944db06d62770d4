/*
 * Holds three inspection counts in a Data object, each kept as a String as in the sample above.
 * Data is an inner class, so it needs an enclosing InspectNum.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class InspectNum extends BaseBean {


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * inspectedNum : 0
         * noInspectedNum : 4
         * targetNum : 4
         */

        private String inspectedNum;
        /**
         * Parse before arithmetic; in the sample, 0 inspected plus 4 not inspected matches the
         * target of 4, but nothing here enforces that relation.
         */
        private String noInspectedNum;
        private String targetNum;

        public String getInspectedNum() {
            return inspectedNum;
        }

        public void setInspectedNum(String inspectedNum) {
            this.inspectedNum = inspectedNum;
        }

        public String getNoInspectedNum() {
            return noInspectedNum;
        }

        public void setNoInspectedNum(String noInspectedNum) {
            this.noInspectedNum = noInspectedNum;
        }

        public String getTargetNum() {
            return targetNum;
        }

        public void setTargetNum(String targetNum) {
            this.targetNum = targetNum;
        }
    }
}
