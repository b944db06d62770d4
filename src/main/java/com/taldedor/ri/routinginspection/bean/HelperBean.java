package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.List;

public class HelperBean implements Serializable {

    public static class Data implements Serializable {
    }

    public static class DevicesInfo implements Serializable {
    }
}
