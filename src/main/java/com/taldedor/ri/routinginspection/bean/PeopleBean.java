package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.List;

public class PeopleBean implements Serializable {

    public static class People implements Serializable {
    }
}
