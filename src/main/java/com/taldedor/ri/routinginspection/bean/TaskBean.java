package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TaskBean extends BaseBean {

    public static class Task implements Serializable {
    }
}
