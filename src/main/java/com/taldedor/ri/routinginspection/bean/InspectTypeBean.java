/*
 * Holds a list of inspection item types. Each entry is a Serializable Data object with an id, a
 * display name, an abnormal flag and a list of photo paths, and it has no behaviour beyond its
 * accessors.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 检查项类型列表; 每项的 imlUrls 由页面自己填入本地照片路径(末尾留一个 null 作为"添加"格)
 */
public class InspectTypeBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String inspectTypeId;
        private String inspectTypeName;
        /**
         * abNormal is a primitive boolean, so an entry whose value was never set reads as false.
         */
        private boolean abNormal;
        /**
         * imlUrls is public and also has a getter and setter, so both routes read and write the
         * same list reference.
         */
        public List<String> imlUrls;

        public String getInspectTypeId() {
            return inspectTypeId;
        }

        public void setInspectTypeId(String inspectTypeId) {
            this.inspectTypeId = inspectTypeId;
        }

        public String getInspectTypeName() {
            return inspectTypeName;
        }

        public void setInspectTypeName(String inspectTypeName) {
            this.inspectTypeName = inspectTypeName;
        }

        public boolean isAbNormal() {
            return abNormal;
        }

        public void setAbNormal(boolean abNormal) {
            this.abNormal = abNormal;
        }

        public List<String> getImlUrls() {
            return imlUrls;
        }

        public void setImlUrls(List<String> imlUrls) {
            this.imlUrls = imlUrls;
        }
    }
}
