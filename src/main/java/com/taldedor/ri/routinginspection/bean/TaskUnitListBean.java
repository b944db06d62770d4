package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TaskUnitListBean extends BaseBean {

    public static class UnitInfos implements Serializable {
    }

    public static class UnitTypes implements Serializable {
    }
}
