/*
 * Wraps a list of ProgressBean region entries; each entry also serves as a Comparator that orders
 * entries by regionNumber.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.Comparator;
import java.util.List;

public class RegionBean extends BaseBean {

    public List<ProgressBean> getData() {
        return data;
    }

    public void setData(List<ProgressBean> data) {
        this.data = data;
    }

    private List<ProgressBean> data;

    public class ProgressBean extends BaseBean implements Comparator<ProgressBean> {

        public String regionId;
        public String regionName;
        public String input;
        public int regionNumber;

        /**
         * Uses only regionNumber and never this: 3 versus 5 returns -1, 5 versus 3 returns 1, and
         * equal numbers give 0, so sorting with any instance yields ascending order.
         */
        @Override
        public int compare(ProgressBean o1, ProgressBean o2) {
            if (o1.regionNumber > o2.regionNumber) {
                return 1;
            } else if (o1.regionNumber < o2.regionNumber) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
