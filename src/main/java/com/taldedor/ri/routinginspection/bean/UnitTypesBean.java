package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UnitTypesBean extends BaseBean {

    public static class Data implements Serializable {
    }
}
