/*
 * Wraps a list of People, each just an eid and ename pair held in public fields.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class PeopleStateBean extends BaseBean {

    public List<People> data;

    public class People{
        public String eid;
        public String ename;
    }
}
