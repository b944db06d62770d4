/*
 * Generic envelope pairing a payload of type T with an int code and a message string.
 */
package com.taldedor.ri.routinginspection.bean;

public class BaseHttpBean<T> {
    public int code;
    public T data;
    public String msg;
}
