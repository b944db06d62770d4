/*
 * Carries one Data object of four float maxima, read and written through plain getters and
 * setters.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class ElectricMax extends BaseBean {

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    private Data data;
    /**
     * Non-static inner class; it needs an enclosing ElectricMax instance to be created.
     */
    public class Data {
        /**
         * Float fields default to 0.0f, so an unset maximum reads as zero.
         */
        private float electricityMax;
        private float temperatureMax;
        private float residueelectricityMax;

        public float getValtageMax() {
            return valtageMax;
        }

        /**
         * Any float is stored, including NaN or negative values.
         */
        public void setValtageMax(float valtageMax) {
            this.valtageMax = valtageMax;
        }

        /**
         * Declared after its accessors; in Java that order does not matter.
         */
        private float valtageMax;

        public float getElectricityMax() {
            return electricityMax;
        }

        public void setElectricityMax(float electricityMax) {
            this.electricityMax = electricityMax;
        }

        public float getTemperatureMax() {
            return temperatureMax;
        }

        public void setTemperatureMax(float temperatureMax) {
            this.temperatureMax = temperatureMax;
        }

        public float getResidueelectricityMax() {
            return residueelectricityMax;
        }

        public void setResidueelectricityMax(float residueelectricityMax) {
            this.residueelectricityMax = residueelectricityMax;
        }
    }

}
