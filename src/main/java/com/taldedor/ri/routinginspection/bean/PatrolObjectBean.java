/*
 * Patrol object whose identity is the trio of id, name and address. equals and hashCode both use
 * exactly these three fields and leave isSelect out.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 巡更对象
 */

public class PatrolObjectBean implements Serializable {
    public String patrolObjectId;
    public String patrolObjectName;
    public String address;
    /**
     * Because selection is outside equals and hashCode, toggling it never changes the hash. A
     * selected bean equals an unselected one with the same trio.
     */
    public boolean isSelect;


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PatrolObjectBean)) {
            return false;
        }
        PatrolObjectBean b = (PatrolObjectBean) obj;
        if (Objects.equals(patrolObjectId, b.patrolObjectId)
                && Objects.equals(patrolObjectName, b.patrolObjectName)
                && Objects.equals(address, b.address)) {
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        return Objects.hash(patrolObjectId, patrolObjectName, address);
    }
}
