package com.taldedor.ri.routinginspection.bean.pollingsite;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PollingSiteBean1 extends BaseBean {

    public static class DataBean implements Serializable {

        public static class BuildingPointInfoBean implements Serializable {
        }
    }
}
