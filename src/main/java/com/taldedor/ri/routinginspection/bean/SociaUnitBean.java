package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.List;

public class SociaUnitBean implements Serializable {

    public static class PersonBean implements Serializable {
    }
}
