/*
 * Plain holder for an id string, an integer and a name string. All three are supplied at once
 * through the only constructor, and setters can change them later.
 */
package com.taldedor.ri.routinginspection.bean;

public class UnitType {

    private String unitTypeId;
    private int unitTypeNum;
    private String unitTypeName;

    /**
     * There is no no-argument constructor, so every instance must be built with all three values;
     * nothing is checked here, so null strings are stored as given.
     */
    public UnitType(String unitTypeId, int unitTypeNum, String unitTypeName) {
        this.unitTypeId = unitTypeId;
        this.unitTypeNum = unitTypeNum;
        this.unitTypeName = unitTypeName;
    }

    public String getUnitTypeName() {
        return unitTypeName;
    }

    public void setUnitTypeName(String unitTypeName) {
        this.unitTypeName = unitTypeName;
    }

    public String getUnitTypeId() {
        return unitTypeId;
    }

    public void setUnitTypeId(String unitTypeId) {
        this.unitTypeId = unitTypeId;
    }

    public int getUnitTypeNum() {
        return unitTypeNum;
    }

    public void setUnitTypeNum(int unitTypeNum) {
        this.unitTypeNum = unitTypeNum;
    }
}
