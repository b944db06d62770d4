/*
 * Holds the list of certificate types returned in data, each an id paired with a display name.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 证书类型列表
 */
public class CertificateTypeBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The id and the name are both kept as strings.
         */
        private String certificateTypeId;
        private String certificateTypeName;

        public String getCertificateTypeId() {
            return certificateTypeId;
        }

        public void setCertificateTypeId(String certificateTypeId) {
            this.certificateTypeId = certificateTypeId;
        }

        public String getCertificateTypeName() {
            return certificateTypeName;
        }

        public void setCertificateTypeName(String certificateTypeName) {
            this.certificateTypeName = certificateTypeName;
        }
    }
}
