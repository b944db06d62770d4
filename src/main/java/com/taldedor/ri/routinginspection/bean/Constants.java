/*
 * Single public static PushBean slot, shared by every caller and null until assigned.
 */
package com.taldedor.ri.routinginspection.bean;

public class Constants {
    public static PushBean pushBean;
}
