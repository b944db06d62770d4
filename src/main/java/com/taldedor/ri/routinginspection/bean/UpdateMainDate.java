/*
 * Carries a code with a year and a month in public, non-final fields; the constructor sets them
 * and any caller can overwrite them afterwards.
 */
package com.taldedor.ri.routinginspection.bean;

public class UpdateMainDate {
    public  int code;
    public int year;
    public int month;

    public UpdateMainDate(int code, int year, int month) {
        this.code = code;
        this.year = year;
        this.month = month;
    }
}
