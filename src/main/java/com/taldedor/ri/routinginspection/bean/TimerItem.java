/*
 * Holds one expiration time, set at construction and publicly mutable.
 */
package com.taldedor.ri.routinginspection.bean;

public class TimerItem {
    public long expirationTime;

    public TimerItem(long expirationTime) {
        this.expirationTime = expirationTime;
    }
}
