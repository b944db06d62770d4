package com.taldedor.ri.routinginspection.model;

import java.io.Serializable;
import java.util.List;

public class KeyValueModle implements Serializable {
}
