/*
 * Carries a single yes/no answer in data, next to PageCount and DataCount; the boolean getter is
 * isData rather than getData.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

public class GetRightByActionKeyBean extends BaseBean {
    /**
     * data : false
     * PageCount : 0
     * DataCount : 0
     */

    private boolean data;
    private int PageCount;
    private int DataCount;

    /**
     * Returns false both when the reply said false and when setData was never called, since a
     * boolean field defaults to false.
     */
    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int DataCount) {
        this.DataCount = DataCount;
    }
}
