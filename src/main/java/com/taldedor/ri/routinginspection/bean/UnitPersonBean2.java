package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.List;

public class UnitPersonBean2 implements Serializable {
}
