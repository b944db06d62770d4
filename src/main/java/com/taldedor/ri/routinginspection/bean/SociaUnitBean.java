/*
 * Groups selected people by unit for the notice screen. Each group holds the unit id and name, its
 * tag and a list of PersonBean entries. The list is created empty with the object, so addPeople
 * can be called at once without a null check.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发通知页按单位分组的已选人员; tag 为分组在列表中的序号, 也用作分组的 key
 */
public class SociaUnitBean {

    public String unitId;
    public String unitName;
    public int tag;
    /**
     * people is public and mutable, so callers may replace or edit it directly. addPeople appends
     * without checking for a duplicate eid, so adding the same person twice keeps both entries.
     */
    public List<PersonBean> people = new ArrayList<>();

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<PersonBean> getPeople() {
        return people;
    }

    public void addPeople(PersonBean person) {
        people.add(person);
    }

    /**
     * 单位里的一个人
     */
    public static class PersonBean implements Serializable {

        public String unitId;
        public String unitName;
        public String eid;
        public String name;
        public String post;
        public String head;

        public PersonBean(String unitId, String unitName, String eid, String name, String post, String head) {
            this.unitId = unitId;
            this.unitName = unitName;
            this.eid = eid;
            this.name = name;
            this.post = post;
            this.head = head;
        }

        public String getEid() {
            return eid;
        }

        public String getName() {
            return name;
        }
    }
}
