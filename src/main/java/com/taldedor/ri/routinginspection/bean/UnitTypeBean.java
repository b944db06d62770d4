/*
 * Wraps a list of ProgressBean entries; each entry also acts as a Comparator that orders entries
 * by unitTypeNum.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.Comparator;
import java.util.List;

public class UnitTypeBean extends BaseBean {

    private List<ProgressBean> data;

    public List<ProgressBean> getData() {
        return data;
    }

    public void setData(List<ProgressBean> data) {
        this.data = data;
    }

    /**
     * compare reads only its two arguments and never this, so any ProgressBean can serve as the
     * comparator, as in list.sort(list.get(0)); because the class is non-static, creating one
     * still needs an outer instance.
     */
    public class ProgressBean extends BaseBean implements Comparator<UnitTypeBean.ProgressBean> {

        public int unitTypeNum;
        public String unitTypeId;
        public String unitTypeName;
        public String input;

        // Ascending order by unitTypeNum.
        @Override
        public int compare(ProgressBean o1, ProgressBean o2) {
            // Comparing with > and < instead of subtracting keeps the sign correct. For
            // Integer.MIN_VALUE against 1, subtraction would wrap to a positive value, but this
            // code returns -1.
            if (o1.unitTypeNum > o2.unitTypeNum) {
                return 1;
            }
            if (o1.unitTypeNum < o2.unitTypeNum) {
                return -1;
            }
            return 0;
        }
    }
}
