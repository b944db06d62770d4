package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PollingInfoBean extends BaseBean {

    public static class Data implements Serializable {
    }

    public static class ImlUrl implements Serializable {
    }

    public static class InspectType implements Serializable {
    }
}
