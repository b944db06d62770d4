/*
 * Plain holder of four public String fields; count is text, not a number.
 */
package com.taldedor.ri.routinginspection.bean;

/**
 * 隐患级别bean
 */
public class LevelBean {
    public String title;
    public String suggest;
    public String content;
    public String count;
}
