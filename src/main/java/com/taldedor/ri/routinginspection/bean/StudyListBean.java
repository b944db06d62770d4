/*
 * Wraps a list whose elements are StudyAllTypeListBean.StudyListInfo, reusing that class instead
 * of declaring its own entry type.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class StudyListBean extends BaseBean {

    private List<StudyAllTypeListBean.StudyListInfo> data;

    public List<StudyAllTypeListBean.StudyListInfo> getData() {
        return data;
    }

    public void setData(List<StudyAllTypeListBean.StudyListInfo> data) {
        this.data = data;
    }

}
