/*
 * Carries a list of social units, each with id, name, address, a ranking and the count held in
 * alarmAum. The outer class only wraps the list, while each SocietyUnit is Serializable on its
 * own, so a single entry can be put in an Intent or Bundle.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 社会单位列表(按报警数排名)
 */
public class SocietyUnitsBean extends BaseBean {
    private List<SocietyUnit> data;

    public List<SocietyUnit> getData() {
        return data;
    }

    public void setData(List<SocietyUnit> data) {
        this.data = data;
    }

    public static class SocietyUnit implements Serializable {
        private String unitId;
        private String unitName;
        private String unitAddress;
        /**
         * Ranking as received; nothing here sorts the list or checks it against alarmAum.
         */
        private int ranking;
        /**
         * An int, so it stays 0 when never set.
         */
        private int alarmAum;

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

        public String getUnitAddress() {
            return unitAddress;
        }

        public void setUnitAddress(String unitAddress) {
            this.unitAddress = unitAddress;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getAlarmAum() {
            return alarmAum;
        }

        public void setAlarmAum(int alarmAum) {
            this.alarmAum = alarmAum;
        }
    }
}
