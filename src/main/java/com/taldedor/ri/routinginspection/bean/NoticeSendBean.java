package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NoticeSendBean extends BaseBean {

    public static class DataBean implements Serializable {
    }
}
