/*
 * Pairs an inspection type identifier with an int state, both supplied at construction.
 */
package com.taldedor.ri.routinginspection.bean;

/**
 * 上传本次添加巡检装填的数据
 */
public class InspectState {

    private String inspectTypeId;
    private int inspectTypeState;
    /**
     * The only constructor, so no no-argument constructor exists and both values must be given; id
     * is stored without a null check.
     */
    public InspectState(String id , int state){
        inspectTypeId = id;
        inspectTypeState = state;
    }
    public String getInspectTypeId() {
        return inspectTypeId;
    }

    public void setInspectTypeId(String inspectTypeId) {
        this.inspectTypeId = inspectTypeId;
    }

    public int getInspectTypeState() {
        return inspectTypeState;
    }

    public void setInspectTypeState(int inspectTypeState) {
        this.inspectTypeState = inspectTypeState;
    }

}
