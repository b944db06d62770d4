/*
 * Holds a unit type id, name and count, and also acts as a Comparator ordering beans by
 * unitTypeNum ascending. For example, counts 3 and 5 return -1, and equal counts return 0.
 */
package com.taldedor.ri.routinginspection.bean;

import java.util.Comparator;

public class ProgressBean implements Comparator<ProgressBean> {

    public String unitTypeId;
    public String unitTypeName;
    public int unitTypeNum;

    @Override
    public int compare(ProgressBean o1, ProgressBean o2) {
        int u1 = o1.unitTypeNum;
        int u2 = o2.unitTypeNum;
        if (u1 < u2) {
            return -1;
        } else if (u1 == u2) {
            return 0;
        } else {
            return 1;
        }
    }
}
