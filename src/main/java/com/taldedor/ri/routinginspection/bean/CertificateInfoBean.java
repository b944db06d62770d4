/*
 * Serializable holder of certificate records, each with id, number, rank, type and a list of
 * picture id and URL pairs.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CertificateInfoBean extends BaseBean implements Serializable {
    public List<Data> data;

    /**
     * Non-static inner class: each Data keeps a reference to its enclosing bean, which Java
     * serialization writes along with it.
     */
    public class Data implements Serializable {
        public String certificateId;
        public String certificateNum;
        public String certificateRank;
        public String certificateTypeId;
        public String certificateTypeName;
        public List<CertificatePic> certificatePic;

        public class CertificatePic implements Serializable {
            public String imlId;
            public String imlUrl;
        }
    }
}
