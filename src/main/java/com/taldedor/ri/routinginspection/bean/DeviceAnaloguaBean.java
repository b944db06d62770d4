/*
 * Carries analogue readings for a level or pressure device as one Data object: upper and lower
 * limits plus a list of DataBean samples, each stamped with an hour and minute. A reading is out
 * of range when it is above maxValue or below minValue. For example, with limits 0.2 and 1.0, a
 * sample of 1.3 exceeds the upper limit.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 液位/水压设备的模拟量：上下限及当天的采样点
 */
public class DeviceAnaloguaBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Limits are doubles and samples are floats, so a comparison widens the float sample to
         * double.
         */
        private double maxValue;
        private double minValue;
        private List<DataBean> analogue;

        public double getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(double maxValue) {
            this.maxValue = maxValue;
        }

        public double getMinValue() {
            return minValue;
        }

        public void setMinValue(double minValue) {
            this.minValue = minValue;
        }

        public List<DataBean> getAnalogue() {
            return analogue;
        }

        public void setAnalogue(List<DataBean> analogue) {
            this.analogue = analogue;
        }
    }

    /**
     * 一个采样点：时、分与读数
     */
    public static class DataBean implements Serializable {
        /**
         * No date is stored; each sample is placed in its day only by hour and minute.
         */
        private int hour;
        private int minute;
        private float analogValue;

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public float getAnalogValue() {
            return analogValue;
        }

        public void setAnalogValue(float analogValue) {
            this.analogValue = analogValue;
        }
    }
}
